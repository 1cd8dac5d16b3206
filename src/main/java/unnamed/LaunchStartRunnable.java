/*
 * Runs the launch screen's navigation step for the activity bound at creation, at whatever time
 * the holder runs it.
 */
package unnamed;

import com.zenravio.art.ui.module.launch.LaunchActivity;

public final class LaunchStartRunnable implements Runnable {
    private final LaunchActivity activity;

    private LaunchStartRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(LaunchActivity activity) {
        return new LaunchStartRunnable(activity);
    }

    @Override
    public void run() {
        LaunchActivity.runNavigation(activity);
    }
}
