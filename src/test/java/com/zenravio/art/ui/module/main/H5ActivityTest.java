/*
 * Checks that the web page screen loads the URL and shows the title it is given in its extras, and
 * that tapping a video row in the feed opens the video screen already playing. Both tests build on
 * helpers inherited from Screens.
 */
package com.zenravio.art.ui.module.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.VideoView;

import com.zenravio.art.R;
import com.zenravio.art.ui.module.detail.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

/** The web page and video screens that the feed and the carousel open. */
public class H5ActivityTest extends Screens {

    @Test
    public void loadsItsUrlUnderItsTitle() {
        Bundle extras = new Bundle();
        extras.putString("h5_url", url("page/article/205"));
        extras.putString("title", "春季艺术展");
        H5Activity activity = start(H5Activity.class, extras);
        // The WebView's shadow records the last loaded URL, so this shows the "h5_url" extra is
        // loaded unchanged.
        assertEquals(url("page/article/205"), shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("春季艺术展", texts(activity.findViewById(R.id.title_center)).get(0));
    }

    @Test
    public void videoFromTheFeedPlaysAtOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feed loads asynchronously, so the row is looked up again until it exists before it
        // is tapped.
        idleUntil(() -> feedRow(main, "水墨示范：画竹") != null);
        feedRow(main, "水墨示范：画竹").performClick();
        VideoPlayActivity activity = follow(main, VideoPlayActivity.class);
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.vv_video));
        assertEquals(url("video/clip.mp4"), video.getVideoURIString());
        // START means playback began when the screen opened, with no further tap.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
