/*
 * Cancel action of UpdateChecker's mobile-data warning. It calls clearPendingInstall, which clears
 * the install-pending flag only for silent runs.
 */
package unnamed;

import android.content.Context;

final class ClearPendingCheckAction implements NegativeAction {
	private final boolean silent;
	private final Context context;

	private ClearPendingCheckAction(boolean silent, Context context) {
		this.silent = silent;
		this.context = context;
	}

	public static NegativeAction create(boolean silent, Context context) {
		return new ClearPendingCheckAction(silent, context);
	}

	@Override
	public void onNegative() {
		UpdateChecker.clearPendingInstall(silent, context);
	}
}
