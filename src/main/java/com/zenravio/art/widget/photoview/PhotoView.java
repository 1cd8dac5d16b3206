/*
 * All gestures are handed to a PhotoViewAttacher, which is created in the constructor and set as
 * the view's touch listener. Each new image and each size change resets it, so the fit is
 * recomputed from the current drawable and size.
 */
package com.zenravio.art.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose image fits the view and can be zoomed with two fingers, moved while zoomed,
 * and tapped.
 */
public class PhotoView extends ImageView {
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's own constructor can set a drawable from XML before the attacher field is
        // assigned, so the attacher may still be null here.
        if (attacher != null) {
            attacher.reset();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.reset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        attacher.reset();
    }
}
