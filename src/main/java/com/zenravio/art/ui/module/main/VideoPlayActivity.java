/*
 * Plays the video named by the "video_url" extra as soon as the screen opens; the extra must be
 * present, since Uri.parse rejects null. Tapping the play control calls start again, which resumes
 * playback if it was paused.
 */
package com.zenravio.art.ui.module.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.zenravio.art.R;

public class VideoPlayActivity extends Activity implements View.OnClickListener {


    private VideoView videoView;
    private ImageView playControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        Intent intent = getIntent();
        String videoUrl = intent.getStringExtra("video_url");

        Uri uri = Uri.parse(videoUrl);
        videoView = (VideoView) findViewById(R.id.vv_video);
        playControl = (ImageView) findViewById(R.id.iv_play_control);
        playControl.setOnClickListener(this);
        videoView.setVideoURI(uri);

        // Playback begins once the video is prepared, without waiting for a tap.
        videoView.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play_control:
                videoView.start();
                break;
        }
    }
}
