/*
 * Forwards a response to BaseDetailActivity.notifyCommentResult for the activity given at
 * creation. Instances come only from create, because the constructor is private.
 */
package unnamed;

import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.detail.BaseDetailActivity;

public final class BaseDetailResponseCallback implements ResultListener {
    private final BaseDetailActivity activity;

    private BaseDetailResponseCallback(BaseDetailActivity activity) {
        this.activity = activity;
    }

    public static ResultListener create(BaseDetailActivity activity) {
        return new BaseDetailResponseCallback(activity);
    }

    @Override
    public void onResult(Response response) {
        BaseDetailActivity.notifyCommentResult(activity, response);
    }
}
