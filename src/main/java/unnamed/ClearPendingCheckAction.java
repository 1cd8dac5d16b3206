package unnamed;

import android.content.Context;

/**
 * Cancel action of the mobile-data warning; it clears the pending mark when the flag is set.
 */
final class ClearPendingCheckAction implements NegativeAction {
	private final boolean isWifi;
	private final Context context;

	private ClearPendingCheckAction(boolean isWifi, Context context) {
		this.isWifi = isWifi;
		this.context = context;
	}

	public static NegativeAction create(boolean isWifi, Context context) {
		return new ClearPendingCheckAction(isWifi, context);
	}

	@Override
	public void onNegative() {
		UpdateChecker.clearPendingInstall(isWifi, context);
	}
}
