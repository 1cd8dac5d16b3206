/*
 * Covers the main feed screen against the test server: paging by load-more up to the end,
 * pull-to-refresh, what each tap on rows, carousel, avatar and title opens, the publish banner,
 * the unread badge, the timed server popup, the update check on wifi and the offline retry. Most
 * tests start from startFeed, which waits until the first page and the carousel are in. They then
 * read the RecyclerView's attached children through rows, titles and footer. Timed behaviour is
 * stepped with idle, which advances the main looper by a fixed number of milliseconds. Network
 * state is switched through the shadow of the connectivity manager.
 */
package com.zenravio.art.ui.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Popup;
import com.zenravio.art.bean.PopupButton;
import com.zenravio.art.ui.module.detail.ArtDetailActivity;
import com.zenravio.art.ui.module.detail.H5ArticleDetailActivity;
import com.zenravio.art.ui.module.launch.LaunchActivityTest;
import com.zenravio.art.ui.module.detail.Screens;
import com.zenravio.art.ui.module.mine.MineActivity;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;
import com.zenravio.art.ui.module.publish.AddArtActivity;
import com.zenravio.art.widget.HWRatioImageView;
import com.zenravio.art.widget.recyclelistview.PullRefreshAndLoadMoreRecycleListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testsupport.BackendTest;
import unnamed.AppPreferences;
import unnamed.ArtApi;
import unnamed.PopupDialog;
import unnamed.ResultListener;

/**
 * Tests that need a logged-in user log in before building the screen, so MainActivity sees the
 * session when it opens.
 */
public class MainActivityTest extends BackendTest {

