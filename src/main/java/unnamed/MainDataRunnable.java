/*
 * A Runnable that, when run, asks MainActivity to scroll the given activity back to its top. Build
 * it with create.
 */
package unnamed;

import com.zenravio.art.ui.module.main.MainActivity;

public final class MainDataRunnable implements Runnable {
  private final MainActivity activity;

  private MainDataRunnable(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(MainActivity activity) {
    return new MainDataRunnable(activity);
  }

  @Override public void run() {
    MainActivity.scrollToTopFor(activity);
  }
}
