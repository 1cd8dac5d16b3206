/*
 * Completion callback for a download started by UpdateChecker.downloadUpdate. Both outcomes
 * dismiss the owner's downloadDialog and set it to null. On success it installs at once if the
 * download began on Wi-Fi, and otherwise asks first; the prompt's two actions call back into
 * installDownloaded and clearDownloadFlag.
 */
package unnamed;

import android.content.Context;

class DownloadCallback implements LoadCallback {
	final UpdateChecker owner;
	final boolean isWifi;
	final Context context;
	final boolean silent;

	DownloadCallback(UpdateChecker owner, boolean isWifi, Context context, boolean silent) {
		this.owner = owner;
		this.isWifi = isWifi;
		this.context = context;
		this.silent = silent;
	}

	/**
	 * Used by the prompt's cancel action; only a silent run clears the install-pending flag.
	 */
	static void clearDownloadFlag(boolean silent, Context context) {
		if (silent) {
			AppPreferences.setInstallPending(context, false);
		}
	}

	final void installDownloaded(boolean silent, Context context) {
		if (silent) {
			AppPreferences.setInstallPending(context, true);
		}
		ApkInstaller.install(context, owner.updateManager.getApkPath());
		ToastUtil.show("更新完成");
	}

	@Override
	public void onSuccess() {
		if (owner.downloadDialog != null) {
			owner.downloadDialog.dismiss();
			owner.downloadDialog = null;
		}

		// If the file is not present after a successful download, nothing more happens.
		if (owner.isApkDownloaded()) {
			if (isWifi) {
				ApkInstaller.install(context, owner.updateManager.getApkPath());
			} else {
				RemindData data = new RemindData();
				data.title = "提醒";
				data.content = "刚刚有Wifi， 帮你下载好啦";
				data.confirmText = "立刻安装";
				data.cancelText = "稍后安装";
				// Any exception from showing the prompt or attaching its actions is caught and
				// dropped, so onSuccess still returns normally.
				try {
					ConfirmDialog dialog = ConfirmDialog.show(context, data, true);
					dialog.setConfirmListener(InstallDownloadedAction.create(this, silent, context));
					dialog.setCancelListener(ClearDownloadFlagAction.create(silent, context));
				} catch (Exception e) {

				}
			}

		}

	}

	@Override
	public void onFailure(int code) {
		if (owner.downloadDialog != null) {
			owner.downloadDialog.dismiss();
			owner.downloadDialog = null;
		}
		if (!silent) {
			ToastUtil.show("下载失败");
		}

	}

}
