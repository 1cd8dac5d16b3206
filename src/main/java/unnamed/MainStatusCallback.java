/*
 * A PositiveAction for one MainActivity: a positive answer calls MainActivity.promptUpdateFor on
 * that activity. The constructor is private, so use create.
 */
package unnamed;

import com.zenravio.art.ui.module.main.MainActivity;

public final class MainStatusCallback implements PositiveAction {
  private final MainActivity activity;

  private MainStatusCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static PositiveAction create(MainActivity activity) {
    return new MainStatusCallback(activity);
  }

  @Override public void onPositive() {
    MainActivity.promptUpdateFor(activity);
  }
}
