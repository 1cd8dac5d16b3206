package unnamed;

import android.content.Context;

/**
 * Makes a LoadingDialog that is created but not shown, so its message can be set before show().
 */
public class LoadingDialogBuilder {
    private final Context context;
    private String message;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoadingDialog build() {
        LoadingDialog dialog = new LoadingDialog(context);
        // create() runs onCreate without showing, so the views that setMessage writes to exist
        // before show().
        dialog.create();
        // A message that was never set is passed as null.
        dialog.setMessage(message);
        return dialog;
    }
}
