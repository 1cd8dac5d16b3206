/*
 * Confirm action for the prompt that DownloadCallback shows after a download that did not start on
 * Wi-Fi. When pressed, it calls that callback's installDownloaded with the silent flag and context
 * captured at creation.
 */
package unnamed;

import android.content.Context;

final class InstallDownloadedAction implements PositiveAction {
	private final DownloadCallback owner;
	private final boolean silent;
	private final Context context;

	private InstallDownloadedAction(DownloadCallback owner, boolean silent, Context context) {
		this.owner = owner;
		this.silent = silent;
		this.context = context;
	}

	public static PositiveAction create(DownloadCallback owner, boolean silent, Context context) {
		return new InstallDownloadedAction(owner, silent, context);
	}

	@Override
	public void onPositive() {
		owner.installDownloaded(silent, context);
	}
}
