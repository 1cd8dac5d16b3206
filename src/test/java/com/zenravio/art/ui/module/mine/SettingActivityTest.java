/*
 * Checks the settings screens, each reached by tapping rows the way a user would. open clicks a
 * row on the parent and builds the activity from the intent that click started, and openSettings
 * does this from a fresh Mine. The tests cover the cache size and clearing, logout and the server
 * session, the update download handed to the installer, the stored push switch, and the About
 * build info.
 */
package com.zenravio.art.ui.module.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenravio.art.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import testsupport.BackendTest;
import unnamed.ApkInstaller;
import unnamed.CacheManager;
import unnamed.DirType;
import unnamed.SettingsHelper;
import unnamed.StorageManager;
import unnamed.UserManager;

/** Settings as Mine opens it: cache, update (srv 1001), logout (srv 1008), push switch, About. */
public class SettingActivityTest extends BackendTest {

    /**
     * getNextStartedActivity consumes the intent, so each call must follow exactly one started
     * activity.
     */
    private static <T extends Activity> T open(Class<T> screen, Activity parent, int id) {
        parent.findViewById(id).performClick();
        return Robolectric.buildActivity(screen, shadowOf(parent).getNextStartedActivity()).setup().get();
    }

    private static SettingActivity openSettings() {
        return open(SettingActivity.class, Robolectric.buildActivity(MineActivity.class).setup().get(), R.id.rl_setting);
    }

    private static void tapConfirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_confirm).performClick();
    }

    @Test
    public void theCacheSizeShowsAndClearingEmptiesIt() {
        // 300 × 1024 single-byte characters are saved under "feed", which shows as 0.3 MB.
        CacheManager.getInstance().save(new String(new char[300 * 1024]).replace('\0', 'x'), "feed");
        SettingActivity settings = openSettings();
        assertEquals("0.3 MB", text(settings, R.id.tx_cache));

        settings.findViewById(R.id.rl_clear_cache).performClick();
        // Clearing finishes off the main thread; the label and the cache entry are checked only
        // after the toast.
        idleUntil(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.0 MB", text(settings, R.id.tx_cache));
        assertNull(CacheManager.getInstance().get("feed"));
    }

    @Test
    public void logoutClearsTheUserAndEndsTheSession() {
        logIn("13800000001");
        // The token is kept so the server session can be checked after logout.
        String token = UserManager.getInstance().getUser().token;
        SettingActivity settings = openSettings();
        View logout = settings.findViewById(R.id.tx_login_out);
        assertEquals(View.VISIBLE, logout.getVisibility());

        logout.performClick();
        // The toast, the login state and the hidden button change at once; the server drops the
        // session later, hence the wait below.
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(View.GONE, logout.getVisibility());
        idleUntil(() -> !server.hasSession(token));
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tx_check_version).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_confirm) != null);
        assertTrue(settings.findViewById(R.id.tx_check_version).isEnabled());
        tapConfirm(); // not on Wi-Fi: download anyway
        // The second dialog appears only once the download is done and the first dialog is gone.
        idleUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog()
                .findViewById(R.id.dialog_remind_confirm) != null);
        tapConfirm(); // install now

        // The install intent is started from the application, not from the settings screen.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is written to the DOWNLOAD directory under the last path segment of the
        // install URI.
        File apk = new File(StorageManager.getInstance().getDirPath(DirType.DOWNLOAD), install.getData().getLastPathSegment());
        assertEquals("stand-in update package\n", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // The URI's authority must resolve to ApkInstaller.Provider.
        assertEquals(ApkInstaller.Provider.class.getName(), settings.getPackageManager()
                .resolveContentProvider(install.getData().getAuthority(), 0).name);
    }

    @Test
    public void thePushSwitchIsKept() {
        SettingActivity settings = openSettings();
        ViewGroup item = open(MessageNoticeActivity.class, settings, R.id.rl_msg_notice).findViewById(R.id.item_notice);
        // The switch is a CheckBox, the first child of the notice item, and starts checked.
        assertTrue(((CheckBox) item.getChildAt(0)).isChecked());
        item.getChildAt(0).performClick();
        assertFalse(SettingsHelper.isEnabled());

        // A new MessageNoticeActivity reads the stored setting, so the unchecked state must
        // survive reopening.
        item = open(MessageNoticeActivity.class, settings, R.id.rl_msg_notice).findViewById(R.id.item_notice);
        assertFalse(((CheckBox) item.getChildAt(0)).isChecked());
    }

    @Test
    public void aboutShowsTheVersionAndTheBuildAfterFiveTapsOnTheTitle() {
        Activity about = open(AboutYiwaiActivity.class, openSettings(), R.id.rl_about_yiwai);
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.tx_version)).getText().toString());
        // Five taps on the title open a dialog whose title starts with the version name and the
        // version code in parentheses.
        for (int i = 0; i < 5; i++) {
            about.findViewById(R.id.title_center).performClick();
        }
        TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_title);
        assertTrue(info.getText().toString(), info.getText().toString().startsWith("version : v1.0(1)\n"));
    }
}
