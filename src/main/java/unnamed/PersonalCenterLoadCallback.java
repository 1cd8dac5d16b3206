/*
 * Result listener bound to one PersonalCenterActivity; the Response it receives is passed as is to
 * the activity's static dispatchUserLoaded method.
 */
package unnamed;

import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;

public final class PersonalCenterLoadCallback implements ResultListener {
	private final PersonalCenterActivity activity;

	private PersonalCenterLoadCallback(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	public static ResultListener create(PersonalCenterActivity activity) {
		return new PersonalCenterLoadCallback(activity);
	}

	@Override
	public void onResult(Response response) {
		PersonalCenterActivity.dispatchUserLoaded(activity, response);
	}
}
