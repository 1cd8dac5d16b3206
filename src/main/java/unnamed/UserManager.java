/*
 * Holds the current user in a singleton field. getUser fills the field from AppPreferences on
 * first use, and saveUser writes both the field and the preferences. Being logged in means only
 * that a user is stored. Server calls that answer with a user are wrapped by storing, which saves
 * the user from a successful response before passing the response on.
 */
package unnamed;

import android.content.Context;

import com.zenravio.art.bean.Response;
import com.zenravio.art.bean.User;

/**
 * The logged-in user, kept in AppPreferences. Login, registration, password reset and profile
 * updates store the user the server returns before the caller hears of it.
 */
public class UserManager {
    private static final UserManager instance = new UserManager();
    private User user;

    public static UserManager getInstance() {
        return instance;
    }

    public synchronized User getUser() {
        if (user == null) {
            // While nobody is logged in the field stays null, so the preferences are read again on
            // every call.
            user = AppPreferences.loadUser(NetworkUtil.getContext());
        }
        return user;
    }

    public synchronized void saveUser(User user) {
        this.user = user;
        AppPreferences.saveUser(NetworkUtil.getContext(), user);
    }

    public boolean isLogin() {
        return getUser() != null;
    }

    public boolean isSelf(long userId) {
        User current = getUser();
        // A logged-out state answers false for every id.
        return current != null && current.id == userId;
    }

    public void loginByPassword(Context context, String phone, String password, ResultListener<User> listener) {
        ArtApi.loginByPassword(phone, password, storing(listener));
    }

    public void register(String phone, String password, String code, ResultListener<User> listener) {
        ArtApi.registerWithCode(phone, password, code, storing(listener));
    }

    public void resetPassword(String phone, String password, String code, ResultListener<User> listener) {
        ArtApi.resetPassword(phone, password, code, storing(listener));
    }

    public void sendValidateCode(String phone, ResultListener<Object> listener) {
        ArtApi.sendSmsCode(phone, listener);
    }

    public void updateUser(Context context, User user, ResultListener<User> listener) {
        ArtApi.updateUserInfo(user, storing(listener));
    }

    public void logout(Context context) {
        User current = getUser();
        if (current != null) {
            // The logout request's answer is ignored. The local user is cleared at once, whatever
            // the server replies.
            ArtApi.logout(current.token, response -> { });
        }
        saveUser(null);
    }

    private ResultListener<User> storing(final ResultListener<User> listener) {
        return new ResultListener<User>() {
            @Override
            public void onResult(Response<User> response) {
                // A failed response, or a success with no user, leaves the stored user as it was.
                if (response.isSuccess() && response.data != null) {
                    User current = getUser();
                    // A returned user with no token but the same id as the stored user keeps the
                    // stored token. For example, a profile update answered without a token still
                    // saves the old token.
                    if (response.data.token == null && current != null && current.id == response.data.id) {
                        response.data.token = current.token;
                    }
                    saveUser(response.data);
                }
                // The caller hears every outcome, failures included, and only after any save has
                // happened.
                listener.onResult(response);
            }
        };
    }
}
