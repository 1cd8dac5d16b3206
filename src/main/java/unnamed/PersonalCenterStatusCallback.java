package unnamed;

import com.zenravio.art.ui.module.personal.PersonalCenterActivity;

/**
 * Forwards refresh status to the activity, tagged with the list type fixed at creation.
 */
public final class PersonalCenterStatusCallback implements StatusCallback {
	private final PersonalCenterActivity activity;
	private final int type;

	private PersonalCenterStatusCallback(PersonalCenterActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	public static StatusCallback create(PersonalCenterActivity activity, int type) {
		return new PersonalCenterStatusCallback(activity, type);
	}

	@Override
	public void onStatus(boolean refresh, int index) {
		PersonalCenterActivity.dispatchRefresh(activity, type, refresh, index);
	}
}
