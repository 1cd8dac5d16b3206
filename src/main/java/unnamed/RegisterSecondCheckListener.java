/*
 * A RadioGroup.OnCheckedChangeListener that passes each change, with the group and the checked id,
 * to RegisterSecondActivity.dispatchSexChecked for its activity. Instances come only from create.
 */
package unnamed;

import android.widget.RadioGroup;

import com.zenravio.art.ui.module.login.RegisterSecondActivity;

public final class RegisterSecondCheckListener implements RadioGroup.OnCheckedChangeListener {
  private final RegisterSecondActivity activity;

  private RegisterSecondCheckListener(RegisterSecondActivity activity) {
    this.activity = activity;
  }

  public static RadioGroup.OnCheckedChangeListener create(RegisterSecondActivity activity) {
    return new RegisterSecondCheckListener(activity);
  }

  @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
    RegisterSecondActivity.dispatchSexChecked(activity, group, checkedId);
  }
}
