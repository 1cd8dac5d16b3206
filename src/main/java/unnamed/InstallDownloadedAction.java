package unnamed;

import android.content.Context;

/**
 * Confirm action after a mobile download; it marks the install pending, then installs.
 */
final class InstallDownloadedAction implements PositiveAction {
	private final DownloadCallback owner;
	private final boolean isWifi;
	private final Context context;

	private InstallDownloadedAction(DownloadCallback owner, boolean isWifi, Context context) {
		this.owner = owner;
		this.isWifi = isWifi;
		this.context = context;
	}

	public static PositiveAction create(DownloadCallback owner, boolean isWifi, Context context) {
		return new InstallDownloadedAction(owner, isWifi, context);
	}

	@Override
	public void onPositive() {
		owner.installDownloaded(isWifi, context);
	}
}
