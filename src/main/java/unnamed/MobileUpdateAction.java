/*
 * Confirm action of the mobile-data warning. When pressed, it calls the owner's
 * markPendingAndDownload, which sets the install-pending flag first for silent runs and then
 * downloads with the Wi-Fi argument false.
 */
package unnamed;

import android.content.Context;

final class MobileUpdateAction implements PositiveAction {
	private final UpdateChecker owner;
	private final boolean silent;
	private final Context context;

	private MobileUpdateAction(UpdateChecker owner, boolean silent, Context context) {
		this.owner = owner;
		this.silent = silent;
		this.context = context;
	}

	public static PositiveAction create(UpdateChecker owner, boolean silent, Context context) {
		return new MobileUpdateAction(owner, silent, context);
	}

	@Override
	public void onPositive() {
		owner.markPendingAndDownload(silent, context);
	}
}
