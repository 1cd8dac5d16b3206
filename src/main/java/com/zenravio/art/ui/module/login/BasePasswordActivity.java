/*
 * Shared screen for the phone, code and password forms. Subclasses supply the layout, the title
 * and action texts, and doSubmit. This class wires the fields, the send-code button and the
 * title-bar action. Tapping the send button checks the phone, sets the button's status and asks
 * UserManager for a code; the reply comes back through dispatchSendResult into showSendResult.
 * Tapping the action runs submitForm, which checks the inputs, shows the progress dialog and calls
 * doSubmit with a PasswordErrorCallback that the subclass uses to dismiss that dialog.
 */
package com.zenravio.art.ui.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.BaseTitleBarActivity;
import com.zenravio.art.widget.CountDownTimeTextView;

import unnamed.ErrorCallback;
import unnamed.PasswordErrorCallback;
import unnamed.PasswordResponseCallback;
import unnamed.PhoneInputWatcher;
import unnamed.InputValidator;
import unnamed.StringUtils;
import unnamed.TitleBarController;
import unnamed.ToastUtil;
import unnamed.ImageLoader;
import unnamed.UserManager;

public abstract class BasePasswordActivity extends BaseTitleBarActivity implements View.OnClickListener {

    private CountDownTimeTextView validateButton;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText validateEdit;
    private boolean validateSent;

    @Override
    public void initViews(View view) {
        validateButton = getView(R.id.btn_send_validate);
        phoneEdit = getView(R.id.et_phone);
        passwordEdit = getView(R.id.et_password);
        validateEdit = getView(R.id.et_validate);
        // The send button starts disabled, and this class never calls setEnabled(true) on it
        // itself.
        validateButton.setEnabled(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar(TitleBarController titleBar) {
        titleBar.setTitle(this, getTitleText());
        TextView rightTextView = new TextView(this);
        rightTextView.setText(getActionText());
        rightTextView.setTextColor(getResources().getColor(R.color.c8_yellow));
        rightTextView.setTextSize(ImageLoader.pxToSp(this, getResources().getDimension(R.dimen.s30)));
        titleBar.addRightView(rightTextView);
        // The click lands in onClick, which submits only when the clicked view's id is
        // title_right.
        titleBar.getRightView().setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        validateButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new PhoneInputWatcher(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                submitForm();
                break;
            case R.id.btn_send_validate:
                requestValidateCode();
                break;
        }
    }

    private void submitForm() {
        String phoneNumStr = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String checkCode = validateEdit.getText().toString();

        // Checks run phone, then code, then password, and the first failure stops the submit. The
        // validators receive the activity, while an empty code is reported here with a toast.
        if (!InputValidator.validatePhone(BasePasswordActivity.this, phoneNumStr)) {
            return;
        }

        if (StringUtils.isEmpty(checkCode)) {
            ToastUtil.show(BasePasswordActivity.this, "请输入正确验证码");
            return;
        }


        if (!InputValidator.validatePassword(BasePasswordActivity.this, password)) {
            return;
        }

        // The dialog shown here is not closed by this class; the subclass's result handler closes
        // it through the error callback's dismissLoading.
        showProgressDialog(true, null);
        doSubmit(phoneNumStr, password, checkCode, new PasswordErrorCallback(BasePasswordActivity.this));
    }

    public abstract void doSubmit(String phone, String password, String validateCode, ErrorCallback errorCallback);

    private void requestValidateCode() {
        if (!InputValidator.validatePhone(this, phoneEdit.getText().toString()))
            return;
        // The button's status is set to true before the request goes out, and showSendResult sets
        // it back to false when the reply is not a success.
        validateButton.setValidateButtonStatus(true);
        UserManager.getInstance().sendValidateCode(phoneEdit.getText().toString(),
                PasswordResponseCallback.create(this));
    }

    private void showSendResult(Response response) {
        // code -1 means there was no network
        if (response.code == -1) {
            ToastUtil.show(this, getResources().getString(R.string.not_network));
        } else {
            ToastUtil.show(this, response.isSuccess() ? "发送验证码成功" : "发送验证码失败");
        }
        // This latches: once a send succeeds, validateSent stays true, and a later failed send
        // does not clear it.
        if (!validateSent) {
            validateSent = response.isSuccess();
        }
        if (!response.isSuccess()) {
            validateButton.setValidateButtonStatus(false);
        }
    }

    public abstract String getTitleText();

    public abstract String getActionText();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the send button's timer once the screen is destroyed.
        validateButton.clearTimer();
    }

    /**
     * Static entry point through which code outside this class feeds a send-code reply to the
     * private showSendResult. The static accessors below expose the phone field and the send
     * button in the same way.
     */
    public static void dispatchSendResult(BasePasswordActivity activity, Response response) {
        activity.showSendResult(response);
    }

    public static EditText getPhoneEditText(BasePasswordActivity activity) {
        return activity.phoneEdit;
    }

    public static CountDownTimeTextView getValidateButton(BasePasswordActivity activity) {
        return activity.validateButton;
    }
}
