/*
 * One instance is made per tab through create. onStatus carries no tab itself, so the activity can
 * tell tabs apart only by the index captured here.
 */
package unnamed;

import com.zenravio.art.ui.module.personal.PersonalCenterActivity;

/**
 * Forwards refresh status to the activity, tagged with the tab index fixed at creation.
 */
public final class PersonalCenterStatusCallback implements StatusCallback {
	private final PersonalCenterActivity activity;
	private final int tabIndex;

	private PersonalCenterStatusCallback(PersonalCenterActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	public static StatusCallback create(PersonalCenterActivity activity, int tabIndex) {
		return new PersonalCenterStatusCallback(activity, tabIndex);
	}

	@Override
	public void onStatus(boolean published, int count) {
		PersonalCenterActivity.dispatchRefresh(activity, tabIndex, published, count);
	}
}
