/*
 * Cancel action of UpdateChecker's new-version dialog. It calls clearPendingInstallOnCancel, which
 * clears the install-pending flag only for silent runs and leaves non-silent runs unchanged.
 */
package unnamed;

import android.content.Context;

final class ClearPendingInstallAction implements NegativeAction {
	private final boolean silent;
	private final Context context;

	private ClearPendingInstallAction(boolean silent, Context context) {
		this.silent = silent;
		this.context = context;
	}

	public static NegativeAction create(boolean silent, Context context) {
		return new ClearPendingInstallAction(silent, context);
	}

	@Override
	public void onNegative() {
		UpdateChecker.clearPendingInstallOnCancel(silent, context);
	}
}
