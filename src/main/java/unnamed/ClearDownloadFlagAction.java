package unnamed;

import android.content.Context;

/**
 * Cancel action after a mobile download; it clears the pending mark when the flag is set.
 */
final class ClearDownloadFlagAction implements NegativeAction {
	private final boolean isWifi;
	private final Context context;

	private ClearDownloadFlagAction(boolean isWifi, Context context) {
		this.isWifi = isWifi;
		this.context = context;
	}

	public static NegativeAction create(boolean isWifi, Context context) {
		return new ClearDownloadFlagAction(isWifi, context);
	}

	@Override
	public void onNegative() {
		DownloadCallback.clearDownloadFlag(isWifi, context);
	}
}
