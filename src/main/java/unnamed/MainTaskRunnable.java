/*
 * MainRefreshTask runs this through the activity's post, and it asks MainActivity to hide the
 * publish item of the task's activity.
 */
package unnamed;

import com.zenravio.art.ui.module.main.MainActivity;

class MainTaskRunnable implements Runnable {
    final MainRefreshTask task;

    MainTaskRunnable(MainRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        MainActivity.hidePublishItemFor(task.activity);
    }
}
