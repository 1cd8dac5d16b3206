/*
 * Splash screen that starts app services, waits one second, then opens the main screen. On first
 * launch it also opens the guide; otherwise it may open a target chosen from the launch intent's
 * extras. Setup runs in createContentView before the layout is inflated, and the delay is posted
 * in initData. navigate finishes this activity, so it does not stay in the back stack.
 */
package com.zenravio.art.ui.module.launch;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.zenravio.art.R;
import com.zenravio.art.receiver.AppLauncherReceiver;
import com.zenravio.art.ui.BaseTitleBarActivity;
import com.zenravio.art.ui.module.main.MainActivity;
import com.zenravio.art.widget.ActivityAnimator;
import com.igexin.sdk.PushManager;

import unnamed.AppPreferences;
import unnamed.LaunchStartRunnable;
import unnamed.PopupManager;
import unnamed.TitleBarController;

public class LaunchActivity extends BaseTitleBarActivity {

    public LaunchActivity() {
        super(false);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void initViews(View rootView) {
    }

    @Override
    public void initTitleBar(TitleBarController titleBarController) {
    }

    @Override
    public View createContentView() {
        AppPreferences.init(this);
        PushManager.getInstance().initialize(this.getApplicationContext());
        AppLauncherReceiver.directLaunch = false;
        PopupManager.fetchConfig(this);
        return LayoutInflater.from(this).inflate(R.layout.activity_launch, null);
    }

    @Override
    public void initData() {
        PopupManager.fetchMessageStatus(this, null, true);
        // After 1000 ms the runnable calls runNavigation, which calls navigate.
        postDelayed(LaunchStartRunnable.create(this), 1000);
    }

    private void navigate() {
        Intent i = new Intent(this, MainActivity.class);
        // MainActivity is started before GuideActivity, so the main screen is underneath when the
        // guide finishes.
        startActivity(i);
        ActivityAnimator.getInstance().transBackLeft(this);
        if (AppPreferences.isFirstLaunch(this)) {
            // The flag is stored before the guide opens, so the guide shows only on the first
            // launch.
            AppPreferences.setFirstLaunchDone(this);
            i = new Intent(this, GuideActivity.class);
            startActivity(i);
        } else { // forward the launch extras, if present
            int type = getIntent().getIntExtra("type", -1);
            String content = getIntent().getStringExtra("content");
            int tag = getIntent().getIntExtra("tag", -1);
            // Extras are forwarded only when both type and tag are present; e.g. type=2 with tag=5
            // calls startByType(this, 2, 5, content), while a missing tag reads as -1 and skips
            // it. content may be null.
            if (type != -1 && tag != -1) {
                AppLauncherReceiver.startByType(this, type, tag, content);
            }
        }
        finish();
    }

    /**
     * Static entry point that gives outside code access to the private navigate.
     */
    public static void runNavigation(LaunchActivity receiver) {
        receiver.navigate();
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
