/*
 * Checks the artwork detail screen against the test backend: loading, a missing work, the cover
 * viewer, comments and their likes, collecting and un-collecting, sharing, saving the cover,
 * purchase consult, and deleting one's own work from the feed. open builds the screen and treats
 * moreButton turning visible as the sign the artwork has loaded. shown reads every row of the
 * detail list, while collected and serverComments ask the server directly to confirm what each
 * action stored. Actions that need an account start login for result; logInFor logs in and answers
 * OK so the screen carries on with the action.
 */
package com.zenravio.art.ui.module.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.zenravio.art.R;
import com.zenravio.art.bean.BaseListData;
import com.zenravio.art.bean.HomePageItem;
import com.zenravio.art.ui.module.ImageDetailActivity;
import com.zenravio.art.ui.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import unnamed.ArtApi;
import unnamed.CollectDialog;
import unnamed.DetailCommentPage;
import unnamed.ExtrasBuilder;

/**
 * Inherits from Screens the helpers that start and follow screens, read list rows, drive dialogs
 * and ask the server.
 */
public class ArtDetailActivityTest extends Screens {

    /** Opens the artwork as a feed row does, and waits until it has loaded. */
    static ArtDetailActivity open(long id) {
        ArtDetailActivity activity = start(ArtDetailActivity.class, ExtrasBuilder.build(3, id));
        // A work the server does not have never shows moreButton, which is why
        // aWorkThatIsGoneSaysSo starts the screen without open.
        idleUntil(() -> activity.moreButton.getVisibility() == View.VISIBLE);
        return activity;
    }

    static List<String> shown(ArtDetailActivity activity) {
        // Each row is built fresh from the fragment's adapter, so rows off screen count too.
        return listTexts(activity.detailFragment.getListView().getListView());
    }

    /** The works user 1 collected (srv 2304). */
    static List<HomePageItem> collected() {
        // Asks the server for page 0 of user 1's collected works. The tests read only the first
        // item or whether the list is empty.
        return Screens.<BaseListData<HomePageItem>>ask(l -> ArtApi.getCollectedArtworks(0, 1, l, false)).data.items;
    }

    @Test
    public void showsTheArtworkItsRecommendationsAndComments() {
        ArtDetailActivity activity = open(101);
        // The comments show up after the artwork, so the test waits for one of them before
        // checking the rest.
        idleUntil(() -> shown(activity).contains("意境很好，想去山里住几天。"));
        for (String text : new String[]{"山居", "林墨", "发布", "作者：王砚", "宣纸水墨 / 68x136cm", "山中小屋，云气往来。",
                "2", "回复苏青：同感！", "花语", "雪夜"}) {
            assertTrue(text, shown(activity).contains(text));
        }
    }

    @Test
    public void aWorkThatIsGoneSaysSo() {
        ArtDetailActivity activity = start(ArtDetailActivity.class, ExtrasBuilder.build(3, 999));
        TextView fail = activity.findViewById(R.id.fail_text_img);
        idleUntil(() -> fail.getVisibility() == View.VISIBLE);
        assertEquals("该作品已被删除", fail.getText().toString());
    }

