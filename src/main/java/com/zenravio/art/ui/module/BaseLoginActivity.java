/*
 * Runs one login request at a time behind a loading dialog. login or loginWithType stores the
 * type, then doLogin checks the network, refuses to start while a request is running, shows the
 * dialog, schedules the timeout task after four seconds and calls LoginManager with a
 * LoginCallback. The static helpers let outside listeners read the dialog and type, and reach the
 * private cancel and timeout handlers.
 */
package com.zenravio.art.ui.module;

import android.content.DialogInterface;

import com.zenravio.art.R;
import com.zenravio.art.ui.BaseTitleBarActivity;

import unnamed.LoadingDialog;
import unnamed.LoginCallback;
import unnamed.LoginDismissListener;
import unnamed.LoginManager;
import unnamed.LoginParams;
import unnamed.LoginRefreshTask;
import unnamed.NetworkUtil;
import unnamed.ToastUtil;

/**
 * 登陆基类，实现点击登陆按钮后网络请求过程
 */
public abstract class BaseLoginActivity extends BaseTitleBarActivity {

    public Runnable timeoutTask;

    private boolean loggingIn = false;

    private int loginType = 0;
    
    private LoadingDialog loadingDialog;

    public BaseLoginActivity() {
        super();
        // Created once per activity and reused for every attempt, so each postDelayed schedules
        // the same Runnable.
        timeoutTask = LoginRefreshTask.create(this);
    }

    abstract public void onLoginResult(boolean success, int loginType);

    private void resetLoginState(DialogInterface dialog) {
        // The only place loggingIn is cleared; it is reached through onLoginDialogCancel, and the
        // dialog argument is not read.
        loggingIn = false;
    }

    public void login(LoginParams params) {
        loginWithType(params, 0);
    }

    public void loginWithType(LoginParams params, int type) {
        // The type is stored even if doLogin returns early, so getLoginType reports the last
        // requested type, not the last one sent.
        loginType = type;
        doLogin(params);
    }

    public void showLoginDialog() {
        // The dialog and its dismiss listener are created once; later calls only show it again if
        // hidden.
        if (loadingDialog == null) {
            loadingDialog = showProgressDialog(true, "登录中");
            setLoadingDismissListener(LoginDismissListener.create(this));
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void doLogin(LoginParams params) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(getResources().getString(R.string.not_network));
            return;
        }

        // The network check comes first, so when offline the toast appears and loggingIn stays
        // unchanged.
        if (loggingIn) {
            return;
        }

        loggingIn = true;
        showLoginDialog();

        postDelayed(timeoutTask, 4000);

        LoginManager.getInstance().login(this, params, new LoginCallback(this));
    }

    private void onLoginTimeout() {
        // Hides the progress dialog but leaves loggingIn as it is.
        showProgressDialog(false, null);
    }

    public static LoadingDialog getLoadingDialog(BaseLoginActivity activity) {
        return activity.loadingDialog;
    }

    public static int getLoginType(BaseLoginActivity activity) {
        return activity.loginType;
    }

    public static void onLoginDialogCancel(BaseLoginActivity activity, DialogInterface dialog) {
        activity.resetLoginState(dialog);
    }

    public static void onLoginTimeoutCallback(BaseLoginActivity activity) {
        activity.onLoginTimeout();
    }
}
