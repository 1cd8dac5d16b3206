/*
 * A vertical ScrollView that decides when to take a drag away from a nested recycler list and when
 * to let it pass through. On down it records the first pointer's id and starting Y. On a move it
 * declines an upward swipe once its content is scrolled to the bottom, and otherwise falls back to
 * ScrollView's own interception. Before any of this, if a list was set through setRecyclerView and
 * it can still scroll up, the scroll view steps aside entirely. With no list set, only the bottom
 * check applies.
 */
package com.zenravio.art.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zenravio.art.R;
import com.zenravio.art.ui.BaseActivity;
import com.zenravio.art.widget.recyclelistview.DRecyclerView;

public class ProfileScrollView extends ScrollView {


    private FrameLayout layTop;
    private FrameLayout layList;
    private View list;
    private View header;
    private int action_size;
    private LinearLayout child;
    private BaseActivity activity;

    private static final int INVALID_POINTER = -1;

    /**
     * Holds the pointer that started the current gesture, or INVALID_POINTER between gestures, so
     * moves follow that finger only.
     */
    private int mActivePointerId = INVALID_POINTER;

    public ProfileScrollView(Context context) {
        this(context, null);
    }

    public ProfileScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
    }

    public void addHeader(View header) {
        this.header = header;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);

        // While the inner list can still scroll up, leave the gesture to it
        if (recyclerView != null && ViewCompat.canScrollVertically(recyclerView.getRecyclerView(), -1)) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Index 0 is the first finger down; its id stays stable even if other pointers
                // join and indexes shift.
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                final float initialMotionY = getMotionEventY(ev, mActivePointerId);
                // getMotionEventY returns -1 when the pointer id is not found in this event.
                if (initialMotionY == -1) {
                    return false;
                }
                mInitialMotionY = initialMotionY;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resetting here makes any move that arrives without a new down return false at
                // the check below.
                mActivePointerId = INVALID_POINTER;
                break;
            case MotionEvent.ACTION_MOVE: {
                if (mActivePointerId == INVALID_POINTER) {
                    return false;
                }
                final float y = getMotionEventY(ev, mActivePointerId);
                float dy = y - mInitialMotionY;
                // With a child measuring 2000, a height of 800 and scrollY 1200, 2000 <= 2000
                // means the content is at its end, so an upward finger (negative dy) is not
                // intercepted and reaches the children.
                if (dy < 0 && getChildAt(0).getMeasuredHeight() <= getHeight() + getScrollY()) {
                    return false;
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (this.getChildCount() > 0) {
            // The first child must be a LinearLayout, or the cast throws ClassCastException during
            // layout.
            child = (LinearLayout) this.getChildAt(0);
        }

        getContext().getResources().getColor(R.color.primary);

    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Empties layTop only when it exists, but always drops the header reference.
     */
    public void removeHeader() {
        if (layTop != null) {
            layTop.removeAllViews();
        }
        header = null;
    }

    private float mInitialMotionY;

    /**
     * Converts the pointer id to its index in this event, since indexes can differ between events.
     */
    private float getMotionEventY(MotionEvent ev, int activePointerId) {
        final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
        if (index < 0) {
            return -1;
        }
        return MotionEventCompat.getY(ev, index);
    }


    private DRecyclerView recyclerView;

    /**
     * The view must be a DRecyclerView or the cast throws; passing null turns off the
     * can-scroll-up check.
     */
    public void setRecyclerView(View view) {
        recyclerView = (DRecyclerView) view;
    }
}
