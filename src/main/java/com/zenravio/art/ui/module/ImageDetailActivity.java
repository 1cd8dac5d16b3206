/*
 * Full-screen viewer for one image URL, without a title bar. Callers pass createArguments as the
 * extras, initData loads that URL into a zoomable PhotoView with a fallback drawable, and a tap on
 * the photo closes the screen.
 */
package com.zenravio.art.ui.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.zenravio.art.R;
import com.zenravio.art.ui.BaseTitleBarActivity;
import com.zenravio.art.widget.photoview.PhotoView;

import unnamed.ImageLoader;
import unnamed.PhotoTapListener;
import unnamed.TitleBarController;

/**
 * 图片查看
 */
public class ImageDetailActivity extends BaseTitleBarActivity {

    private PhotoView photoView;

    private ProgressBar loadingBar;

    public ImageDetailActivity() {
        // Passing false skips the title bar, so the base class never calls initTitleBar.
        super(false);
    }

    public static Bundle createArguments(String url) {
        Bundle arguments = new Bundle();
        arguments.putString("image", url);

        return arguments;
    }

    @Override
    public void initViews(View layout) {
        photoView = (PhotoView) layout.findViewById(R.id.image);
        loadingBar = (ProgressBar) layout.findViewById(R.id.loading);
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void initTitleBar(TitleBarController titleBar) {
        
    }

    @Override
    public View createContentView() {
        return LayoutInflater
                .from(this).inflate(R.layout.activity_image_detail, null);
    }

    @Override
    public void initData() {
        photoView.setImageResource(R.drawable.load_img);
        // getExtras returns null when the screen starts with no extras, and this line would then
        // throw, so it must be started with a Bundle like createArguments builds.
        String url = getIntent().getExtras().getString("image");
        // The placeholder and error drawables are the one set on the line above, so the view looks
        // the same while loading and after a failed load.
        ImageLoader.with(this).load(url).placeholder(R.drawable.load_img).error(R.drawable.load_img)
                .into(photoView);
        // The bar is hidden right after the load request is issued, not when the image arrives.
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void initListeners() {
        photoView.setOnPhotoTapListener(PhotoTapListener.create(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void onPhotoTap(ImageDetailActivity activity, View view, float x, float y) {
        activity.exitOnTap(view, x, y);
    }

    /**
     * Any tap on the photo closes the screen; the view and tap coordinates are not used.
     */
    private void exitOnTap(View view, float x, float y) {
        finish();
    }

}
