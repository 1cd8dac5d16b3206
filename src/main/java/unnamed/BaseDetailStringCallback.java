/*
 * Forwards a string result to BaseDetailActivity.notifySubmitComment for the activity that create
 * binds through the private constructor.
 */
package unnamed;

import com.zenravio.art.ui.module.detail.BaseDetailActivity;

public final class BaseDetailStringCallback implements StringCallback {
    private final BaseDetailActivity activity;

    private BaseDetailStringCallback(BaseDetailActivity activity) {
        this.activity = activity;
    }

    public static StringCallback create(BaseDetailActivity activity) {
        return new BaseDetailStringCallback(activity);
    }

    @Override
    public void onResult(String s) {
        BaseDetailActivity.notifySubmitComment(activity, s);
    }
}
