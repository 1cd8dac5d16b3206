/*
 * A ViewGroup tied to CoordinatorLayout through the DefaultBehavior annotation, so it gets an
 * ItemViewBehavior without one being declared in XML.
 */
package com.zenravio.art.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * CoordinatorLayout reads this annotation only when the view's layout params do not already name a
 * behavior.
 */
@CoordinatorLayout.DefaultBehavior(value = ItemViewBehavior.class)
public class ItemView extends ViewGroup {
    private FloatingActionButton fab;
    private HWRatioImageView rivArtCover;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }
}
