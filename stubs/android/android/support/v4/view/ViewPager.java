// Stand-in for android.support.v4.view.ViewPager (support library v4). The r7 release on Maven
// Central lacks addOnPageChangeListener, so its ViewPager classes are left out of the unpacked r7
// and this one takes their place, working with r7's PagerAdapter. It keeps every page of the
// adapter instantiated side by side, switches pages with setCurrentItem or a horizontal swipe, and
// tells its OnPageChangeListeners.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;

public class ViewPager extends ViewGroup {

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;

    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    // The objects the adapter made for each position.
    private final ArrayList<Object> items = new ArrayList<>();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private PagerAdapter adapter;
    private int currentItem;
    private int scrollState = SCROLL_STATE_IDLE;
    private float downX;
    private float downY;
    private float lastX;
    private VelocityTracker velocityTracker;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postOnAnimation(this);
            } else {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledPagingTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            destroyItems();
        }
        this.adapter = adapter;
        currentItem = 0;
        scroller.forceFinished(true);
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        settleTo(item);
    }

    private void destroyItems() {
        adapter.startUpdate(this);
        for (int i = 0; i < items.size(); i++) {
            adapter.destroyItem(this, i, items.get(i));
        }
        adapter.finishUpdate(this);
        items.clear();
    }

    // Makes the page of every position anew.
    private void populate() {
        // Every data change destroys and re-creates all pages; the library's ViewPager keeps its
        // pages and asks getItemPosition where each one moved.
        destroyItems();
        adapter.startUpdate(this);
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.instantiateItem(this, i));
        }
        adapter.finishUpdate(this);
        currentItem = Math.max(0, Math.min(currentItem, items.size() - 1));
        requestLayout();
    }

    private int positionOf(View child) {
        for (int i = 0; i < items.size(); i++) {
            if (adapter.isViewFromObject(child, items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private int maxScrollX() {
        return Math.max(0, (items.size() - 1) * getWidth());
    }

    // Selects the page and scrolls to it, smoothly once the pager has a size.
    private void settleTo(int item) {
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
        int dx = item * getWidth() - getScrollX();
        if (dx == 0) {
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        scroller.forceFinished(true);
        // startScroll without a duration takes OverScroller's default of 250 ms, whereas the
        // library scales the settle time with distance and fling speed, up to 600 ms.
        scroller.startScroll(getScrollX(), 0, dx, 0);
        setScrollState(SCROLL_STATE_SETTLING);
        postOnAnimation(scrollStep);
    }

    private void setScrollState(int newState) {
        if (newState == scrollState) {
            return;
        }
        scrollState = newState;
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrollStateChanged(newState);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int width = getWidth();
        if (width == 0) {
            return;
        }
        int position = l / width;
        int offsetPixels = l - position * width;
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrolled(position, offsetPixels / (float) width, offsetPixels);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            if (position >= 0) {
                int left = position * width + getPaddingLeft();
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
            }
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            scrollTo(currentItem * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                if (scrollState == SCROLL_STATE_SETTLING) {
                    // A touch while a page settles catches it.
                    scroller.forceFinished(true);
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                if (scrollState != SCROLL_STATE_DRAGGING && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    lastX = ev.getX();
                    startDrag();
                }
                break;
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        // Only the event's first pointer is followed; the library tracks the active pointer across
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(ev.getX() - downX) > touchSlop) {
                    lastX = ev.getX();
                    startDrag();
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    // Dragging stops hard at the first and last page, without the library's edge
                    // glow.
                    scrollTo(Math.max(0, Math.min(x, maxScrollX())), 0);
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getXVelocity();
                    int width = Math.max(1, getWidth());
                    int page = getScrollX() / width;
                    // The library also needs a minimum drag distance before a fling counts, and
                    // without a fling it leans towards the selected page with a 0.4 or 0.6
                    // threshold instead of rounding at half a page.
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // A fling goes on to the page it was thrown towards.
                        settleTo(velocity < 0 ? page + 1 : page);
                    } else {
                        settleTo(Math.round(getScrollX() / (float) width));
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    settleTo(currentItem);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private void startDrag() {
        setScrollState(SCROLL_STATE_DRAGGING);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
