/*
 * A View.OnClickListener that passes each tapped view to
 * RegisterFirstActivity.dispatchProtocolClick for the stored activity. The constructor is private,
 * so instances come from create.
 */
package unnamed;

import android.view.View;

import com.zenravio.art.ui.module.login.RegisterFirstActivity;

public final class RegisterFirstClickListener implements View.OnClickListener {
  private final RegisterFirstActivity activity;

  private RegisterFirstClickListener(RegisterFirstActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(RegisterFirstActivity activity) {
    return new RegisterFirstClickListener(activity);
  }

  @Override public void onClick(View view) {
    RegisterFirstActivity.dispatchProtocolClick(activity, view);
  }
}
