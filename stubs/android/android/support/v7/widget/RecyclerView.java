// Stand-in for android.support.v7.widget.RecyclerView (support library v7, not served by any
// registry here). Written from its callers: it creates and binds a view for every adapter item,
// lays them out through its LayoutManager with the decorations' offsets, and scrolls them by drag,
// fling, scrollToPosition and smoothScrollToPosition, telling its scroll listeners; an adapter
// also tells its registered observers (AdapterDataObserver) of each change it announces.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * Unlike the library's RecyclerView, this list takes no part in nested scrolling and shows no edge
 * glow, so drags and flings stop at the content's bounds.
 */
public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    // One holder per adapter position, in the same order as the child views.
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final State state = new State();
    private final Rect offsets = new Rect();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private Adapter adapter;
    private LayoutManager layoutManager;
    private int contentLength;
    private int scrollState = SCROLL_STATE_IDLE;
    private int pendingScrollPosition = NO_POSITION;
    private float lastTouch;
    private VelocityTracker velocityTracker;
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollToOffset(isVertical() ? scroller.getCurrY() : scroller.getCurrX());
                postOnAnimation(this);
            } else if (scrollState == SCROLL_STATE_SETTLING) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        holders.clear();
        removeAllViews();
        this.adapter = adapter;
        if (adapter != null) {
            // An adapter updates only the last list it was set on, whereas the library lets one
            // adapter feed several lists at once.
            adapter.recyclerView = this;
            // Every item's view is created and bound here, inside setAdapter, not lazily during
            // layout as in the library.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                insertItem(i);
            }
        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    public void smoothScrollToPosition(int position) {
        if (layoutManager == null || position < 0 || position >= holders.size()) {
            return;
        }
        if (isLayoutRequested() || !isLaidOut()) {
            // The item has no place yet: scroll once the next layout has placed it.
            pendingScrollPosition = position;
        } else {
            scrollToItem(position);
        }
    }

    // Jumps to the item's start, as far as the content allows.
    public void scrollToPosition(int position) {
        if (position < 0 || position >= holders.size()) {
            return;
        }
        // Before the first layout every cell is empty, so this goes to the top; the library keeps
        // the position and applies it at the next layout.
        scroller.forceFinished(true);
        Rect cell = holders.get(position).cell;
        scrollToOffset(isVertical() ? cell.top - getPaddingTop() : cell.left - getPaddingLeft());
    }

    // Scrolls just enough to show the whole item, as the support library's smooth scroller does.
    private void scrollToItem(int position) {
        boolean vertical = isVertical();
        Rect cell = holders.get(position).cell;
        int start = vertical ? cell.top - getPaddingTop() : cell.left - getPaddingLeft();
        int end = vertical ? cell.bottom + getPaddingBottom() : cell.right + getPaddingRight();
        int offset = scrollOffset();
        int target;
        if (start < offset) {
            target = start;
        } else if (end > offset + viewportLength()) {
            target = end - viewportLength();
        } else {
            return;
        }
        target = Math.max(0, Math.min(target, maxScrollOffset()));
        scroller.forceFinished(true);
        scroller.startScroll(vertical ? 0 : offset, vertical ? offset : 0,
                vertical ? 0 : target - offset, vertical ? target - offset : 0);
        setScrollState(SCROLL_STATE_SETTLING);
        postOnAnimation(scrollStep);
    }

    void insertItem(int position) {
        int viewType = adapter.getItemViewType(position);
        ViewHolder holder = adapter.onCreateViewHolder(this, viewType);
        holder.itemViewType = viewType;
        holder.owner = this;
        holders.add(position, holder);
        addView(holder.itemView, position);
        adapter.onBindViewHolder(holder, position);
    }

    void removeItem(int position) {
        holders.remove(position).owner = null;
        removeViewAt(position);
    }

    void changeItem(int position) {
        ViewHolder holder = holders.get(position);
        if (holder.itemViewType != adapter.getItemViewType(position)) {
            removeItem(position);
            insertItem(position);
        } else {
            adapter.onBindViewHolder(holder, position);
        }
        requestLayout();
    }

    void changeAll() {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            removeItem(holders.size() - 1);
        }
        for (int i = 0; i < count; i++) {
            if (i < holders.size()) {
                changeItem(i);
            } else {
                insertItem(i);
            }
        }
    }

    // Sums the offsets that every decoration asks for around the child.
    Rect itemOffsets(View child) {
        offsets.setEmpty();
        Rect decorationOffsets = new Rect();
        for (ItemDecoration decoration : decorations) {
            decorationOffsets.setEmpty();
            decoration.getItemOffsets(decorationOffsets, child, this, state);
            offsets.left += decorationOffsets.left;
            offsets.top += decorationOffsets.top;
            offsets.right += decorationOffsets.right;
            offsets.bottom += decorationOffsets.bottom;
        }
        return offsets;
    }

    boolean isVertical() {
        return layoutManager == null || layoutManager.isVertical();
    }

    int scrollOffset() {
        return isVertical() ? getScrollY() : getScrollX();
    }

    int viewportLength() {
        return isVertical() ? getHeight() : getWidth();
    }

    private int maxScrollOffset() {
        return Math.max(0, contentLength - viewportLength());
    }

    private void scrollToOffset(int offset) {
        offset = Math.max(0, Math.min(offset, maxScrollOffset()));
        if (isVertical()) {
            scrollTo(0, offset);
        } else {
            scrollTo(offset, 0);
        }
    }

    private void setScrollState(int newState) {
        if (newState == scrollState) {
            return;
        }
        scrollState = newState;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, newState);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // onScrolled fires only when the offset moves; the library also calls it with 0 and 0
        // after a layout changes the visible range.
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        if (layoutManager != null && (MeasureSpec.getMode(widthSpec) != MeasureSpec.EXACTLY
                || MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY)) {
            int crossMode = MeasureSpec.getMode(layoutManager.isVertical() ? widthSpec : heightSpec);
            int length = layoutManager.arrange(this, width, height, crossMode);
            int cross = layoutManager.crossExtent;
            if (layoutManager.isVertical()) {
                width = resolveSize(cross + getPaddingLeft() + getPaddingRight(), widthSpec);
                height = resolveSize(length, heightSpec);
            } else {
                width = resolveSize(length, widthSpec);
                height = resolveSize(cross + getPaddingTop() + getPaddingBottom(), heightSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutManager == null) {
            return;
        }
        contentLength = layoutManager.arrange(this, r - l, b - t, MeasureSpec.EXACTLY);
        for (int i = 0; i < holders.size(); i++) {
            Rect bounds = holders.get(i).bounds;
            getChildAt(i).layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }
        if (scroller.isFinished()) {
            scrollToOffset(scrollOffset());
        }
        if (pendingScrollPosition != NO_POSITION) {
            int position = pendingScrollPosition;
            pendingScrollPosition = NO_POSITION;
            if (position < holders.size()) {
                scrollToItem(position);
            }
        }
    }

    /** Public, as in the library: the list's own scroll, which is its content offset here. */
    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return isVertical() ? Math.max(contentLength, getHeight()) : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return isVertical() ? super.computeHorizontalScrollRange() : Math.max(contentLength, getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (layoutManager == null) {
            return false;
        }
        float position = isVertical() ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = position;
                if (!scroller.isFinished()) {
                    // A touch during a fling catches the list.
                    scroller.forceFinished(true);
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(position - lastTouch) > touchSlop) {
                    lastTouch = position;
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (layoutManager == null) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
        boolean vertical = isVertical();
        float position = vertical ? e.getY() : e.getX();
        // Only the event's first pointer is followed; the library tracks the active pointer when a
        // second finger goes down or up.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = position;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(position - lastTouch) > touchSlop) {
                    lastTouch = position;
                    startDrag();
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    scrollToOffset(scrollOffset() + (int) (lastTouch - position));
                    lastTouch = position;
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) -(vertical ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity());
                if (scrollState == SCROLL_STATE_DRAGGING && Math.abs(velocity) > minFlingVelocity) {
                    int offset = scrollOffset();
                    scroller.fling(vertical ? 0 : offset, vertical ? offset : 0, vertical ? 0 : velocity,
                            vertical ? velocity : 0, 0, vertical ? 0 : maxScrollOffset(), 0,
                            vertical ? maxScrollOffset() : 0);
                    setScrollState(SCROLL_STATE_SETTLING);
                    postOnAnimation(scrollStep);
                } else {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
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

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children get plain MarginLayoutParams; the library gives RecyclerView.LayoutParams, a
        // subclass of it.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;
        private final ArrayList<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.changeAll();
            }
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            if (recyclerView != null) {
                recyclerView.changeItem(position);
            }
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeChanged(position, 1);
            }
        }

        public final void notifyItemInserted(int position) {
            if (recyclerView != null) {
                // Changes take effect at once, without the library's item animations.
                recyclerView.insertItem(position);
            }
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeInserted(position, 1);
            }
        }

        public final void notifyItemRemoved(int position) {
            if (recyclerView != null) {
                recyclerView.removeItem(position);
            }
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeRemoved(position, 1);
            }
        }
    }

    // Told of every change an adapter announces (a wrapping adapter follows the one it wraps).
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        RecyclerView owner;
        int itemViewType;
        // Where the layout manager placed the item, in the list's scrolled coordinates, without
        // and with its margins and decoration offsets.
        final Rect bounds = new Rect();
        final Rect cell = new Rect();

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return owner == null ? NO_POSITION : owner.holders.indexOf(this);
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        // Size across the scrolling direction that the items took in the last arrange.
        int crossExtent;

        abstract boolean isVertical();

        // Measures every child and stores its place in its holder; returns the length of the
        // content along the scrolling direction, padding included. crossMode is the measure mode
        // of the size across the scrolling direction.
        abstract int arrange(RecyclerView parent, int width, int height, int crossMode);
    }

    /**
     * Decorations only add offsets here; the library also calls their onDraw and onDrawOver, which
     * this class lacks.
     */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static class State {
    }
}
