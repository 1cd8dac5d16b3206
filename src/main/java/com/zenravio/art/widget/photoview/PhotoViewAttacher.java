/*
 * Keeps three matrices. baseMatrix fits the drawable to the view, zoomMatrix holds the user's
 * scaling and panning in view coordinates, and drawMatrix is base followed by zoom and is what the
 * view draws with. Every touch goes through both detectors; gestures change zoomMatrix and call
 * apply, while reset rebuilds base and clears zoom. Taps are measured against the drawMatrix in
 * use at the time.
 */
package com.zenravio.art.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom, move and tap for an ImageView: the image first fits the view; two fingers scale it
 * (1x to 3x), one finger moves it while zoomed, and a tap is reported with its place on the image.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    /**
     * x and y are the tap's place on the image as fractions of its width and height (0 to 1; outside
     * that range when the tap misses the image).
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    /**
     * zoomMatrix works in view pixels, so gesture focus points and scroll distances can be applied
     * to it directly.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener tapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Reported only once the double-tap wait has passed, so taps are slightly delayed.
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning is ignored at 1x, so an unzoomed image stays where the fit put it.
                if (getScale() > 1f) {
                    zoomMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Keeps the total zoom within 1x..3x. Example: at 2.5 with a factor of 1.4,
                // min(1.4, 1.2) = 1.2 gives 3.0; at 1.2 with a factor of 0.5, max(0.83, 0.5) =
                // 0.83 gives 1.0.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        tapListener = listener;
    }

    /**
     * Fits the image to the view again, unzoomed.
     */
    void reset() {
        Drawable drawable = imageView.getDrawable();
        baseMatrix.reset();
        zoomMatrix.reset();
        // Without a drawable, an intrinsic size or a measured view, base stays identity and the
        // image is drawn unscaled.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && imageView.getWidth() > 0 && imageView.getHeight() > 0) {
            // Example: a 400×200 image in a 1000×1000 view scales by 2.5 to 1000×500 and is offset
            // 250 down to centre it.
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // zoomMatrix only ever gets uniform scales and translations, so its X scale is the zoom
        // level.
        return values[Matrix.MSCALE_X];
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    private void onTap(float x, float y) {
        if (tapListener == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        RectF rect = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
        }
        // Example: with the image drawn at (0, 250, 1000, 750), a tap at (500, 500) reports (0.5,
        // 0.5); with no drawable, the fractions are of the view's bounds.
        tapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true consumes every touch, so the view's own onTouchEvent, and any click
        // listener on it, does not run.
        return true;
    }
}
