/*
 * Runnable that ToastDialog.show posts with a 2000 ms delay when auto is set; running it dismisses
 * the dialog through dismissSelf.
 */
package unnamed;

final class ToastHideRunnable implements Runnable {
    private final ToastDialog dialog;

    private ToastHideRunnable(ToastDialog dialog) {
        this.dialog = dialog;
    }

    public static Runnable create(ToastDialog dialog) {
        return new ToastHideRunnable(dialog);
    }

    @Override
    public void run() {
        ToastDialog.dismissSelf(dialog);
    }
}
