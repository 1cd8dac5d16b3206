package unnamed;

import android.content.Context;

/**
 * Confirm action of the new-version dialog; it installs the downloaded file.
 */
final class InstallUpdateAction implements PositiveAction {
	private final UpdateChecker owner;
	private final boolean isWifi;
	private final Context context;

	private InstallUpdateAction(UpdateChecker owner, boolean isWifi, Context context) {
		this.owner = owner;
		this.isWifi = isWifi;
		this.context = context;
	}

	public static PositiveAction create(UpdateChecker owner, boolean isWifi, Context context) {
		return new InstallUpdateAction(owner, isWifi, context);
	}

	@Override
	public void onPositive() {
		owner.installUpdate(isWifi, context);
	}
}
