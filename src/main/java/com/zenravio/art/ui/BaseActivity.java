package com.zenravio.art.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import unnamed.LoadingDialog;

/**
 * Base of every screen: runs work on the main thread, now or later, and shows one progress
 * dialog at a time.
 */
public class BaseActivity extends Activity {
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LoadingDialog loadingDialog;

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, int delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }

    public LoadingDialog showProgressDialog(boolean show, String message) {
        return showProgressDialog(show, message, false);
    }

    /**
     * Shows the progress dialog with the message, or hides it when show is false.
     */
    public LoadingDialog showProgressDialog(boolean show, String message, boolean cancelable) {
        // The old dialog is dismissed first, so at most one shows. A call with show false stops
        // after this.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // No new dialog while the activity is finishing, since a window on a finishing activity
        // can fail to show.
        if (show && !isFinishing()) {
            loadingDialog = LoadingDialog.show(this, message, cancelable);
        }
        return loadingDialog;
    }

    public void setLoadingDismissListener(DialogInterface.OnDismissListener listener) {
        if (loadingDialog != null) {
            loadingDialog.setOnDismissListener(listener);
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending task, so none runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
