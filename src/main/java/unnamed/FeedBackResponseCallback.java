/*
 * Result listener bound to one FeedBackActivity. When a Response arrives, it is passed unchanged
 * to the activity's static onFeedbackResponse method.
 */
package unnamed;

import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.mine.FeedBackActivity;

public final class FeedBackResponseCallback implements ResultListener {
	private final FeedBackActivity activity;

	private FeedBackResponseCallback(FeedBackActivity activity) {
		this.activity = activity;
	}

	public static ResultListener create(FeedBackActivity activity) {
		return new FeedBackResponseCallback(activity);
	}

	@Override
	public void onResult(Response response) {
		FeedBackActivity.onFeedbackResponse(activity, response);
	}
}
