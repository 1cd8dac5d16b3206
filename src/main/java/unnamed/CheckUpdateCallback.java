/*
 * Receives the outcome of the check that UpdateChecker.checkUpdate starts and chooses the next
 * step: nothing, a notice, an install prompt, a download or a mobile-data warning. It shares the
 * owner's checkDialog field and dismisses it and sets it to null on both outcomes.
 */
package unnamed;

import android.content.Context;

/**
 * Handles the check result of a run that checkUpdate started, silent or not.
 */
class CheckUpdateCallback implements LoadCallback {

    final UpdateChecker owner;
    final UpdateStateListener listener;
    final boolean silent;
    final Context context;

    CheckUpdateCallback(UpdateChecker owner, UpdateStateListener listener, boolean silent, Context context) {
        this.owner = owner;
        this.listener = listener;
        this.silent = silent;
        this.context = context;
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            listener.onFinished();
        }

        if (owner.checkDialog != null) {
            owner.checkDialog.dismiss();
            owner.checkDialog = null;
        }
        // An empty update URL means there is no newer version; only a non-silent run tells the
        // user.
        if (StringUtils.isEmpty(owner.updateManager.getUpdateInfo().url)) {

            if (!silent) {
                ActionDialog.show(context, new RemindData("目前已经是最新版本啦", "确定", ""), true);
            }

        } else {

            if (owner.isApkDownloaded()) {
                // A silent run prompts only while the install-pending flag is set.
                if (!silent || AppPreferences.isInstallPending(context)) {
                    owner.showNewVersionDialog(context, silent);
                }
            } else if (NetworkUtil.isWifi()) {
                owner.downloadUpdate(context, silent, true);
            } else if (!silent) {
                owner.showMobileDataWarning(context, silent);
            }
        }
    }

    @Override
    public void onFailure(int code) {

        if (owner.checkDialog != null) {
            owner.checkDialog.dismiss();
            owner.checkDialog = null;
        }

        if (listener != null) {
            listener.onError("错误代码" + code);
        }
        // notifyNoUpdate acts only for non-silent runs; it shows a toast and calls onFinished
        // after onError.
        owner.notifyNoUpdate(context, silent, listener);
    }
}
