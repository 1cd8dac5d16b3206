package unnamed;

import com.zenravio.art.bean.User;

/**
 * Hears how a third-party login goes: the platform has answered and the server login starts, it
 * failed with the server's code and message, or the user is logged in.
 */
public interface LoginListener {
    /**
     * This fires only after the platform has answered, just before the server call starts.
     */
    void onLoginStart();

    void onLoginError(int code, String msg);

    void onLoginSuccess(User user);
}
