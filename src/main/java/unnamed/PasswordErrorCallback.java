package unnamed;

import com.zenravio.art.ui.module.login.BasePasswordActivity;

/**
 * Turns the form's loading off once its request has an answer, or has failed with a status code.
 */
public class PasswordErrorCallback implements ErrorCallback {

    final BasePasswordActivity activity;

    public PasswordErrorCallback(BasePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismissLoading() {
        activity.showProgressDialog(false, null);
    }

    @Override
    public void onError(int statusCode) {
        activity.showProgressDialog(false, null);
    }
}
