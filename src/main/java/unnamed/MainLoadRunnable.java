/*
 * A Runnable that asks MainActivity to show its popup for the given activity when run. Instances
 * come from the static create factory.
 */
package unnamed;

import com.zenravio.art.ui.module.main.MainActivity;

public final class MainLoadRunnable implements Runnable {
  private final MainActivity activity;

  private MainLoadRunnable(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(MainActivity activity) {
    return new MainLoadRunnable(activity);
  }

  @Override public void run() {
    MainActivity.showPopupFor(activity);
  }
}
