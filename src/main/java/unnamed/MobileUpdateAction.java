package unnamed;

import android.content.Context;

/**
 * Confirm action of the mobile-data warning; it starts the download anyway.
 */
final class MobileUpdateAction implements PositiveAction {
	private final UpdateChecker owner;
	private final boolean isWifi;
	private final Context context;

	private MobileUpdateAction(UpdateChecker owner, boolean isWifi, Context context) {
		this.owner = owner;
		this.isWifi = isWifi;
		this.context = context;
	}

	public static PositiveAction create(UpdateChecker owner, boolean isWifi, Context context) {
		return new MobileUpdateAction(owner, isWifi, context);
	}

	@Override
	public void onPositive() {
		owner.markPendingAndCheck(isWifi, context);
	}
}