    @Test
    public void coverOpensTheImageViewerAndATapClosesIt() {
        ArtDetailActivity activity = open(101);
        activity.findViewById(R.id.img_cover).performClick();
        ImageDetailActivity viewer = follow(activity, ImageDetailActivity.class);
        assertEquals(url("img/cover1.png"), viewer.getIntent().getStringExtra("image"));
        View photo = viewer.findViewById(R.id.image);
        // A down and then an up at the same point, 10 ms apart, form a tap. The looper is then run
        // forward one second so anything the viewer posted gets to run.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void commentsAfterLoginAndARefusedCommentSaysSo() {
        ArtDetailActivity activity = open(108);
        // While logged out, tapping comment starts login with request code 1000. After logInFor
        // answers OK, the comment box is the latest dialog.
        activity.commentButton.performClick();
        logInFor(activity, 1000);
        comment("第一条评论");
        awaitToast("评论成功");
        assertTrue(shown(activity).contains("第一条评论"));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_comment_num)).getText().toString());
        assertEquals("第一条评论", serverComments(true, 108).get(0).content);

        activity.commentButton.performClick();
        // The server refuses this comment. The failure toast appears, the list does not show it,
        // and the server still holds just the one comment.
        comment("来赌博吗");
        awaitToast("评论失败");
        assertFalse(shown(activity).contains("来赌博吗"));
        assertEquals(1, serverComments(true, 108).size());
    }

    @Test
    public void likesACommentAndAsksForLoginWhenLoggedOut() {
        ArtDetailActivity loggedOut = open(101);
        // While logged out, a like starts login for result with request code 1002 instead of
        // liking.
        likeOf(loggedOut, "回复苏青：同感！").performClick();
        assertEquals(1002, shadowOf(loggedOut).getNextStartedActivityForResult().requestCode);

        logIn("13800000001");
        ArtDetailActivity activity = open(101);
        likeOf(activity, "回复苏青：同感！").performClick();
        // likeOf builds the row again from the adapter, so the label reflects the adapter's data
        // after the tap.
        assertEquals("已赞 1", likeOf(activity, "回复苏青：同感！").getText().toString());
        // The wait covers the request's round trip until the server's newest comment on 101 is
        // marked liked.
        idleUntil(() -> serverComments(true, 101).get(0).isLike());
    }

    /** The like button of the comment row showing the text, once the comments are in. */
    static TextView likeOf(ArtDetailActivity activity, String comment) {
        // Waits for the comment to show, then builds that row fresh and takes its like view. row
        // throws if no row shows the text.
        idleUntil(() -> shown(activity).contains(comment));
        return row(activity.detailFragment.getListView().getListView(), comment).findViewById(R.id.tv_like);
    }

    @Test
    public void collectsAfterLogin() {
        ArtDetailActivity activity = open(108);
        View fab = activity.findViewById(R.id.asb_button);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        // Collecting asks for login with request code 1003. After OK, the collect dialog opens,
        // and its confirm button is tapped next.
        logInFor(activity, 1003);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CollectDialog);
        tapInDialog(R.id.tv_confirm);
        awaitToast("收藏成功");
        // The latest dialog must be closed, so confirming leaves no further dialog showing.
        assertFalse("no menu pops up", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, fab.getVisibility());
        assertEquals(108, collected().get(0).artwork.id);
        assertEquals(1, collected().get(0).artwork.collectionNum);
    }

    @Test
    public void unCollectsFromTheMenu() {
        logIn("13800000001");
        ArtDetailActivity activity = open(102);
        activity.moreButton.performClick();
        // tapInDialog returns the dialog, and btn_delete is read after the tap. Its label here is
        // the un-collect one, while ReportActivityTest shows the same button labelled as report on
        // a work the user has not collected.
        assertEquals("取消收藏", texts(tapInDialog(R.id.btn_delete).findViewById(R.id.btn_delete)).get(0));
        awaitToast("取消收藏成功");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.asb_button).getVisibility());
        // After the toast, the collect button shows again and the server's collected list is
        // empty.
        assertTrue(collected().isEmpty());
    }

    @Test
    public void sharesTheArtworkAndSavesTheCover() throws Exception {
        ArtDetailActivity activity = open(101);
        activity.moreButton.performClick();
        tapInDialog(R.id.btn_weixin);
        // lastShare takes the newest entry in ShareManager's shared list.
        assertEquals("wechat", lastShare().platform);
        assertEquals(url("share/artwork/101"), lastShare().url);

        activity.moreButton.performClick();
        tapInDialog(R.id.btn_save);
        // the cover arrives as Picasso hands it to the page's target
        Field target = DetailCommentPage.class.getDeclaredField("saveTarget");
        target.setAccessible(true);
        ((Target) target.get(activity.detailFragment)).onBitmapLoaded(
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
        assertSaved();
    }

    @Test
    public void purchaseConsultOpensTheConversationAfterLogin() {
        ArtDetailActivity activity = open(108);
        View purchase = activity.findViewById(R.id.tv_purchase);
        assertEquals(View.VISIBLE, purchase.getVisibility());
        purchase.performClick();
        // The purchase button logs in with request code 1001. After OK, a conversation starts with
        // the artwork id, user 1 as sender and user 2 as receiver.
        logInFor(activity, 1001);
        Intent talk = shadowOf(activity).getNextStartedActivity();
        assertEquals(108, talk.getIntExtra("artwork_id", 0));
        assertEquals(1, talk.getLongExtra("sender_id", 0));
        assertEquals(2, talk.getLongExtra("receiver_id", 0));
    }

    @Test
    public void deletingOwnWorkFromTheFeedTakesItOutOfTheFeed() {
        logIn("13800000001");
        // Going through the feed starts the detail screen for result, so its delete answer can
        // reach the feed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> feedRow(main, "雪夜") != null);
        feedRow(main, "雪夜").performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        ArtDetailActivity activity = Robolectric.buildActivity(ArtDetailActivity.class, opened.intent).setup().get();
        idleUntil(() -> activity.moreButton.getVisibility() == View.VISIBLE);
        // On the user's own work the collect button is gone and the menu's delete button is
        // visible.
        assertEquals(View.GONE, activity.findViewById(R.id.asb_button).getVisibility());
        activity.moreButton.performClick();
        View delete = ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        idleUntil(activity::isFinishing);
        // The detail screen's result, whatever it set, is delivered to the feed, which then drops
        // the row.
        shadowOf(main).receiveResult(opened.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        idleUntil(() -> feedRow(main, "雪夜") == null);
        // The server's feed must no longer hold artwork 107.
        assertTrue(Screens.<BaseListData<HomePageItem>>ask(l -> ArtApi.getHomeFeed(0, l, false)).data.items.stream()
                .noneMatch(item -> item.artwork != null && item.artwork.id == 107));
    }
}
