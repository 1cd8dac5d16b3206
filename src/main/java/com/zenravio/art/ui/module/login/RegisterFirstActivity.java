/*
 * First registration step. The shared password form collects the phone, code and password, and
 * doSubmit sends them to UserManager.register. The reply comes back through
 * dispatchRegisterResult; on success the returned User is handed to RegisterSecondActivity under
 * request code 273. When that step returns RESULT_OK, this screen passes RESULT_OK on to its own
 * caller and closes, which lets the login screen see the whole chain finish.
 */
package com.zenravio.art.ui.module.login;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.zenravio.art.R;
import com.zenravio.art.bean.Response;
import com.zenravio.art.bean.User;
import com.zenravio.art.ui.module.web.WebActivity;

import unnamed.ErrorCallback;
import unnamed.UserManager;
import unnamed.RegisterFirstClickListener;
import unnamed.RegisterFirstResponseHandler;
import unnamed.IntentLauncher;
import unnamed.ToastUtil;

public class RegisterFirstActivity extends BasePasswordActivity {

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_register_first, null);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Adds the protocol link on top of the shared listeners. Super runs first so the send
        // button and the phone watcher are still wired.
        getView(R.id.tv_protocol).setOnClickListener(RegisterFirstClickListener.create(this));
    }

    @Override
    public void doSubmit(String phone, String password, String validateCode, ErrorCallback errorCallback) {
        UserManager.getInstance().register(phone, password, validateCode,
                RegisterFirstResponseHandler.create(this, errorCallback));
    }

    @Override
    public String getTitleText() {
        return "设置账号密码（1/2）";
    }

    @Override
    public String getActionText() {
        return "下一步";
    }

    private void handleRegisterResult(ErrorCallback errorCallback, Response response) {
        // The progress dialog from submitForm is dismissed before the result is checked, so a
        // failed registration also clears it.
        errorCallback.dismissLoading();
        if (response.isSuccess()) {
            ToastUtil.show(this, "注册成功");
            IntentLauncher.startForResult(this, RegisterSecondActivity.class, 273,
                    RegisterSecondActivity.createArguments((User) response.data));
        }
    }

    public static void dispatchRegisterResult(RegisterFirstActivity activity, ErrorCallback errorCallback, Response response) {
        activity.handleRegisterResult(errorCallback, response);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 273
                && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void openProtocol(View view) {
        // Opens the bundled agreement page from the app's assets in WebActivity.
        IntentLauncher.start(this, WebActivity.class,
                WebActivity.createArguments(2, "file:///android_asset/yishuart_protocol.html"));
    }

    public static void dispatchProtocolClick(RegisterFirstActivity activity, View view) {
        activity.openProtocol(view);
    }
}
