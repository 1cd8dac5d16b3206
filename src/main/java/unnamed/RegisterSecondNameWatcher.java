/*
 * Caps the username field of a RegisterSecondActivity at 16 characters: longer text is cut back, a
 * toast is shown and the keyboard is hidden.
 */
package unnamed;

import android.text.Editable;

import com.zenravio.art.R;
import com.zenravio.art.ui.module.login.RegisterSecondActivity;

public class RegisterSecondNameWatcher extends SimpleTextWatcher {

    final RegisterSecondActivity activity;

    public RegisterSecondNameWatcher(RegisterSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 16) {
            // For example, 17 characters become the first 16, and a repeat call with 16 characters
            // passes the length check.
            RegisterSecondActivity.getUsernameEdit(activity).setText(editable.subSequence(0, 16));
            ToastUtil.show(R.string.at_most_16_char);
            RegisterSecondActivity.getKeyboardHelper(activity).hideKeyboard(activity);
        }
    }
}
