/*
 * Text watcher for EditUserNameActivity's name field that limits the name to 16 characters.
 */
package unnamed;

import android.text.Editable;

import com.zenravio.art.R;
import com.zenravio.art.ui.module.mine.EditUserNameActivity;

public class NameLengthWatcher extends SimpleTextWatcher {

    final EditUserNameActivity activity;

    public NameLengthWatcher(EditUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int len = s.length();
        // Example: pasting 20 characters keeps the first 16. setText runs this method again, but
        // at length 16 the branch is skipped, so it does not loop.
        if (len > 16) {
            EditUserNameActivity.getNameInput(activity).setText(s.subSequence(0, 16));
            ToastUtil.show(R.string.at_most_16_char);
            EditUserNameActivity.getKeyboardHelper(activity).attach(EditUserNameActivity.getNameInput(activity));
        }

    }

}
