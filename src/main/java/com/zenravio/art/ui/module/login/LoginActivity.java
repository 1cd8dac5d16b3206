/*
 * Login screen for phone and password, and for QQ, Weixin and Weibo through the inherited login
 * method. It is also the starting point for the retrieve-password and register flows. The password
 * path runs submitPasswordLogin, which validates, shows a loading dialog, disables the login
 * button and calls UserManager; the reply returns through dispatchLoginResult. Closing the loading
 * dialog re-enables the button through onDismiss. Sub-screens are started for result with request
 * codes 16 and 17, and onActivityResult closes this screen when they return RESULT_OK.
 */
package com.zenravio.art.ui.module.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.BaseLoginActivity;
import com.zenravio.art.widget.ActivityAnimator;

import unnamed.KeyboardHelper;
import unnamed.UserManager;
import unnamed.TitleBarController;
import unnamed.LoginResponseHandler;
import unnamed.InputValidator;
import unnamed.IntentLauncher;
import unnamed.ToastUtil;
import unnamed.ImageLoader;
import unnamed.LoginType;

public class LoginActivity extends BaseLoginActivity implements DialogInterface.OnDismissListener, View.OnClickListener {
    private KeyboardHelper keyboardHelper;
    private EditText phoneEdit, passwordEdit;
    private TextView loginButton, forgetPasswordView;
    private View weixinButton, weiboButton, qqButton;

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_login, null);
    }

    @Override
    public void initViews(View view) {
        phoneEdit = getView(R.id.et_phone);
        passwordEdit = getView(R.id.et_password);
        loginButton = getView(R.id.btn_login);
        qqButton = getView(R.id.btn_qq);
        weixinButton = getView(R.id.btn_weixin);
        weiboButton = getView(R.id.btn_weibo);
        forgetPasswordView = getView(R.id.btn_forget_password);
        // Underlines the forgot-password text by setting the flags on its paint.
        forgetPasswordView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        keyboardHelper = new KeyboardHelper(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar(TitleBarController titleBar) {
        titleBar.setTitle(this, "登录");
        titleBar.setLeftIcon(this, R.drawable.btn_close);

        TextView rightTextView = new TextView(this);
        // This id lets onClick recognise the register text as title_right.
        rightTextView.setId(R.id.title_right);
        rightTextView.setText("注册");
        rightTextView.setTextColor(getResources().getColor(R.color.c8_yellow));
        rightTextView.setTextSize(ImageLoader.pxToSp(this, getResources().getDimension(R.dimen.s30)));
        titleBar.addRightView(rightTextView);
        titleBar.getRightView().setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        loginButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
    }

    private void onLoginSuccess() {
        finishLogin(true);
    }

    /**
     * Any call with success true is treated as a finished login; loginType is ignored and false
     * results do nothing.
     */
    @Override
    public void onLoginResult(boolean success, int loginType) {
        if (success) {
            onLoginSuccess();
        }
    }

    /**
     * Runs the phone and password login from the login button.
     */
    private void submitPasswordLogin() {
        keyboardHelper.hideKeyboard(passwordEdit);
        keyboardHelper.hideKeyboard(phoneEdit);
        String phone = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        // Because of the short-circuit, the password is not validated when the phone check fails,
        // so at most one validator reports a failure.
        if (!InputValidator.validatePhone(this, phone) || !InputValidator.validatePassword(this, password))
            return;
        showProgressDialog(true, "正在登录中");
        // Registers this activity so that dismissing the loading dialog re-enables the login
        // button in onDismiss. Disabling the button on the next line blocks a second login request
        // while one is pending.
        setLoadingDismissListener(this);
        loginButton.setEnabled(false);
        UserManager.getInstance().loginByPassword(this, phone, password, LoginResponseHandler.create(this));
    }

    private void handleLoginResult(Response response) {
        // The dialog is closed for success and failure alike; on failure the screen stays open for
        // another try.
        showProgressDialog(false, null);
        if (response.isSuccess()) {
            onLoginSuccess();
        }
    }

    /**
     * Static entry point through which code outside this class delivers a password-login reply to
     * the private handleLoginResult.
     */
    public static void dispatchLoginResult(LoginActivity activity, Response response) {
        activity.handleLoginResult(response);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keyboards are hidden on every return from a sub-screen, whatever the result.
        hideKeyboards();
        // Only RESULT_OK returns act, so a cancelled retrieve or register leaves this screen open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // back from retrieving the password
                case 16:
                    finish();
                    break;
                // back from registering
                case 17:
                    finishLogin(false);
                    break;
            }
        }
    }

    private void hideKeyboards() {
        keyboardHelper.hideKeyboard(passwordEdit);
        keyboardHelper.hideKeyboard(phoneEdit);
        keyboardHelper.hideKeyboard(this);
    }

    @Override
    public void finish() {
        // Every close, including those from finishLogin and from the 16 result, hides the
        // keyboards first and applies the top-bottom exit animation after super.finish.
        hideKeyboards();
        super.finish();
        ActivityAnimator.getInstance().flipTopBottomExistAnimation(this);
    }

    private void finishLogin(boolean login) {
        if (login) {
            ToastUtil.show(this, "登录成功");
        }

        // RESULT_OK is set both for a login made here, which shows a toast, and for a completed
        // registration, which passes false and shows none.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs whenever the loading dialog closes, so the login button becomes usable again after
        // any reply.
        loginButton.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                keyboardHelper.hideKeyboard(passwordEdit);
                keyboardHelper.hideKeyboard(phoneEdit);
                submitPasswordLogin();
                break;
            case R.id.btn_forget_password:
                // Request code 16 here and 17 below are the values onActivityResult switches on.
                IntentLauncher.startForResult(this, RetrievePasswordActivity.class, 16);
                break;
            case R.id.btn_qq:
                login(LoginType.QQ);
                break;
            case R.id.btn_weixin:
                login(LoginType.WEIXIN);
                break;
            case R.id.btn_weibo:
                login(LoginType.SINA);
                break;
            case R.id.title_right:
                IntentLauncher.startForResult(this, RegisterFirstActivity.class, 17);
                break;
        }
    }

}
