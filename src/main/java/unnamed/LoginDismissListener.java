/*
 * Passes a dialog's dismissal to BaseLoginActivity.onLoginDialogCancel, together with the activity
 * bound in create and the dialog that closed.
 */
package unnamed;

import android.content.DialogInterface;

import com.zenravio.art.ui.module.BaseLoginActivity;

/**
 * 登录等待框取消回调
 */
public final class LoginDismissListener implements DialogInterface.OnDismissListener
{
    private final BaseLoginActivity activity;

    private LoginDismissListener(BaseLoginActivity activity)
    {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(BaseLoginActivity activity)
    {
        return new LoginDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        BaseLoginActivity.onLoginDialogCancel(activity, dialog);
    }
}
