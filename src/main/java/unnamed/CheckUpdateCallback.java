package unnamed;

import android.content.Context;

/**
 * Handles the check result; here isWifi holds the silent-check flag given by checkUpdate.
 */
class CheckUpdateCallback implements LoadCallback {

    final UpdateChecker owner;
    final UpdateStateListener listener;
    final boolean isWifi;
    final Context context;

    CheckUpdateCallback(UpdateChecker owner, UpdateStateListener listener, boolean isWifi, Context context) {
        this.owner = owner;
        this.listener = listener;
        this.isWifi = isWifi;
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
        // An empty url means no newer version exists.
        if (StringUtils.isEmpty(owner.updateManager.getUpdateInfo().url)) {

            if (!isWifi) {
                ActionDialog.show(context, new RemindData("目前已经是最新版本啦", "确定", ""), true);
            }

        } else {

            // A downloaded file is offered at once unless the run is silent and no install is
            // pending.
            if (owner.isDownloading()) {
                if (!isWifi
                        || (isWifi && AppPreferences.isInstallPending(context))) {
                    owner.showNewVersionDialog(context, isWifi);
                }
            } else if (NetworkUtil.isWifi()) {
                owner.downloadUpdate(context, isWifi, true);
            } else if (!isWifi) {
                owner.showMobileDataWarning(context, isWifi);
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
        // After an error, runs that are not silent also show the up-to-date toast and call
        // onFinished.
        owner.notifyNoUpdate(context, isWifi, listener);
    }
}
