/*
 * Cancel action of DownloadCallback's install prompt. It calls DownloadCallback.clearDownloadFlag,
 * which clears the install-pending flag only when the run was silent.
 */
package unnamed;

import android.content.Context;

final class ClearDownloadFlagAction implements NegativeAction {
	private final boolean silent;
	private final Context context;

	private ClearDownloadFlagAction(boolean silent, Context context) {
		this.silent = silent;
		this.context = context;
	}

	public static NegativeAction create(boolean silent, Context context) {
		return new ClearDownloadFlagAction(silent, context);
	}

	@Override
	public void onNegative() {
		DownloadCallback.clearDownloadFlag(silent, context);
	}
}
