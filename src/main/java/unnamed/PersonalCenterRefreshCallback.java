/*
 * Result listener that captures a PersonalCenterActivity, a published flag and an index. On each
 * Response it calls the activity's static dispatchDeleteResult with all of them.
 */
package unnamed;

import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;

public final class PersonalCenterRefreshCallback implements ResultListener {
	private final PersonalCenterActivity activity;
	private final boolean published;
	private final int index;

	private PersonalCenterRefreshCallback(PersonalCenterActivity activity, boolean published, int index) {
		this.activity = activity;
		this.published = published;
		this.index = index;
	}

	/**
	 * published and index are fixed at creation, so separate requests need separate instances when
	 * these values differ.
	 */
	public static ResultListener create(PersonalCenterActivity activity, boolean published, int index) {
		return new PersonalCenterRefreshCallback(activity, published, index);
	}

	@Override
	public void onResult(Response response) {
		PersonalCenterActivity.dispatchDeleteResult(activity, published, index, response);
	}
}
