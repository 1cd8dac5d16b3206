/*
 * Enables the validate button of a BasePasswordActivity once its phone field holds at least 11
 * characters, and disables it below that. The check runs again after every text change.
 */
package unnamed;

import android.text.Editable;

import com.zenravio.art.ui.module.login.BasePasswordActivity;

public class PhoneInputWatcher extends SimpleTextWatcher {

    final BasePasswordActivity activity;

    public PhoneInputWatcher(BasePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The phone field's text is read instead of the editable passed in, so 10 characters keep
        // the button off and 11 turn it on.
        if (BasePasswordActivity.getPhoneEditText(activity).getText().length() >= 11) {
            BasePasswordActivity.getValidateButton(activity).setEnabled(true);
        } else {
            BasePasswordActivity.getValidateButton(activity).setEnabled(false);
        }
    }
}
