/*
 * Runnable that, when run, calls SettingActivity's static refreshCacheSizeOf for the activity
 * captured at creation; it holds no other state.
 */
package unnamed;

import com.zenravio.art.ui.module.mine.SettingActivity;

public final class SettingLogoutAction implements Runnable {
	private final SettingActivity activity;

	private SettingLogoutAction(SettingActivity activity) {
		this.activity = activity;
	}

	public static Runnable create(SettingActivity activity) {
		return new SettingLogoutAction(activity);
	}

	@Override
	public void run() {
		SettingActivity.refreshCacheSizeOf(activity);
	}
}
