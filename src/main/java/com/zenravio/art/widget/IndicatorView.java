/*
 * Draws count dots in a row with currentPosition highlighted. setCount re-measures because the
 * width depends on the count, while setCurrentPosition only redraws. The dot size and gap are 6 dp
 * each, converted once when the view is built.
 */
package com.zenravio.art.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenravio.art.R;

import unnamed.ImageLoader;

/**
 * 页面指示器: one dot per page in a row, the dot of the current page in the accent colour.
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotSize;
    private final int dotSpace;
    private int count;
    private int currentPosition;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotSize = ImageLoader.dpToPx(context, 6);
        dotSpace = ImageLoader.dpToPx(context, 6);
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 dots at 12 px with 12 px gaps give 3×12 + 2×12 = 60 px plus padding; with
        // count 0, max keeps the gap term at 0.
        int width = getPaddingLeft() + getPaddingRight() + count * dotSize + Math.max(0, count - 1) * dotSpace;
        int height = getPaddingTop() + getPaddingBottom() + dotSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = dotSize / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A position outside 0..count-1 leaves every dot in the plain colour.
            paint.setColor(getResources().getColor(i == currentPosition ? R.color.c8_orange : R.color.c3_white));
            // Dot i's centre is at paddingLeft + radius + i × (dotSize + dotSpace), centred
            // vertically.
            canvas.drawCircle(getPaddingLeft() + radius + i * (dotSize + dotSpace), centerY, radius, paint);
        }
    }
}
