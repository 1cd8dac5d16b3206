/*
 * Forwards a send response to BasePasswordActivity.dispatchSendResult for the activity passed to
 * create, which is the only way to build one.
 */
package unnamed;

import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.login.BasePasswordActivity;

public final class PasswordResponseCallback implements ResultListener {
    private final BasePasswordActivity activity;

    private PasswordResponseCallback(BasePasswordActivity activity) {
        this.activity = activity;
    }

    public static ResultListener create(BasePasswordActivity activity) {
        return new PasswordResponseCallback(activity);
    }

    @Override
    public void onResult(Response response) {
        BasePasswordActivity.dispatchSendResult(activity, response);
    }
}
