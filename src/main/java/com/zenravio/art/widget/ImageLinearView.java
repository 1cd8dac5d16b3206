/*
 * A vertical LinearLayout that stacks one image per URL. initView reads the spacing and a
 * placeholder drawable from styled attributes. setImages rebuilds all children on each call,
 * creating a ScaleView per URL and handing loading to ImageLoader. In the layout editor the
 * placeholder is shown instead.
 */
package com.zenravio.art.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenravio.art.R;

import java.util.List;

import unnamed.ImageLoader;

/**
 * 纵向依次显示多张图片
 */
public class ImageLinearView extends LinearLayout {

    /**
     * 图间间距
     */
    private float space;
    private int defaultBg;

    public ImageLinearView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public ImageLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Both constructors pass 0 as defStyleAttr, so only attrs and the theme supply values.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ImageLinearView, defStyleAttr, 0);
        space = array.getDimension(2, 0);
        // The placeholder serves as both the loading and the error image; it defaults to
        // R.drawable.load_img.
        defaultBg = array.getResourceId(1, R.drawable.load_img);
        array.recycle();
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setImages(List<String> imgUrls) {
        // Done before the null check so that a null or empty list leaves the view empty instead of
        // showing old images.
        removeAllViews();
        if (imgUrls == null || imgUrls.size() == 0) {
            return;
        }
        // Every child receives this same params instance, so changing it affects all the added
        // images.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < imgUrls.size(); i++) {
            ScaleView iv = new ScaleView(getContext(), 1, 1);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (isInEditMode()) {
                iv.setImageResource(defaultBg);
            } else {
                ImageLoader.displayImage(imgUrls.get(i), iv, defaultBg, defaultBg);
            }
            // The first image gets this margin too, leaving a gap above it as well.
            params.topMargin = (int) space;
            addView(iv, params);
        }
    }
}
