package com.zenravio.art.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ImageLoader;

/**
 * An ImageView drawn inside a circle, for avatars.
 */
public class CircleImageView extends ImageView {
    private final Path clip = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the shorter side, so a non-square view shows a centred circle, not an
        // oval.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save() and restore() confine the clip to this image's drawing.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * Stops an image still loading into this view when the page that shows it goes away; the page
     * then clears the image itself.
     */
    public void onDestroy() {
        ImageLoader.with(getContext()).cancelRequest(this);
    }
}
