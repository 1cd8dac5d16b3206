/*
 * An ActionCallback bound to one MainActivity: each onAction asks MainActivity to update that
 * activity's member icon. Instances come only from create.
 */
package unnamed;

import com.zenravio.art.ui.module.main.MainActivity;

public final class MainActionCallback implements ActionCallback {
  private final MainActivity activity;

  private MainActionCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static ActionCallback create(MainActivity activity) {
    return new MainActionCallback(activity);
  }

  @Override public void onAction() {
    MainActivity.updateMemberIconFor(activity);
  }
}
