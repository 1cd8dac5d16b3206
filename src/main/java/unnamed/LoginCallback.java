/*
 * Reacts to login progress for a login activity. Start cancels the pending timeout task and shows
 * the wait dialog. Error and success both first stop the timeout and close the loading dialog.
 * Error then shows the message, and success reports the login type back to the activity.
 */
package unnamed;

import com.zenravio.art.bean.User;
import com.zenravio.art.ui.module.BaseLoginActivity;

public class LoginCallback implements LoginListener {

    final BaseLoginActivity activity;

    public LoginCallback(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginStart() {

        // At login start any pending login task is cancelled before the wait dialog shows again.
        activity.removeCallbacks(activity.timeoutTask);
        activity.showLoginDialog();
    }

    @Override
    public void onLoginError(int err, String msg) {
        dismissProgress();
        ToastUtil.show(activity, msg);
    }

    @Override
    public void onLoginSuccess(User user) {

        dismissProgress();
        // The success callback alone is not enough: the user manager must also report a logged-in
        // user, otherwise a failure toast replaces the result.
        if (UserManager.getInstance().isLogin()) {
            activity.onLoginResult(true, BaseLoginActivity.getLoginType(activity));
        } else {
            ToastUtil.show(activity, "Authorize Failed" + " null!");
        }
    }

    public void dismissProgress() {

        // Removing the timeout task here keeps it from firing after the login has already ended.
        activity.removeCallbacks(activity.timeoutTask);
        // The loading dialog may not exist yet, hence the null check before dismissing.
        if (BaseLoginActivity.getLoadingDialog(activity) != null)
            BaseLoginActivity.getLoadingDialog(activity).dismiss();
    }
}
