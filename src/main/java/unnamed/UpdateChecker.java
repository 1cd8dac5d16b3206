/*
 * Runs the in-app update flow. checkUpdate asks AppUpdater for update info, CheckUpdateCallback
 * picks a branch, downloadUpdate fetches the file through DownloadCallback, and ConfirmDialog
 * prompts lead to an install or a cleared flag through small action classes. The callbacks share
 * this object's checkDialog and downloadDialog fields and clear them when they finish. A silent
 * flag passes through every step: silent runs show no progress dialogs or toasts, and they read
 * and write the install-pending preference that lets a later silent check proceed.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

public class UpdateChecker {

    /**
     * Created only for non-silent checks; CheckUpdateCallback dismisses it and sets it back to
     * null.
     */
    ProgressDialog checkDialog = null;
    /**
     * Non-null while a non-silent download dialog is shown. DownloadCallback dismisses it and sets
     * it to null, and downloadUpdate uses it to detect a download already on screen.
     */
    ProgressDialog downloadDialog = null;
    AppUpdater updateManager;

    public UpdateChecker() {
        // updateManager starts null, so this always creates a new AppUpdater.
        if (updateManager == null) {
            updateManager = new AppUpdater();
        }
    }

    public void checkUpdate(final Context context, final boolean isSilentCheck,
                            final UpdateStateListener l) {
        // A silent check proceeds only while the install-pending flag is set; otherwise it returns
        // without calling l.
        if (isSilentCheck
                && !AppPreferences.isInstallPending(context)) {
            return;
        }

        if (!isSilentCheck) {
            checkDialog = new ProgressDialog(context);
            checkDialog.setMessage("检查更新中...");
            checkDialog.setCancelable(true);
            checkDialog.setCanceledOnTouchOutside(true);
            checkDialog.show();
        }

        // The callback receives this checker so that it can use its dialog fields and helper
        // methods on the result.
        updateManager.checkUpdate(new CheckUpdateCallback(this, l,
                isSilentCheck, context));
    }

    final void notifyNoUpdate(final Context context, boolean isSilentCheck,
                              final UpdateStateListener l) {
        // Silent runs get neither the toast nor onFinished.
        if (!isSilentCheck) {
            ToastUtil.show(context, "你已经拥有最新版本啦，么么哒");
            if (l != null) {
                l.onFinished();
            }
        }
    }

    protected void downloadUpdate(final Context context,
                                  final boolean isSilentDownload, boolean isWifiSituation) {
        // There are three cases. A non-silent run with no dialog shows a non-cancelable progress
        // dialog; a non-silent run with a dialog already up only shows a toast; a silent run shows
        // nothing. The download request is made in every case.
        if (!isSilentDownload && downloadDialog == null) {
            downloadDialog = new ProgressDialog(context);
            downloadDialog.setMessage("下载新版本中...");
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.show();
        } else if (!isSilentDownload) {
            ToastUtil.show("正在下载中...");
        }

        updateManager.downloadUpdate(new DownloadCallback(this,
                isWifiSituation, context, isSilentDownload));
    }

    /**
     * Cancel action for the mobile-data warning; the flag changes only for silent runs.
     */
    static void clearPendingInstall(boolean silent,
                                    final Context context) {
        if (silent) {
            AppPreferences.setInstallPending(context, false);
        }

    }

    /**
     * The download that follows keeps the run silent or not; its Wi-Fi argument is always
     * false.
     */
    final void markPendingAndDownload(boolean silent, final Context context) {
        // Setting the flag before downloading lets a later silent check pass its pending-flag
        // test.
        if (silent) {
            AppPreferences.setInstallPending(context, true);
        }
        downloadUpdate(context, silent, false);
    }

    /**
     * 取消更新
     */
    static void clearPendingInstallOnCancel(boolean silent,
                                            final Context context) {

        if (silent) {
            AppPreferences.setInstallPending(context, false);
        }

    }

    final void installUpdate(boolean silent, final Context context) {

        // A silent run sets the pending flag before passing the APK path to ApkInstaller.
        if (silent) {
            AppPreferences.setInstallPending(context, true);
        }
        ApkInstaller.install(context, updateManager.getApkPath());
    }

    /**
     * Whether the update file is already downloaded.
     */
    protected boolean isApkDownloaded() {
        return updateManager.isApkDownloaded();
    }

    protected void showMobileDataWarning(final Context context,
                                         boolean isSilentDownload) {

        // Same gate as in checkUpdate: for a silent run the warning is shown only while the
        // install-pending flag is set.
        if (isSilentDownload
                && !AppPreferences.isInstallPending(context)) {
            return;
        }

        RemindData data = new RemindData();
        data.title = "提醒";
        data.content = "目前不处在wifi环境，更新需消耗流量";
        data.confirmText = "更新";
        data.cancelText = "取消";
        ConfirmDialog dialog = ConfirmDialog.show(context, data, true);
        dialog.setConfirmListener(MobileUpdateAction.create(this, isSilentDownload,
                context));
        dialog.setCancelListener(ClearPendingCheckAction.create(isSilentDownload,
                context));
    }

    /**
     * Offered when the file is already downloaded. Confirm installs it, and cancel clears the
     * pending flag for silent runs.
     */
    final void showNewVersionDialog(final Context context, boolean silent) {

        RemindData data = new RemindData();
        data.title = "发现新版本";
        data.content = "已在Wifi环境下为你更新完毕";
        data.confirmText = "立刻安装";
        data.cancelText = "稍后安装";
        ConfirmDialog dialog = ConfirmDialog.show(context, data, true);
        dialog.setConfirmListener(InstallUpdateAction.create(this, silent, context));
        dialog.setCancelListener(ClearPendingInstallAction.create(silent, context));
    }

}
