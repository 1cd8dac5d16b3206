/*
 * A vertical layout with a header of zero height on top and a content view that a subclass adds
 * below it, turning a downward drag at the content's top into a refresh. onInterceptTouchEvent
 * takes the gesture from the content once a move goes down past the touch slop and canPull allows
 * it. onTouchEvent then sizes the header to half the drag. On release the header either holds at
 * refreshHeight and calls onRefreshStarted, or collapses. refreshing stays set until
 * onRefreshComplete and blocks new pulls. The footer text follows loadMoreStatus, but only
 * subclasses place the footer.
 */
package com.zenravio.art.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ImageLoader;

/**
 * A pull header above a scrolling content view: pulling the content down from its top past the
 * header's height and letting go starts a refresh, which lasts until onRefreshComplete. It also
 * holds the load-more footer with its status: 1 loading, 2 ready, 3 no more data.
 */
public abstract class PullToRefreshBase extends LinearLayout {

    public static final int LOAD_MORE_LOADING = 1;
    public static final int LOAD_MORE_READY = 2;
    public static final int LOAD_MORE_NO_MORE = 3;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final TextView headerView;
    /**
     * Created here but never added to this layout; subclasses put it in their lists, and
     * showLoadMoreStatus keeps its text.
     */
    protected final TextView footerView;
    private View contentView;
    private final int touchSlop;
    /**
     * The header height a pull must reach to refresh, the height the header keeps while
     * refreshing, and the footer's minimum height.
     */
    private final int refreshHeight;
    private boolean refreshEnabled = true;
    /**
     * Set on a release past refreshHeight and cleared only by onRefreshComplete; while it is true
     * canPull refuses new pulls.
     */
    private boolean refreshing;
    /**
     * True once this view has claimed the current gesture; each ACTION_DOWN resets it.
     */
    private boolean pulling;
    /**
     * The drag distance of every move is measured from this y of the last ACTION_DOWN.
     */
    private float downY;
    private int loadMoreStatus = LOAD_MORE_READY;
    private String loadMoreOverText = "没有更多了";
    private OnRefreshListener onRefreshListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = ImageLoader.dpToPx(context, 56);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        // The header starts at height 0, so it is hidden until pulled; setHeaderHeight later
        // changes the height in these same layout params.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setMinHeight(refreshHeight);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Gives the footer its text for the initial ready status before any status is set.
        showLoadMoreStatus();
    }

    /**
     * Puts the scrolling view under the header, filling the rest of the height.
     */
    protected void addContentView(View view) {
        contentView = view;
        // Until this runs contentView is null and canPull refuses every pull.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * Called when a pull is let go past the header's height.
     */
    protected void onRefreshStarted() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        // The header collapses to zero height; its text is left as it was and stays hidden.
        setHeaderHeight(0);
    }

    public void setFooterLoadMoreOverText(String text) {
        loadMoreOverText = text;
        // Redrawn at once, so the new text shows even if the status is already LOAD_MORE_NO_MORE.
        showLoadMoreStatus();
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        showLoadMoreStatus();
    }

    /**
     * Any status other than LOAD_MORE_LOADING and LOAD_MORE_NO_MORE, LOAD_MORE_READY included,
     * shows the pull-up text.
     */
    private void showLoadMoreStatus() {
        footerView.setText(loadMoreStatus == LOAD_MORE_LOADING ? "正在加载..."
                : loadMoreStatus == LOAD_MORE_NO_MORE ? loadMoreOverText : "上拉加载更多");
    }

    private boolean canPull() {
        // canScrollVertically(-1) is false only when the content can't scroll further up, that is,
        // when it sits at its top.
        return refreshEnabled && !refreshing && contentView != null && !contentView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the rest of the gesture away from the content; while this returns
        // false the content scrolls as usual.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop && canPull()) {
            // Only a downward move counts: ev.getY() - downY is negative when the finger moves up.
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                // A down that reaches this view directly is claimed only when a pull could start,
                // so that the following moves are delivered here.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!pulling && ev.getY() - downY > touchSlop && canPull()) {
                    pulling = true;
                }
                if (pulling) {
                    // The header grows at half the finger's distance: a finger 300 px below downY
                    // gives a height of 150, and a finger above downY clamps to 0.
                    int height = (int) Math.max(0, (ev.getY() - downY) / 2);
                    setHeaderHeight(height);
                    // Switches to the release-to-refresh text once the height reaches
                    // refreshHeight, and back below it.
                    headerView.setText(height >= refreshHeight ? "松开刷新" : "下拉刷新");
                }
                return pulling;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // The threshold is checked against the height set by the last move, and only
                    // on ACTION_UP; an ACTION_CANCEL always collapses the header.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && headerView.getLayoutParams().height >= refreshHeight) {
                        refreshing = true;
                        setHeaderHeight(refreshHeight);
                        headerView.setText("正在刷新...");
                        // refreshing is set before the listener runs, so isRefreshing is true
                        // inside it, and an onRefreshComplete called from within still collapses
                        // the header afterwards.
                        onRefreshStarted();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                // An up or cancel without a pull is not consumed.
                return false;
        }
        return false;
    }

    /**
     * Changes the header's existing layout params in place; requestLayout makes the new height
     * take effect.
     */
    private void setHeaderHeight(int height) {
        headerView.getLayoutParams().height = height;
        headerView.requestLayout();
    }
}
