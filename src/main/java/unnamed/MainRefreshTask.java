/*
 * A TimerTask whose run, on the timer's background thread, does not touch the activity directly.
 * Instead it posts a MainTaskRunnable through activity.post, and that runnable then hides the
 * publish item.
 */
package unnamed;

import com.zenravio.art.ui.module.main.MainActivity;

import java.util.TimerTask;

/**
 * 隐藏继续发布插件
 */
public class MainRefreshTask extends TimerTask {

    final MainActivity activity;

    private MainRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    public MainRefreshTask(MainActivity activity, HomePageAdapter feedAdapter) {
        this(activity);
    }

    @Override
    public void run() {
        activity.post(new MainTaskRunnable(this));
    }
}
