package com.zenravio.art.widget;

import android.app.Activity;

/**
 * Screen transitions, from the platform's own animations.
 */
public class ActivityAnimator {
    /**
     * Created eagerly. It holds no state, so one instance serves every screen.
     */
    private static final ActivityAnimator instance = new ActivityAnimator();

    public static ActivityAnimator getInstance() {
        return instance;
    }

    /**
     * The next screen slides in from the left.
     */
    public void transBackLeft(Activity activity) {
        // Takes effect only when called right after startActivity() or finish().
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * A closing screen fades out.
     */
    public void flipTopBottomExistAnimation(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
