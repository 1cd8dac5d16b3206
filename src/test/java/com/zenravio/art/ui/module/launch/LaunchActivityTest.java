/*
 * Checks what the launcher start opens on a first and a later launch. launch builds the splash as
 * the launcher would, waits until a popup is present, then runs the main looper one second so the
 * splash's delayed step fires. It returns the finished splash's shadow, whose started intents the
 * test takes most recent first. The first launch opens the feed with the guide started over it,
 * and the guide's start button stays hidden and does nothing until the last page. The second
 * launch opens only the feed, whose rows are checked once all ten items are in.
 */
package com.zenravio.art.ui.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.ui.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import testsupport.BackendTest;
import unnamed.PopupManager;

public class LaunchActivityTest extends BackendTest {

    /** The launcher's start: the splash, then, after its delay, the screens it opened. */
    public static ShadowActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        // PopupManager must hold a popup before the splash delay is run.
        idleUntil(() -> PopupManager.getPopup() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
        return shadowOf(splash);
    }

    @Test
    public void firstLaunchShowsTheGuideOverTheFeedLaterLaunchesTheFeed() {
        ShadowActivity splash = launch();
        assertEquals("欢迎来到艺术社区", PopupManager.getPopup().title);
        // the most recent start first: the guide, started over the feed
        Intent guideIntent = splash.getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), splash.getNextStartedActivity().getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pager = guide.findViewById(R.id.pager);
        View start = guide.findViewById(R.id.btn_start);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, start.getVisibility());
        start.performClick();
        // While the button is hidden, a click does not finish the guide.
        assertFalse(guide.isFinishing());
        // Page index 2 is the last of the 3 pages. A second of idling lets the page change settle
        // before the button is checked.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(guide.isFinishing());

        splash = launch();
        Intent mainIntent = splash.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        // The second launch starts only the feed, with nothing left on the record after it.
        assertNull(splash.getNextStartedActivity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        idleUntil(() -> main.feedAdapter.getItemCount() == 10);
        // The row at child position 1 is checked for its title and nickname.
        View row = main.homeList.getListView().getRecyclerView().getChildAt(1);
        assertEquals("花语", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("苏青", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
    }
}
