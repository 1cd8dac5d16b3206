package unnamed;

import android.app.Activity;
import android.view.View;

import com.zenravio.art.R;

/**
 * Asks the server for the unread state (srv 1009) and shows it on the screen's message red point
 * (iv_message_tag) when the answer comes.
 */
public class MessageRedPointHelper {
    private final View redPoint;

    public MessageRedPointHelper(Activity activity) {
        // Looked up once. The screen's layout must already be set, or this is null.
        redPoint = activity.findViewById(R.id.iv_message_tag);
    }

    public void refresh(final Activity activity) {
        PopupManager.fetchMessageStatus(activity, new ActionCallback() {
            @Override
            public void onAction() {
                // bind reads the state MessageTabHelper holds at the moment this runs.
                MessageTabHelper.bind(activity, redPoint);
            }
        }, false);
    }
}
