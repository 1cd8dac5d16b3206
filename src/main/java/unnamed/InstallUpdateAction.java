/*
 * Confirm action of UpdateChecker's new-version dialog. When pressed, it calls installUpdate on
 * the owning checker, which for silent runs sets the install-pending flag before starting the
 * install.
 */
package unnamed;

import android.content.Context;

final class InstallUpdateAction implements PositiveAction {
	private final UpdateChecker owner;
	private final boolean silent;
	private final Context context;

	private InstallUpdateAction(UpdateChecker owner, boolean silent, Context context) {
		this.owner = owner;
		this.silent = silent;
		this.context = context;
	}

	public static PositiveAction create(UpdateChecker owner, boolean silent, Context context) {
		return new InstallUpdateAction(owner, silent, context);
	}

	@Override
	public void onPositive() {
		owner.installUpdate(silent, context);
	}
}
