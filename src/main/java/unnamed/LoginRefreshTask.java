/*
 * Binds one login activity into a Runnable that, when run, calls
 * BaseLoginActivity.onLoginTimeoutCallback for it.
 */
package unnamed;

import com.zenravio.art.ui.module.BaseLoginActivity;

public final class LoginRefreshTask implements Runnable
{
    private final BaseLoginActivity activity;

    private LoginRefreshTask(BaseLoginActivity activity)
    {
        this.activity = activity;
    }

    public static Runnable create(BaseLoginActivity activity)
    {
        return new LoginRefreshTask(activity);
    }

    @Override
    public void run()
    {
        BaseLoginActivity.onLoginTimeoutCallback(activity);
    }
}
