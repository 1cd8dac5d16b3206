/*
 * The animation is driven by a self-scheduled loop. startBreath records the start time and
 * invalidates, each draw schedules run one frame later, and run invalidates again. stopBreath
 * cancels the pending run, and draw then paints nothing and schedules nothing, so the loop ends.
 */
package com.zenravio.art.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Loading animation: rings that grow from the centre and fade out, one after another, while
 * breathing.
 */
public class CircleRipplesDrawable extends Drawable implements Runnable {

    /**
     * One ring's full growth takes PERIOD ms; the RINGS rings start PERIOD / RINGS apart, and
     * frames are FRAME ms apart.
     */
    private static final long PERIOD = 1500;
    private static final int RINGS = 3;
    private static final long FRAME = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxWidth;
    private boolean breathing;
    private long startTime;

    public CircleRipplesDrawable() {
        paint.setColor(Color.GRAY);
    }

    /**
     * The largest ring's radius, in dp; 0 fills the bounds.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public CircleRipplesDrawable startBreath() {
        breathing = true;
        startTime = SystemClock.uptimeMillis();
        invalidateSelf();
        return this;
    }

    public void stopBreath() {
        breathing = false;
        unscheduleSelf(this);
        invalidateSelf();
    }

    @Override
    public void run() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!breathing) {
            return;
        }
        float radius = Math.min(getBounds().width(), getBounds().height()) / 2f;
        if (maxWidth > 0) {
            // maxWidth is in dp and is converted with the system display density.
            radius = Math.min(radius, maxWidth * Resources.getSystem().getDisplayMetrics().density);
        }
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < RINGS; i++) {
            // Phase runs from 0 to 1 over each period; with an elapsed time of 1200 ms, ring 1
            // gets (1200 + 500) % 1500 / 1500 ≈ 0.13.
            float phase = ((now - startTime + i * PERIOD / RINGS) % PERIOD) / (float) PERIOD;
            // Opacity falls as the ring grows, from 255 at phase 0 to 0 at phase 1; this replaces
            // any alpha given to setAlpha on the next frame.
            paint.setAlpha((int) (255 * (1 - phase)));
            canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), radius * phase, paint);
        }
        // Queues run for the next frame, which invalidates and brings draw back here.
        scheduleSelf(this, now + FRAME);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
