/*
 * Update-check listener for SettingActivity that re-enables the check-version view when a check
 * finishes or fails.
 */
package unnamed;

import com.zenravio.art.ui.module.mine.SettingActivity;

public class SettingUpdateListener implements UpdateStateListener {

    final SettingActivity activity;

    public SettingUpdateListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        SettingActivity.getCheckVersionView(activity).setEnabled(true);
    }

    @Override
    public void onError(String msg) {
        // Empty error text is not shown as a toast, but the view is re-enabled in both cases.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.show(activity, msg);
        }
        SettingActivity.getCheckVersionView(activity).setEnabled(true);
    }
}
