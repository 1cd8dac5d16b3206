/*
 * Radio group listener bound to one AddArtActivity. Each change of the checked item is passed,
 * with the group and the new checked id, to the activity's static onSaleChanged method.
 */
package unnamed;

import android.widget.RadioGroup;

import com.zenravio.art.ui.module.publish.AddArtActivity;

public final class AddArtRadioListener implements RadioGroup.OnCheckedChangeListener {
	private final AddArtActivity activity;

	private AddArtRadioListener(AddArtActivity activity) {
		this.activity = activity;
	}

	public static RadioGroup.OnCheckedChangeListener create(AddArtActivity activity) {
		return new AddArtRadioListener(activity);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		AddArtActivity.onSaleChanged(activity, group, checkedId);
	}
}
