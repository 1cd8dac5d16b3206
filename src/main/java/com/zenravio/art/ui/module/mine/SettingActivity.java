/*
 * Settings screen that checks for app updates, clears the cache, opens the about and message
 * notice screens and logs out. initData puts a placeholder in the cache size field and passes an
 * action built from this activity to runOnUiThread. The static refreshCacheSizeOf,
 * resetCacheSizeOf and getCheckVersionView let code outside the class reach the private cache text
 * logic and the version row. The logout row is hidden whenever initData finds no login.
 */
package com.zenravio.art.ui.module.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.ui.module.BaseLoginActivity;

import unnamed.CacheManager;
import unnamed.IntentLauncher;
import unnamed.NetworkUtil;
import unnamed.SettingClearCacheAction;
import unnamed.SettingLogoutAction;
import unnamed.SettingUpdateListener;
import unnamed.ToastData;
import unnamed.ToastDialog;
import unnamed.ToastUtil;
import unnamed.TitleBarController;
import unnamed.UpdateChecker;
import unnamed.UserManager;

public class SettingActivity extends BaseLoginActivity implements View.OnClickListener {

    private TextView loginOutView;
    private TextView cacheText;
    private View clearCacheView;
    private View checkVersionView;


    @Override
    public void initViews(View contentView) {
        cacheText = getView(R.id.tx_cache);
        loginOutView = getView(R.id.tx_login_out);
        clearCacheView = getView(R.id.rl_clear_cache);
        checkVersionView = getView(R.id.tx_check_version);
    }


    @Override
    public void initTitleBar(TitleBarController titleBarController) {
        titleBarController.setTitle(this, "设置");
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_setting, null);
    }

    @Override
    public void initData() {
        // Placeholder text that stays until showCacheSize writes the real size.
        cacheText.setText("正在计算缓存中");
        runOnUiThread(SettingLogoutAction.create(this));
        // initData only hides the logout row and never sets it visible.
        if (!UserManager.getInstance().isLogin()) {
            loginOutView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {
        checkVersionView.setOnClickListener(this);
        loginOutView.setOnClickListener(this);
        clearCacheView.setOnClickListener(this);
        getView(R.id.rl_about_yiwai).setOnClickListener(this);
        getView(R.id.rl_msg_notice).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tx_check_version:
                checkVersion();
                break;

            case R.id.rl_clear_cache:
                clearCache();
                break;

            case R.id.rl_about_yiwai:
                IntentLauncher.start(this, AboutYiwaiActivity.class);
                break;

            case R.id.rl_msg_notice:
                IntentLauncher.start(this, MessageNoticeActivity.class);
                break;

            case R.id.tx_login_out:
                //退出登录
                UserManager.getInstance().logout(this);
                // initData is rerun so the logout row is hidden once isLogin reports false; this
                // also resets the cache text to the placeholder and runs the logout action again.
                initData();
                ToastUtil.show(this, "退出成功");
                break;
        }
    }

    /**
     * These static accessors let objects outside this class reach private members.
     * getCheckVersionView hands out the version row, which checkVersion leaves disabled when a
     * check starts.
     */
    public static View getCheckVersionView(SettingActivity activity) {
        return activity.checkVersionView;
    }

    public static void refreshCacheSizeOf(SettingActivity settingActivity) {
        settingActivity.showCacheSize();
    }

    public static void resetCacheSizeOf(SettingActivity settingActivity) {
        settingActivity.onCacheCleared();
    }

    private void checkVersion() {
        //点击后判断网络状况判断进行下一步的处理
        checkVersionView.setEnabled(false);
        if (NetworkUtil.isNetworkAvailable()) {
            UpdateChecker manager = new UpdateChecker();
            manager.checkUpdate(this, false, new SettingUpdateListener(this));
        } else {
            ToastDialog.show(this, new ToastData("无网络...请稍后再试",
                    R.drawable.icon_no_network), true);
            checkVersionView.setEnabled(true);
        }
    }

    private void clearCache() {
        CacheManager.getInstance().clear();
        // The clear runs first, then the follow-up action is posted instead of run inline.
        post(SettingClearCacheAction.create(this));
    }

    /**
     * Writes a fixed "0.0 MB" instead of re-reading CacheManager, and re-enables the row in the
     * same call that disabled it.
     */
    private void onCacheCleared() {
        clearCacheView.setEnabled(false);
        cacheText.setText("0.0 MB");
        clearCacheView.setEnabled(true);
        ToastUtil.show(this, "清除成功");
    }

    private void showCacheSize() {
        // The size string is shown exactly as CacheManager returns it.
        String cacheSize = CacheManager.getInstance().getCacheSize();
        cacheText.setText(cacheSize);
    }

    @Override
    public void onLoginResult(boolean success, int loginType) {

    }
}
