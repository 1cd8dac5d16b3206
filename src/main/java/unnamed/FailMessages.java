/*
 * Maps error codes to the failure text shown for a page type. create always registers the default
 * -1 and 1004 messages, then adds or overrides entries by PageType; for example MESSAGE_NOTICE
 * replaces the 1004 text. Every code ever put is also recorded in one static list shared by all
 * instances, which FetchCallback checks through isKnownCode.
 */
package unnamed;

import com.zenravio.art.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FailMessages {

    /**
     * Static and never cleared, so a code registered while building any page type's table counts
     * as known for all pages afterwards.
     */
    private static List<Integer> knownCodes = new ArrayList<>();

    private HashMap<Integer, String> messages;

    private FailMessages() {
    }

    private FailMessages putMessage(int errCode, String message) {
        if (!knownCodes.contains(errCode)) {
            knownCodes.add(errCode);
        }

        if (messages == null) {
            messages = new HashMap<>();
        }
        messages.put(errCode, message);
        return this;
    }

    public static FailMessages create(PageType type) {
        FailMessages failMessages = new FailMessages();
        failMessages.putMessage(-1,
                resolveString(R.string.loading_default_fail_text));

        failMessages.putMessage(1004,
                resolveString(R.string.fail_msg_1004));

        switch (type) {
            case ART_DETAIL:
                failMessages.putMessage(1015,
                        resolveString(R.string.fail_msg_1015));
                break;
            case ARTICLE_DETAIL:
                failMessages.putMessage(1016,
                        resolveString(R.string.fail_msg_1016));
                break;

            case MESSAGE_NOTICE:
                failMessages.putMessage(1004, "暂无通知");
                break;
            case MESSAGE_MESSAGE:
                failMessages.putMessage(1004, "暂无私信");
                break;
            case PERSON_PUBLISH:
                failMessages.putMessage(1004, "暂无发布");
                break;
            case PERSON_COLLECT:
                failMessages.putMessage(1004, "暂无收藏");
                break;
            default:

                break;
        }

        return failMessages;
    }

    public static boolean isKnownCode(int errCode) {
        return knownCodes.contains(errCode);
    }

    /**
     * Strings are read through the context held by NetworkUtil, which must be available before
     * create runs.
     */
    private static String resolveString(int id) {
        return NetworkUtil.getContext().getString(id);
    }

    /**
     * An unregistered code falls back to a generic label plus the number; for example 1015 on a
     * DEFAULT table yields that label followed by 1015.
     */
    public String getMessage(int errorCode) {
        return messages.containsKey(errorCode)
                ? messages.get(errorCode) : "错误码:" + errorCode;
    }
}
