/*
 * Checks the web-page article screen: loading the article page from the test server, showing the
 * page only after it finishes, a deleted article, the JavaScript bridge's actions, comments, and
 * the more menu's share, report and save. open waits until the web view has been given a URL, web
 * exposes that view's Robolectric shadow, and next waits for and takes the latest started screen.
 * Answers sent back to the page appear as javascript: URLs loaded into the web view, so the tests
 * read them from getLastLoadedUrl.
 */
package com.zenravio.art.ui.module.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.squareup.picasso.Picasso;
import com.zenravio.art.R;
import com.zenravio.art.manager.detail.ArticleWebviewManager;
import com.zenravio.art.ui.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import unnamed.ExtrasBuilder;

public class H5ArticleDetailActivityTest extends Screens {

    /** Opens the article as a feed row does, and waits until its page is loading. */
    static H5ArticleDetailActivity open(long id) {
        H5ArticleDetailActivity activity = start(H5ArticleDetailActivity.class, ExtrasBuilder.build(1, id));
        idleUntil(() -> web(activity).getLastLoadedUrl() != null);
        return activity;
    }

    static ShadowWebView web(H5ArticleDetailActivity activity) {
        return shadowOf(H5ArticleDetailActivity.getWebView(activity));
    }

    /** The screen the page's action opened. */
    static Intent next(H5ArticleDetailActivity activity) {
        // peek leaves the intent queued and get then removes it, so each call uses up one started
        // screen.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loadsTheArticlePage() {
        H5ArticleDetailActivity activity = open(201);
        assertEquals(url("page/article/201"), web(activity).getLastLoadedUrl());
        assertEquals("水墨的留白", H5ArticleDetailActivity.getArticle(activity).title);
        WebView page = H5ArticleDetailActivity.getWebView(activity);
        // Robolectric loads no real page, so the web view stays hidden until the test calls
        // onPageFinished by hand.
        assertFalse(page.isShown());
        web(activity).getWebViewClient().onPageFinished(page, url("page/article/201"));
        idleUntil(page::isShown);
    }

    @Test
    public void aDeletedArticleSaysSo() {
        H5ArticleDetailActivity activity = start(H5ArticleDetailActivity.class, ExtrasBuilder.build(1, 204));
        View fail = activity.findViewById(R.id.fail_text_img);
        idleUntil(() -> fail.getVisibility() == View.VISIBLE);
        assertEquals("该文章已被删除", texts(fail).get(0));
    }

    @Test
    public void bridgeCallsOpenScreensAndLikeAComment() {
        H5ArticleDetailActivity activity = open(201);
        // The object the activity registered under the name bridge, called here as the page's
        // script would call it.
        ArticleWebviewManager.JSBridge bridge = (ArticleWebviewManager.JSBridge) web(activity).getJavascriptInterface("bridge");
        // For action 1, the third argument is a page URL and comes out as h5_url. In the calls
        // below it is a detail id for action 2, a user id for action 4, and a comment id for
        // action 3.
        bridge.javascriptEventAction(1, "春季艺术展", url("page/article/205"), "");
        assertEquals(url("page/article/205"), next(activity).getStringExtra("h5_url"));

        bridge.javascriptEventAction(2, "", "202", "");
        assertEquals(202, next(activity).getLongExtra("key_detail_id", 0));

        bridge.javascriptEventAction(4, "", "2", "");
        assertEquals(2, next(activity).getLongExtra("userId", 0));

        // While logged out, the like action starts login instead.
        bridge.javascriptEventAction(3, "", "604", "1");
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        logIn("13800000001");
        bridge.javascriptEventAction(3, "", "604", "1");
        // Once logged in, the same call likes the comment and reports back by loading a javascript
        // URL that repeats its arguments.
        idleUntil(() -> "javascript:javascriptEventFeedback('3','604','1')".equals(web(activity).getLastLoadedUrl()));
        assertTrue(serverComments(false, 201).get(0).isLike());
    }

    @Test
    public void postsACommentAfterLoginAndSaysWhenItIsRefused() {
        H5ArticleDetailActivity activity = open(201);
        activity.findViewById(R.id.iv_comment).performClick();
        logInFor(activity, 1000);
        comment("受益匪浅");
        awaitToast("评论成功");
        // The new comment goes back to the page as JSON inside javascriptEventFeedback with action
        // 2.
        assertTrue(web(activity).getLastLoadedUrl().startsWith("javascript:javascriptEventFeedback('2','{"));
        assertTrue(web(activity).getLastLoadedUrl().contains("受益匪浅"));
        assertEquals("受益匪浅", serverComments(false, 201).get(0).content);

        activity.findViewById(R.id.iv_comment).performClick();
        comment("诈骗链接");
        awaitToast("内容包含敏感词");
        // Two comments: the new one plus one the server already had, with the refused comment not
        // stored.
        assertEquals(2, serverComments(false, 201).size());
    }

    @Test
    public void sharesReportsAndSavesTheCover() {
        H5ArticleDetailActivity activity = open(201);
        activity.findViewById(R.id.iv_more).performClick();
        tapInDialog(R.id.btn_weixin_friend);
        assertEquals("wechat_timeline", lastShare().platform);
        assertEquals(url("share/article/201"), lastShare().url);

        activity.findViewById(R.id.iv_more).performClick();
        tapInDialog(R.id.btn_delete);
        // The report screen gets the article id, a false isArtwork flag and a title built from the
        // author's name.
        Intent report = next(activity);
        assertFalse(report.getBooleanExtra("isArtwork", true));
        assertEquals(201, report.getLongExtra("id", 0));
        assertEquals("举报“艺术小编”发布的文章", report.getStringExtra("titleLeft"));

        activity.findViewById(R.id.iv_more).performClick();
        tapInDialog(R.id.btn_save);
        // the cover arrives as Picasso hands it to the screen's target
        activity.imageSaver.onBitmapLoaded(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
        assertSaved();
    }
}
