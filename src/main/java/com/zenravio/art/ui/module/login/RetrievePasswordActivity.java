/*
 * Password reset screen built on the shared form. doSubmit calls UserManager.resetPassword, and
 * the reply comes back through dispatchResetResult. On success the screen returns RESULT_OK with
 * the phone and new password as "phone" and "pwd" extras, shows a toast and closes. LoginActivity
 * finishes itself when request 16 comes back this way.
 */
package com.zenravio.art.ui.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.zenravio.art.R;
import com.zenravio.art.bean.Response;

import unnamed.ErrorCallback;
import unnamed.UserManager;
import unnamed.RetrievePasswordResponseHandler;
import unnamed.ToastUtil;

public class RetrievePasswordActivity extends BasePasswordActivity {

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_retrieve_password, null);
    }

    @Override
    public String getTitleText() {
        return "找回密码";
    }

    @Override
    public String getActionText() {
        return "完成";
    }

    @Override
    public void doSubmit(String phone, String password, String validateCode, ErrorCallback errorCallback) {
        // The phone and password are handed to the response handler so they travel with the reply
        // into handleResetResult.
        UserManager.getInstance().resetPassword(phone, password, validateCode,
                RetrievePasswordResponseHandler.create(this, errorCallback, phone, password));
    }

    private void handleResetResult(ErrorCallback errorCallback, String phoneNumStr, String password, Response response) {
        // The dialog is dismissed first, so a failed reset also clears it and keeps the screen
        // open.
        errorCallback.dismissLoading();
        if (response.isSuccess()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("phone", phoneNumStr);
            bundle.putString("pwd", password);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            ToastUtil.show(this, "重置密码成功");
            finish();
        }
    }

    public static void dispatchResetResult(RetrievePasswordActivity activity, ErrorCallback errorCallback, String phone, String password, Response response) {
        activity.handleResetResult(errorCallback, phone, password, response);
    }

}
