package unnamed;

import android.content.Context;

/**
 * Cancel action of the new-version dialog; it clears the pending mark when the flag is set.
 */
final class ClearPendingInstallAction implements NegativeAction {
	private final boolean isWifi;
	private final Context context;

	private ClearPendingInstallAction(boolean isWifi, Context context) {
		this.isWifi = isWifi;
		this.context = context;
	}

	public static NegativeAction create(boolean isWifi, Context context) {
		return new ClearPendingInstallAction(isWifi, context);
	}

	@Override
	public void onNegative() {
		UpdateChecker.clearPendingInstallOnCancel(isWifi, context);
	}
}
