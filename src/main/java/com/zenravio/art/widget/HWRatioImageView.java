/*
 * An ImageView that forces its measured size to a fixed ratio. init reads the ratio and the
 * keep-width flag from styled attributes, defaulting to 1 and true. onMeasure derives one side
 * from the other and passes both sides to the superclass as exact specs. setRadio and setKeepWidth
 * change these inputs; only setRadio requests a new layout.
 */
package com.zenravio.art.widget;

import com.zenravio.art.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;


/**
 * @description 保持宽高比例的ImageView
 */
public class HWRatioImageView extends ImageView {

    /**
     * Height divided by width; the default of 1 gives a square.
     */
    private float radio;//宽高比
    private boolean isKeepWidth = true;//是否保持宽度不变

    public HWRatioImageView(Context context) {
        this(context, null);
    }

    public HWRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HWRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs,defStyleAttr);
    }

    private void init(AttributeSet attrs,int defStyleAttr){
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.HWRatioImageView);
        // Indexes 0 and 1 are positions in R.styleable.HWRatioImageView, so they must match the
        // order in which the attributes are declared.
        radio = array.getFloat(0,1f);
        isKeepWidth = array.getBoolean(1,true);
        array.recycle();
    }

    /**
     * 是否保持宽度不变
     *
     * @param isKeepWidth
     */
    public void setKeepWidth(boolean isKeepWidth) {
        // No requestLayout here, so the new mode only takes effect on the next measure pass.
        this.isKeepWidth = isKeepWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of each spec is used and the mode is ignored, so a spec with size 0
        // gives 0 for the kept side.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // When radio is zero or negative, both sizes pass through unchanged and the division below
        // is never reached.
        if (radio > 0) {
            if (isKeepWidth) {
                // Example: a width of 300 and a radio of 1.5 give a height of 450; the cast drops
                // any fraction.
                measuredHeight = (int) (measuredWidth * radio);
            }
            if (!isKeepWidth) {
                // Height is kept and width becomes height divided by radio. With radio 0.5 and a
                // height of 200, the width is 400.
                measuredWidth = (int) (measuredHeight / radio);
            }
        }
        // Both specs become EXACTLY, so the superclass keeps these sizes whatever the drawable's
        // size.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }

    public void setRadio(float radio) {
        this.radio = radio;
        requestLayout();
    }
}
