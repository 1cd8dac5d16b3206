/*
 * Passes a presenter's detail result to BaseDetailActivity.notifyDetail. The result arrives as
 * Object and is cast to Detail, so any other type throws ClassCastException.
 */
package unnamed;

import com.zenravio.art.bean.Detail;
import com.zenravio.art.ui.module.detail.BaseDetailActivity;

public final class BaseDetailObjectCallback implements ResultListener2 {
    private final BaseDetailActivity activity;

    private BaseDetailObjectCallback(BaseDetailActivity activity) {
        this.activity = activity;
    }

    public static ResultListener2 create(BaseDetailActivity activity) {
        return new BaseDetailObjectCallback(activity);
    }

    @Override
    public void onResult(Object o) {
        BaseDetailActivity.notifyDetail(activity, (Detail) o);
    }
}
