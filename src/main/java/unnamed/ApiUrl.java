package unnamed;

import com.zenravio.art.bean.User;

/**
 * The server address from the api_base_url setting, with the common query parameters that every
 * call's "&srv=..." fragment is appended to.
 */
public class ApiUrl {
    public static StringBuilder baseBuilder() {
        User user = UserManager.getInstance().getUser();
        // Without a user, uid is 0 and the token parameter has no value. Callers append their own
        // &srv= part.
        return new StringBuilder(NetworkUtil.server)
                .append("?uid=").append(user == null ? 0 : user.id)
                .append("&token=").append(user == null || user.token == null ? "" : user.token)
                .append("&os=android&version=").append(NetworkUtil.versionCode);
    }
}
