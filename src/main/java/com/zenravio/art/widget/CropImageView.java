/*
 * The matrix maps bitmap pixels to view coordinates, and the frame is a rectangle in view
 * coordinates. initSize sets both. Drags and pinches change only the matrix, and keepFrameFilled
 * corrects it after each change. getCroppedBitmap inverts the matrix to turn the frame back into
 * bitmap pixels. The initSize flag records that a fit was asked for, so onSizeChanged repeats it.
 */
package com.zenravio.art.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a photo under a crop frame. The photo can be dragged and pinched but always fills the
 * frame; getCroppedBitmap() cuts out what lies inside it. The frame is a centred square, or the
 * whole fitted photo when the crop is free.
 */
public class CropImageView extends ImageView {
    /**
     * frame stays empty until initSize runs with a bitmap and a measured view; touches, shading
     * and cropping all check for that.
     */
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint shadePaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private boolean freeCrop;
    private boolean initSize;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        shadePaint.setColor(0x99000000);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A pinch scales around the fingers' focus; shrinking below the frame is undone by
                // keepFrameFilled.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                keepFrameFilled();
                return true;
            }
        });
    }

    public void setFreeCrop(boolean freeCrop) {
        this.freeCrop = freeCrop;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isInitSize() {
        return initSize;
    }

    /**
     * Fits the photo to the view and places the frame; done again when the view gets its size.
     */
    public void initSize() {
        // The flag is set before the early return, so a request made before layout is carried out
        // by onSizeChanged.
        initSize = true;
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        // Example: for a 1000×800 view and a 2000×1000 bitmap, scale = min(0.5, 0.8) = 0.5. A free
        // crop gets frame (0, 150, 1000, 650). A square crop gets side 640, frame (180, 80, 820,
        // 720), and scale = max(0.32, 0.64) = 0.64, so the 1280×640 photo covers the frame.
        float scale = Math.min(width / bitmap.getWidth(), height / bitmap.getHeight());
        if (freeCrop) {
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            frame.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        } else {
            float side = Math.min(width, height) * 0.8f;
            frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
            scale = Math.max(side / bitmap.getWidth(), side / bitmap.getHeight());
        }
        matrix.setScale(scale, scale);
        // Centres the scaled photo in the view; the frame is centred too, so the photo covers it.
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
        setImageMatrix(matrix);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (initSize) {
            initSize();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frame.isEmpty()) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        // Drags only with one finger and no pinch in progress; lastX/lastY are updated on every
        // event, including down, so the first move is measured from the touch point.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            keepFrameFilled();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private RectF shownRect() {
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(shown);
        return shown;
    }

    /**
     * Scales the photo up and moves it back where it would leave part of the frame empty.
     */
    private void keepFrameFilled() {
        RectF shown = shownRect();
        // A factor above 1 means the photo is narrower or shorter than the frame; for example, a
        // 320-wide photo under a 640-wide frame is scaled by 2 around the frame's centre.
        float scale = Math.max(frame.width() / shown.width(), frame.height() / shown.height());
        if (scale > 1) {
            matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
            shown = shownRect();
        }
        // The photo now covers the frame's size, so at most one edge per axis can gap, and the
        // shift closes it.
        float dx = shown.left > frame.left ? frame.left - shown.left
                : shown.right < frame.right ? frame.right - shown.right : 0;
        float dy = shown.top > frame.top ? frame.top - shown.top
                : shown.bottom < frame.bottom ? frame.bottom - shown.bottom : 0;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
        invalidate();
    }

    /**
     * The part of the photo inside the frame, in the photo's own pixels; the whole photo before
     * the frame is placed.
     */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || frame.isEmpty()) {
            return bitmap;
        }
        Matrix inverse = new Matrix();
        // Frame → bitmap pixels through the inverse matrix, rounded to whole pixels, then clipped
        // to the bitmap; if nothing overlaps, the whole bitmap is returned.
        matrix.invert(inverse);
        RectF area = new RectF(frame);
        inverse.mapRect(area);
        Rect crop = new Rect();
        area.round(crop);
        if (!crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        // Four shade bands surround the frame: full-width bands above and below it, and side bands
        // only between its top and bottom, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
    }
}
