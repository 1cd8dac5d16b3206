package unnamed;

import com.zenravio.art.ui.module.login.BasePasswordActivity;

/**
 * Treats both error forms, with or without a status code, as a failed login with no result data.
 */
public class PasswordErrorCallback implements ErrorCallback {

    final BasePasswordActivity activity;

    public PasswordErrorCallback(BasePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        activity.onLoginResult(false, null);
    }

    @Override
    public void onError(int statusCode) {
        activity.onLoginResult(false, null);
    }
}
