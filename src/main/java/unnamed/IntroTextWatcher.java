/*
 * Each time the introduction changes, rewrites the activity's size counter with the current
 * length, formatted through art_introduction_size.
 */
package unnamed;

import android.text.Editable;

import com.zenravio.art.R;
import com.zenravio.art.ui.module.publish.EditArtIntroduceActivity;

/**
 * Shows how many characters the introduction has.
 */
public class IntroTextWatcher extends SimpleTextWatcher {

    final EditArtIntroduceActivity activity;

    public IntroTextWatcher(EditArtIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // length() counts UTF-16 chars, so an emoji can count as two.
        EditArtIntroduceActivity.getSizeCounter(activity).setText(
                activity.getString(R.string.art_introduction_size, s.length()));
    }
}
