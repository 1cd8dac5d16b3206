package unnamed;

import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;

/**
 * Forwards a delete response to the activity together with the refresh flag and index captured at
 * creation.
 */
public final class PersonalCenterRefreshCallback implements ResultListener {
	private final PersonalCenterActivity activity;
	private final boolean isRefresh;
	private final int index;

	private PersonalCenterRefreshCallback(PersonalCenterActivity activity, boolean isRefresh, int index) {
		this.activity = activity;
		this.isRefresh = isRefresh;
		this.index = index;
	}

	public static ResultListener create(PersonalCenterActivity activity, boolean isRefresh, int index) {
		return new PersonalCenterRefreshCallback(activity, isRefresh, index);
	}

	@Override
	public void onResult(Response response) {
		PersonalCenterActivity.dispatchDeleteResult(activity, isRefresh, index, response);
	}
}
