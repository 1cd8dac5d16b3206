/*
 * Runs two screens under Robolectric. One opens the web screen on an article URL, waits until its
 * WebView has been given HTML, then passes a page title to the chrome client and reads it back
 * from the centred title. The other opens artwork 101's detail, taps through to the artist web
 * page, and shares that page to QQ, checking the platform and link that were shared.
 */
package com.zenravio.art.ui.module.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zenravio.art.R;
import com.zenravio.art.ui.module.detail.ArtDetailActivity;
import com.zenravio.art.ui.module.detail.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import unnamed.ExtrasBuilder;

public class WebActivityTest extends Screens {

    @Test
    public void showsThePageOfItsUrlUnderThePageTitle() {
        WebActivity activity = start(WebActivity.class, WebActivity.createArguments(0, url("page/article/202")));
        WebView view = activity.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(view);
        // The HTML is only handed to the WebView once queued main-looper work has run, so reading
        // it before this wait would find no loadDataWithBaseURL call yet.
        idleUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<h1>油画入门的三件事</h1>"));

        // The shadow WebView renders nothing and never reports a title itself, so the test calls
        // the activity's own chrome client with the title the page carries.
        web.getWebChromeClient().onReceivedTitle(view, "油画入门的三件事");
        assertEquals("油画入门的三件事", texts(activity.findViewById(R.id.title_center)).get(0));
    }

    @Test
    public void artistPageFromTheArtworkSharesTheArtist() {
        ArtDetailActivity detail = start(ArtDetailActivity.class, ExtrasBuilder.build(3, 101));
        // Waiting for the loaded detail means the artist button is tapped on a screen that already
        // holds artwork 101's data.
        idleUntil(() -> detail.detailFragment.getDetail() != null);
        detail.findViewById(R.id.btn_artist_detail).performClick();
        ArtistWebActivity artist = follow(detail, ArtistWebActivity.class);
        WebView page = artist.findViewById(R.id.webview);
        // The artist page is read without a wait, so its HTML must already be loaded when follow
        // hands the activity back.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("当代水墨画家"));

        artist.findViewById(R.id.title_right).performClick();
        tapInDialog(R.id.btn_qq);
        assertEquals("qq", lastShare().platform);
        // Artist id 401 is never passed by the test; it reaches the shared link only through
        // artwork 101's detail.
        assertEquals(url("share/artist/401"), lastShare().url);
    }
}
