/*
 * Runnable that, when run, calls SettingActivity's static resetCacheSizeOf for the activity
 * captured at creation; it holds no other state.
 */
package unnamed;

import com.zenravio.art.ui.module.mine.SettingActivity;

public final class SettingClearCacheAction implements Runnable {
	private final SettingActivity activity;

	private SettingClearCacheAction(SettingActivity activity) {
		this.activity = activity;
	}

	public static Runnable create(SettingActivity activity) {
		return new SettingClearCacheAction(activity);
	}

	@Override
	public void run() {
		SettingActivity.resetCacheSizeOf(activity);
	}
}
