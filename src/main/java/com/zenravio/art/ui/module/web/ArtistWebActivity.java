package com.zenravio.art.ui.module.web;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Artist;

import unnamed.ArtistShareListener;
import unnamed.ShareDialog;
import unnamed.ShareSource;
import unnamed.StringUtils;
import unnamed.TitleBarController;

/**
 * Shows an artist's page; the page body comes from the artist's content, and the title bar carries
 * a share button.
 */
public class ArtistWebActivity extends WebActivity implements View.OnClickListener {

    private Artist artist;

    public ArtistWebActivity(){
        // Initial mode is HTML; readArguments overwrites it before the page is built.
        webType = 1;
    }

    /**
     * The key must match the one readArguments reads, or the artist lookup yields null.
     */
    public static Bundle createArtistArguments(Artist artist){
        Bundle b = new Bundle();
        b.putSerializable("BUNDLE_ARTIST", artist);
        return b;
    }

    public static Artist getArtist(ArtistWebActivity activity){
        return activity.artist;
    }

    @Override
    public void initViews(View root) {

    }

    @Override
    public void initTitleBar(TitleBarController titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setTitle(this,"艺术家介绍");
        ImageView share = new ImageView(this);
        share.setImageResource(R.drawable.btn_share);
        titleBar.addRightView(share);
        titleBar.getRightView().setOnClickListener(this);
    }

    @Override
    public String readArguments() {
        // Assigned here because readArguments runs from createContentView; getArtist returns null
        // until then.
        artist = (Artist) getIntent().getExtras().getSerializable("BUNDLE_ARTIST");
        String url = artist.content;
        // Without content fall back to a plain URL page
        webType = StringUtils.isEmpty(url) ? 0 : 1;
        if(webType == 0){
            // Fallback address loaded as a plain URL when the artist has no content.
            url = "http:wap.baidu.com";
        }
        return url;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The share view is the title bar's right view, whose id is expected to be
            // title_right.
            case R.id.title_right :
                share();
                break;
        }
    }

    private void share(){
        ShareDialog dialog = ShareDialog.show(this, null, ShareSource.FROM_ARTIST_DETAIL);
        dialog.setListener(new ArtistShareListener(this));
    }

}
