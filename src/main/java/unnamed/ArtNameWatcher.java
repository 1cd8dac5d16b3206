package unnamed;

import android.text.Editable;

import com.zenravio.art.R;
import com.zenravio.art.ui.module.publish.AddArtActivity;

/**
 * Keeps a work or artist name at 16 characters: longer input is cut back and a toast explains the limit.
 */
public class ArtNameWatcher extends SimpleTextWatcher {

    final AddArtActivity activity;

    public ArtNameWatcher(AddArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 16) {
            // Editing s inside afterTextChanged fires this watcher again; the second pass finds 16
            // characters and does nothing.
            s.delete(16, s.length());
            ToastUtil.show(activity, R.string.at_most_16_char);
        }
    }
}
