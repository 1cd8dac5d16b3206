/*
 * Passes each sex value delivered through SexSelectListener to EditInfoActivity's static
 * onSexSelected for the activity captured at creation.
 */
package unnamed;

import com.zenravio.art.ui.module.mine.EditInfoActivity;

public final class EditInfoSexListener implements SexSelectListener {
	private final EditInfoActivity activity;

	private EditInfoSexListener(EditInfoActivity activity) {
		this.activity = activity;
	}

	public static SexSelectListener create(EditInfoActivity activity) {
		return new EditInfoSexListener(activity);
	}

	@Override
	public void onSexSelected(int sex) {
		EditInfoActivity.onSexSelected(activity, sex);
	}
}
