/*
 * Handles shared detail-screen actions: asking for login, likes, and opening a user's personal
 * page. A like logs an analytics event, then goes to the presenter with the shared no-op callback,
 * so the reply is discarded.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.detail.BaseDetailActivity;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;
import com.umeng.analytics.MobclickAgent;

public class BaseDetailActionHandler implements DetailActionListener {
    final BaseDetailActivity activity;

    public BaseDetailActionHandler(BaseDetailActivity activity) {
        this.activity = activity;
    }

    static void ignoreResponse(Response response) {
    }

    @Override
    public void onLoginRequired() {
        // The login result comes back to the activity under request code 1002.
        IntentLauncher.startLoginForResult(activity, 1002);
    }

    @Override
    public void onLike(int id, boolean liked) {
        MobclickAgent.onEvent(activity, "art_detail_like");
        activity.presenter.requestLike(id, liked, IgnoreResponseCallback.getInstance());
    }

    @Override
    public void onUserClick(long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        IntentLauncher.start(activity, PersonalCenterActivity.class, bundle);
    }
}
