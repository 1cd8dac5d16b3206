/*
 * A click listener that, on any tap, hands the held activity to BaseTitleBarActivity.tryFinishFor.
 * create wraps an activity in one and returns it typed as a plain OnClickListener.
 */
package unnamed;

import android.view.View;

import com.zenravio.art.ui.BaseTitleBarActivity;

/**
 * The title bar's back action.
 */
public final class TitleBarListeners implements View.OnClickListener {
    private final BaseTitleBarActivity activity;

    private TitleBarListeners(BaseTitleBarActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BaseTitleBarActivity activity) {
        return new TitleBarListeners(activity);
    }

    @Override
    public void onClick(View v) {
        BaseTitleBarActivity.tryFinishFor(activity);
    }
}