    /** The feed as the splash opens it, once the server's first page and carousel are in. */
    private static MainActivity startFeed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Waits for both the first feed page and the carousel; the extra 100 ms lets tasks already
        // posted run before rows are read.
        idleUntil(() -> main.feedAdapter.getItemCount() > 0 && MainActivity.getCarousels(main) != null);
        idle(100);
        return main;
    }

    /**
     * Runs every main-looper task falling due within the given time, which lets tests step through
     * the double-tap window and the popup delay.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The feed rows on screen: the list's rows between its header and its load-more footer. */
    private static List<View> rows(MainActivity main) {
        RecyclerView list = main.homeList.getListView().getRecyclerView();
        List<View> rows = new ArrayList<>();
        // Counts attached child views, not adapter items. Worked: with 12 children, the header at
        // 0 and the footer at 11, the rows are 1 to 10.
        for (int i = 1; i < list.getChildCount() - 1; i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> titles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        rows(main).forEach(row -> titles.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString()));
        return titles;
    }

    /** Scrolls the list so that its last row (the load-more footer) shows. */
    private static void scrollToEnd(RecyclerView list) {
        idle(100);
        // The last attached child is taken to be the load-more footer, so scrolling to it asks for
        // the next page.
        list.scrollToPosition(list.getChildCount() - 1);
    }

    /** A finger pulling the list down from its top by 300 px and letting go. */
    private static void pull(View list) {
        // Down at y 100, eight moves from 120 to 400 in steps of 40, each stamped y ms after the
        // down, then up at 400, so the list sees a 300 px drag.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 400; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /**
     * A missing "key_detail_id" extra reads as 0, which would fail against any real id.
     */
    private static void assertStarted(IntentForResult started, Class<?> screen, int requestCode, long id) {
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        assertEquals(id, started.intent.getLongExtra("key_detail_id", 0));
    }

    /**
     * The same system service is switched offline or to wifi by the tests below.
     */
    private static ShadowConnectivityManager network() {
        return shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    @Test
    public void feedPagesByLoadMoreUntilTheEndAndPullRefreshesFromTheServer() {
        MainActivity main = startFeed();
        PullRefreshAndLoadMoreRecycleListView list = main.homeList.getListView();
        RecyclerView recycler = list.getRecyclerView();
        // Worked paging: the first page gives 10 rows, one load-more makes 15, and a second
        // load-more reports no more while the count stays at 15.
        assertEquals(10, rows(main).size());

        scrollToEnd(recycler);
        idleUntil(() -> rows(main).size() == 15);
        assertEquals("山居", titles(main).get(14));

        scrollToEnd(recycler);
        idleUntil(() -> list.getLoadMoreStatus() == PullRefreshAndLoadMoreRecycleListView.LOAD_MORE_NO_MORE);
        assertEquals("没有更多了", footer(recycler));
        assertEquals(15, rows(main).size());

        // Removes an artwork on the server first, so the refreshed page has to reflect the
        // server's new state: the title checked below must be gone.
        logIn("13800000001");
        assertTrue(ask((ResultListener<Object> l) -> ArtApi.removeArtwork(107, l)).isSuccess());
        // Pull-to-refresh is started from the top of the list.
        recycler.scrollToPosition(0);
        pull(list);
        assertTrue(list.isRefreshing());
        // After the refresh the list is back to one page of 10 and the footer back to its
        // load-more text, so the paging state resets.
        idleUntil(() -> !list.isRefreshing() && rows(main).size() == 10);
        assertFalse(titles(main).contains("雪夜"));
        assertEquals("上拉加载更多", footer(recycler));
    }

    /** The text of the load-more footer, the list's last row. */
    private static String footer(RecyclerView recycler) {
        // The footer's first child is read as its text label.
        ViewGroup last = (ViewGroup) recycler.getChildAt(recycler.getChildCount() - 1);
        return ((TextView) last.getChildAt(0)).getText().toString();
    }

    @Test
    public void tapsOnFeedItemsCarouselAndAvatarOpenWhatTheyPointAt() {
        MainActivity main = startFeed();
        ShadowActivity screen = shadowOf(main);
        List<View> rows = rows(main);

        rows.get(0).performClick(); // 花语, an artwork
        IntentForResult artwork = screen.getNextStartedActivityForResult();
        // The artwork row also passes its adapter position, 0, which the detail screen can hand
        // back later.
        assertStarted(artwork, ArtDetailActivity.class, 8208, 108);
        assertEquals(0, artwork.intent.getIntExtra("key_detail_adapter_position", -1));
        rows.get(1).performClick(); // 水墨的留白, an article
        assertStarted(screen.getNextStartedActivityForResult(), H5ArticleDetailActivity.class, 8208, 201);
        // The video row uses startActivity rather than startActivityForResult, so it is read with
        // getNextStartedActivity.
        rows.get(3).performClick(); // a video
        Intent video = screen.getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("video_url").endsWith("/video/clip.mp4"));
        rows.get(0).findViewById(R.id.civ_avatar).performClick();
        Intent person = screen.getNextStartedActivity();
        assertEquals(PersonalCenterActivity.class.getName(), person.getComponent().getClassName());
        // The avatar opens the personal page of the row's author, passed as "userId".
        assertEquals(2, person.getLongExtra("userId", 0)); // 苏青

        ViewGroup carousel = main.findViewById(R.id.home_topic);
        // The three carousel entries open, in order, an H5 page with its title, an artwork and an
        // article.
        carousel.getChildAt(0).performClick(); // an H5 page
        IntentForResult started = screen.getNextStartedActivityForResult();
        assertEquals(H5Activity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getStringExtra("h5_url").endsWith("/page/article/205"));
        assertEquals("春季艺术展", started.intent.getStringExtra("title"));
        carousel.getChildAt(1).performClick();
        assertStarted(screen.getNextStartedActivityForResult(), ArtDetailActivity.class, 8208, 108);
        carousel.getChildAt(2).performClick();
        assertStarted(screen.getNextStartedActivityForResult(), H5ArticleDetailActivity.class, 8208, 201);

        // the detail screen, having deleted the work, hands back its position alone
        screen.receiveResult(artwork.intent, Activity.RESULT_OK, new Intent().putExtra("key_detail_adapter_position", 0));
        // The returned position 0 removes that row, so 10 rows become 9 and the next item moves up
        // to the top.
        assertEquals(9, rows(main).size());
        assertEquals("水墨的留白", titles(main).get(0));
    }

    @Test
    public void twoTitleTapsWithinHalfASecondScrollToTheTop() {
        MainActivity main = startFeed();
        RecyclerView recycler = main.homeList.getListView().getRecyclerView();
        View title = main.findViewById(R.id.title_center);
        recycler.scrollToPosition(6);
        int scrolled = recycler.getScrollY();
        assertTrue(scrolled > 0);

        // 600 ms between taps exceeds the 500 ms window, so the second tap starts a new pair and
        // the list stays put; 200 ms apart, the pair scrolls the list to the top.
        title.performClick();
        idle(600);
        title.performClick(); // too late: the pair has expired
        idle(1000);
        assertEquals(scrolled, recycler.getScrollY());

        title.performClick();
        idle(200);
        title.performClick();
        idle(1000);
        assertEquals(0, recycler.getScrollY());
    }

    @Test
    public void aRatioImageKeepingItsHeightTakesTheWidthTheRatioGives() {
        // Worked: keeping the height with a ratio of 0.5 and an exact height of 200 gives a width
        // of 200 / 0.5 = 400.
        HWRatioImageView image = new HWRatioImageView(RuntimeEnvironment.getApplication());
        image.setKeepWidth(false);
        image.setRadio(0.5f);
        image.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        assertEquals(400, image.getMeasuredWidth());
    }

    @Test
    public void addGoesThroughLoginToPublishingAndThePublishedWorkShowsItsBanner() {
        MainActivity main = startFeed();
        ShadowActivity screen = shadowOf(main);
        main.findViewById(R.id.title_left).performClick();
        // Logged out, the add button first goes through login; after logInFor finishes with 17,
        // the publish screen is started with request code 16.
        Screens.logInFor(main, 17);
        IntentForResult publish = screen.getNextStartedActivityForResult();
        assertEquals(AddArtActivity.class.getName(), publish.intent.getComponent().getClassName());
        assertEquals(16, publish.requestCode);

        View banner = main.findViewById(R.id.rl_publish_art_item);
        assertEquals(View.GONE, banner.getVisibility());
        // The publish result's "art_id" and cover path make the banner show; tapping it opens that
        // artwork with position -2, and the banner then hides by itself.
        screen.receiveResult(publish.intent, Activity.RESULT_OK,
                new Intent().putExtra("art_id", 105).putExtra("art_cover_url", "/tmp/cover.jpg"));
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        Intent detail = screen.getNextStartedActivity();
        assertEquals(ArtDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(105, detail.getLongExtra("key_detail_id", 0));
        assertEquals(-2, detail.getIntExtra("key_detail_adapter_position", 0));
        idleUntil(() -> banner.getVisibility() == View.GONE);

        main.findViewById(R.id.title_left).performClick(); // logged in now: straight to publishing
        assertEquals(16, screen.getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void memberIconShowsTheUnreadBadgeAndOpensMine() {
        // Logged in before the feed opens so that the unread check runs for this user.
        logIn("13800000001"); // has an unread notice and an unread private message
        MainActivity main = startFeed();
        ViewGroup member = main.findViewById(R.id.title_right);
        // The badge shows as the icon's drawable turning into a LayerDrawable once the unread
        // reply arrives.
        idleUntil(() -> ((ImageView) member.getChildAt(0)).getDrawable() instanceof LayerDrawable);
        member.performClick();
        assertEquals(MineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServersPopupShowsOnceFiveSecondsAfterTheFeedOpens() {
        // The first launch starts the guide first and the feed second; the feed intent is the
        // second started activity.
        ShadowActivity splash = LaunchActivityTest.launch();
        splash.getNextStartedActivity(); // the guide of the first launch, over the feed
        Intent feed = splash.getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, feed).setup();
        // Worked timing: nothing at 4900 ms; the next 100 ms reach 5000 ms and the popup appears.
        idle(4900);
        assertNull(ShadowDialog.getLatestDialog());
        idle(100);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("欢迎来到艺术社区", ((TextView) popup.findViewById(R.id.dialog_remind_title)).getText().toString());
        TextView right = popup.findViewById(R.id.dialog_remind_confirm);
        assertEquals("去看看", right.getText().toString());
        // The right button runs the popup's action, here opening artwork 108, and dismisses the
        // dialog.
        right.performClick();
        assertFalse(popup.isShowing());
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ArtDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(108, detail.getLongExtra("key_detail_id", 0));

        // After a pause and resume and a further 6 s, the latest dialog is still the same one, so
        // no second popup was shown.
        controller.pause().resume();
        idle(6000);
        assertEquals(popup, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPopupWithOnlyALeftButtonRunsItsActionFromTheShownButton() {
        MainActivity main = startFeed();
        // Only a left button is set; the dialog shows it in the confirm view, and tapping there
        // runs its artwork action with the id taken from info.
        Popup popup = new Popup();
        popup.leftButton = new PopupButton();
        popup.leftButton.action = PopupButton.TYPE_ARTWORK;
        popup.leftButton.info = "108";
        PopupDialog.show(main, popup).findViewById(R.id.dialog_remind_confirm).performClick();
        assertEquals(108, shadowOf(main).getNextStartedActivity().getLongExtra("key_detail_id", 0));
    }

    @Test
    public void onWifiAPendingUpdateIsCheckedDownloadedAndHandedToTheInstaller() {
        // The install-pending flag together with a connected wifi network lead the feed to check,
        // download and hand over the update.
        AppPreferences.setInstallPending(RuntimeEnvironment.getApplication(), true);
        network().setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity main = startFeed();
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] install = new Intent[1];
        idleUntil(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void offlineTheFeedShowsTheFailureAndATapOnItRetries() {
        // Saved so the same network can be restored for the retry.
        NetworkInfo connected = ((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the feed shows its failure text and a toast.
        network().setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TextView failure = main.findViewById(R.id.fail_text_img);
        idleUntil(() -> failure.getVisibility() == View.VISIBLE);
        assertEquals("加载失败，点击重试", failure.getText().toString());
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());

        network().setActiveNetworkInfo(connected);
        ((View) failure.getParent()).performClick();
        idleUntil(() -> rows(main).size() == 10);
        assertEquals(View.VISIBLE, main.homeList.getListView().getVisibility());
    }
}
