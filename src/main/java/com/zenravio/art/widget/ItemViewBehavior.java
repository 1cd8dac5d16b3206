/*
 * A CoordinatorLayout behavior for ItemView that logs each callback, depends on every sibling and
 * reacts to vertical nested scrolls. onStartNestedScroll accepts vertical scrolls, after which
 * onNestedScroll calls animateOut on a downward consumed scroll while the view is visible, or
 * animateIn on an upward one while it is not. The no-argument constructor serves the annotation
 * path, and the two-argument one serves behaviors named in XML.
 */
package com.zenravio.art.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class ItemViewBehavior extends CoordinatorLayout.Behavior<ItemView> {

    private static final boolean SNACKBAR_BEHAVIOR_ENABLED = true;
    private Rect mTmpRect;
    /**
     * Checked in onNestedScroll so that a hide is not started while one is flagged as running.
     */
    private boolean mIsAnimatingOut;
    private float mTranslationY;

    public ItemViewBehavior() {
        super();
        Log.i("ItemViewBehavior:","onCreate0");
    }

    public ItemViewBehavior(Context context) {
        super();
        Log.i("ItemViewBehavior:","onCreate1");
    }

    public ItemViewBehavior(Context context, AttributeSet attrs) {
        super();
        Log.i("ItemViewBehavior:","onCreate2");
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ItemView child, View dependency) {
        Log.i("ItemViewBehavior:","layoutDependsOn");
        // Returning true for any sibling makes onDependentViewChanged run whenever any sibling
        // changes.
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ItemView child, View dependency) {
        Log.i("ItemViewBehavior:","onDependentViewChanged");
        if (((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).getBehavior() instanceof ItemViewBehavior) {
        }
        // True tells CoordinatorLayout that the child's size or position changed.
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, ItemView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Log.i("onStartNestedScroll:","onNestedScroll");
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // dyConsumed is the vertical distance the scrolling view consumed; a positive value means
        // the content moved toward its end.
        if (dyConsumed > 0 && !mIsAnimatingOut && child.getVisibility() == View.VISIBLE) {
            // User scrolled down and the view is currently visible -> hide it
            animateOut(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // User scrolled up and the view is currently not visible -> show it
            animateIn(child);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, ItemView child, View directTargetChild, View target, int nestedScrollAxes) {
        Log.i("onStartNestedScroll:","onStartNestedScroll");
        // The equality test accepts a purely vertical scroll; a scroll reporting both axes falls
        // through to the base Behavior, which returns false. Without acceptance here,
        // onNestedScroll is never called.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    private void animateOut(final ItemView button) {

    }

    private void animateIn(ItemView button) {

    }
}
