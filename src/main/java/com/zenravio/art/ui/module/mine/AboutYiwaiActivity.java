/*
 * Shows the build version taken from the manifest meta-data. After five taps on the title, it
 * shows a dialog with build details: version, channel, debuggable flag, signing, server and client
 * id. Title taps reach onTitleClick, then handleTitleClick, then countTitleTap, which does the
 * counting.
 */
package com.zenravio.art.ui.module.mine;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.ui.BaseTitleBarActivity;

import unnamed.ActionDialog;
import unnamed.AboutYiwaiClickListener;
import unnamed.BuildUtil;
import unnamed.RemindData;
import unnamed.NetworkUtil;
import unnamed.TitleBarController;

/**
 * @Desc 关于意外
 */
public class AboutYiwaiActivity extends BaseTitleBarActivity {

    private TextView versionText;

    /**
     * One counter shared by all title taps. It resets to 0 each time the dialog is triggered, so
     * every fifth tap opens it again.
     */
    private int clickCount = 0;

    @Override
    public void initViews(View contentView) {
        versionText = getView(R.id.tx_version);
    }

    @Override
    public void initTitleBar(TitleBarController controller) {
        controller.setTitle(this, "关于意外艺术");
        // Taps on the title feed the five-tap counter in countTitleTap.
        controller.getCenterView().setOnClickListener(AboutYiwaiClickListener.create(this));
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_about_yiwai, null);
    }

    @Override
    public void initData() {
        try {
            // Only a missing package is caught here. The shown text is the BUILD_VERSION meta-data
            // value.
            versionText.setText(getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("BUILD_VERSION"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListeners() {

    }


    /**
     * The tapped view is ignored; each call just advances the counter.
     */
    private void handleTitleClick(View view) {
        countTitleTap();
    }

    // Shows build information after five clicks on the title
    private void countTitleTap() {
        clickCount++;
        if (clickCount >= 5) {
            clickCount = 0;
            try {
                ApplicationInfo applicationInfo = NetworkUtil.getContext().getPackageManager()
                        .getApplicationInfo(NetworkUtil.getContext().getPackageName(), PackageManager.GET_META_DATA);
                // The meta-data values can come out as null if those keys are absent from the
                // manifest. The debuggable entry is the app's own debuggable flag.
                String info = "version : " + applicationInfo.metaData.getString("BUILD_VERSION")
                        + "(" + NetworkUtil.versionCode + ")\n"
                        + "channel : " + applicationInfo.metaData.getString("UMENG_CHANNEL") + "\n"
                        + "debuggable : " + ((applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) + "\n"
                        + "signature : " + (BuildUtil.isReleaseSigned() ? "release" : "debug") + "\n"
                        + "server : " + NetworkUtil.server + "\n"
                        + "getuiId : " + NetworkUtil.clientId;
                ActionDialog.show(this, new RemindData(info, "确定", ""), true);
            } catch (Exception ex) {
                // Any exception while gathering the info is printed and no dialog appears; the
                // counter has already been reset.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Static forwarder that delivers a title tap to the private handler for code holding an
     * instance.
     */
    public static void onTitleClick(AboutYiwaiActivity instance, View view) {
        instance.handleTitleClick(view);
    }
}
