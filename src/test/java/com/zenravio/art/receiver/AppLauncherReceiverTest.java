package com.zenravio.art.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenravio.art.ui.module.detail.ArtDetailActivity;
import com.zenravio.art.ui.module.launch.LaunchActivity;
import com.zenravio.art.ui.module.main.MainActivity;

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
        AppPreferences.setFirstLaunchDone(RuntimeEnvironment.getApplication());

        GetuiReceiverTest.push("新作品：山居", 3, 101, "");
        Intent launch = GetuiReceiverTest.tap("新作品：山居");
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent artwork = shadowOf(splash).getNextStartedActivity();
        assertEquals(ArtDetailActivity.class.getName(), artwork.getComponent().getClassName());
        assertEquals(101, artwork.getLongExtra("key_detail_id", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
