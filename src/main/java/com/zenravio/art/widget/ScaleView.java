/*
 * Sizes an ImageView to a fixed width-to-height ratio, taken from the constructor or from styled
 * attributes. When type is 0, height is derived from the offered width; any other type derives
 * width from the offered height. Both results are rounded up and then forced with EXACTLY.
 */
package com.zenravio.art.widget;

import com.zenravio.art.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;


/**
 * 依据type的值，来动态设置ImageView的width or height
 */
public class ScaleView extends ImageView {
    private int mRatioWidth;
    private int mRatioHeight;
    private int type;

    /**
     * This constructor leaves type at 0, so height always follows width.
     */
    public ScaleView(Context context, int width, int height) {
        super(context);
        this.mRatioHeight = height;
        this.mRatioWidth = width;
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleView);
        // 得到宽高比例
        mRatioWidth = a.getInteger(0, 1);
        // Both ratio parts default to 1, giving a square.
        mRatioHeight = a.getInteger(1, 1);
        type = a.getInt(2, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (type == 0) {
            // With a 16:9 ratio and a 1080 width, 9/16*1080 = 607.5 is rounded up to 608.
            int h = (int) Math.ceil((float) mRatioHeight / mRatioWidth * MeasureSpec.getSize(widthMeasureSpec));
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        } else {
            // Uses the height spec's size whatever its mode, so an unspecified height can yield a
            // width of 0.
            int w = (int) Math.ceil((float) mRatioWidth / mRatioHeight
                    * MeasureSpec.getSize(heightMeasureSpec));
            super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), heightMeasureSpec);
        }

    }
}
