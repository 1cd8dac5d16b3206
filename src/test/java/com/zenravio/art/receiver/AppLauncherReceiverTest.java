/*
 * Robolectric tests of tapping a push notification when no screen has run yet. Each test marks the
 * process as a direct launch, marks the first launch done, pushes a message, taps it and checks
 * that the tap starts LaunchActivity. After the splash's one-second wait, the artwork case expects
 * the detail screen for id 101 and the main screen, and nothing more. The web case expects
 * WebActivity with the pushed address as its content extra.
 */
package com.zenravio.art.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenravio.art.R;
import com.zenravio.art.ui.module.detail.ArtDetailActivity;
import com.zenravio.art.ui.module.launch.LaunchActivity;
import com.zenravio.art.ui.module.main.MainActivity;
import com.zenravio.art.ui.module.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import testsupport.BackendTest;
import unnamed.AppPreferences;

public class AppLauncherReceiverTest extends BackendTest {

    @Test
    public void aColdStartFromANotificationOpensTheArtworkOnceThroughTheSplash() throws Exception {
        // A new process after an earlier launch: no screen has run yet.
        AppLauncherReceiver.directLaunch = true;
        // Recorded before the push so the splash treats this as a later launch.
        AppPreferences.setFirstLaunchDone(RuntimeEnvironment.getApplication());

        GetuiReceiverTest.push("新作品：山居", 3, 101, "");
        Intent launch = GetuiReceiverTest.tap("新作品：山居");
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        // The tap itself started only the splash, so the artwork screen is not opened directly.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        // Lets the splash delay pass so the splash starts its follow-on screens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The artwork screen with id 101 and the main screen each appear once. The final null
        // check confirms nothing else was started, so the artwork opens only once.
        Intent artwork = shadowOf(splash).getNextStartedActivity();
        assertEquals(ArtDetailActivity.class.getName(), artwork.getComponent().getClassName());
        assertEquals(101, artwork.getLongExtra("key_detail_id", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aColdStartFromAWebNotificationForwardsItsAddressThroughTheSplash() throws Exception {
        AppLauncherReceiver.directLaunch = true;
        AppPreferences.setFirstLaunchDone(RuntimeEnvironment.getApplication());

        // Builds the page address from the configured API base by swapping its /api part, so it
        // points at the same host as the app's requests.
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url).replace("/api", "/page/article/201");
        GetuiReceiverTest.push("新网页", 5, 301, url);
        Intent launch = GetuiReceiverTest.tap("新网页");
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());

        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("content"));
    }
}
