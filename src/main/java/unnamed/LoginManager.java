package unnamed;

import android.app.Activity;

import com.zenravio.art.bean.Response;
import com.zenravio.art.bean.User;

import signin.sdk.SignInClient;

/**
 * Third-party login: the platform's sign-in gives an open id and token, the server logs in with
 * them (srv 2301), and the user it returns is kept in UserManager before the listener hears of it.
 */
public class LoginManager {
    /**
     * Created eagerly; there is one instance per process.
     */
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void login(Activity activity, final LoginParams params, final LoginListener listener) {
        SignInClient.authorize(activity, params.platform, new SignInClient.Callback() {
            @Override
            public void onComplete(String openId, String accessToken) {
                // Fired before the server call, so the listener can show progress while it runs.
                listener.onLoginStart();
                ArtApi.loginThirdParty(params.platform, openId, accessToken, new ResultListener<User>() {
                    @Override
                    public void onResult(Response<User> response) {
                        // A success without a user counts as an error and passes on the response's
                        // code and message.
                        if (response.isSuccess() && response.data != null) {
                            // The user is saved before onLoginSuccess, so listener code can
                            // already read it from UserManager.
                            UserManager.getInstance().saveUser(response.data);
                            listener.onLoginSuccess(response.data);
                        } else {
                            listener.onLoginError(response.code, response.msg);
                        }
                    }
                });
            }
        });
    }
}
