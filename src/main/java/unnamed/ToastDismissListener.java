/*
 * Dismiss listener that ToastDialog.show installs. On any dismiss it clears the dialog's pending
 * handler work, so the delayed auto-close cannot run after a manual close.
 */
package unnamed;

import android.content.DialogInterface;

final class ToastDismissListener implements DialogInterface.OnDismissListener {
    private final ToastDialog dialog;

    private ToastDismissListener(ToastDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnDismissListener create(ToastDialog dialog) {
        return new ToastDismissListener(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dismissed) {
        ToastDialog.removeDelayedDismiss(dialog, dismissed);
    }
}
