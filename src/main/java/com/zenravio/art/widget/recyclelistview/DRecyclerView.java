/*
 * A RecyclerView whose adapter is always a HeaderAdapter, put into the pull layout as its content.
 * The list's own adapter, set through setAdapter, is wrapped so that its rows sit between the
 * header views and the footer views. The load-more footer comes last, and only while there are
 * items. A scroll listener calls checkLoadMore, which asks OnLoadListener for more when that last
 * position is the last one visible and the status is ready. A pull goes to
 * OnLoadListener.onRefresh instead of the base's listener.
 */
package com.zenravio.art.widget.recyclelistview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenravio.art.widget.pullToRefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView (a vertical list unless its layout manager is changed) under a pull header, with
 * header views above the adapter's items and footer views below them. A pull tells the listener
 * to refresh; reaching the last row while the load-more footer is ready tells it to load more.
 */
public class DRecyclerView extends PullToRefreshBase {

    public interface OnLoadListener {
        void onLoadMore();

        void onRefresh();
    }

    private final RecyclerView recyclerView;
    private final HeaderAdapter headerAdapter = new HeaderAdapter();
    private OnLoadListener onLoadListener;

    public DRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // checkLoadMore casts the layout manager to LinearLayoutManager, so a replacement has to
        // be one or a subclass of it.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(headerAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checking when scrolling stops also catches a list that comes to rest with its
                // last row already showing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A positive dy means the list moved toward its end; scrolling back up never
                // triggers a load.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
        // The list is added only after its adapter and listener are set, so it is complete when it
        // becomes the pull content.
        addContentView(recyclerView);
    }

    private void checkLoadMore() {
        // loadMoreView must be set and items must exist, so the last position is the load-more
        // footer. With 1 header, 10 items, 1 footer and load-more on, there are 13 positions, and
        // this fires once position 12 is the last visible. It fires again on each check until the
        // status leaves LOAD_MORE_READY.
        if (onLoadListener != null && headerAdapter.loadMoreView != null && headerAdapter.itemCount() > 0
                && getLoadMoreStatus() == LOAD_MORE_READY
                && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()
                == headerAdapter.getItemCount() - 1) {
            onLoadListener.onLoadMore();
        }
    }

    @Override
    protected void onRefreshStarted() {
        if (onLoadListener != null) {
            onLoadListener.onRefresh();
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public HeaderAdapter getHeaderAdapter() {
        return headerAdapter;
    }

    /**
     * The adapter can't be null, since HeaderAdapter.setAdapter registers an observer on it.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        headerAdapter.setAdapter(adapter);
    }

    public void addHeader(View header) {
        // Header views show in the order they were added, above every item.
        headerAdapter.headers.add(header);
        headerAdapter.notifyDataSetChanged();
    }

    public void addFooter(View footer) {
        headerAdapter.footers.add(footer);
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * With load-more on, the footer showing its status follows the items (once there are any).
     */
    public void setLoadMoreEnable(boolean enabled) {
        // footerView comes from the base class, so this row's text follows setLoadMoreStatus.
        headerAdapter.loadMoreView = enabled ? footerView : null;
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps the list's adapter: positions count the header views first, so an item's position is
     * its adapter position plus the number of headers.
     */
    public static class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // A header or footer has the type TYPE_FIXED minus its index in fixedViews.
        private static final int TYPE_FIXED = -1000;
        /**
         * Gives each distinct fixed view its own type, so a recycled box only ever holds the same
         * view again. The first view met gets -1000 and the second -1001. The list only grows.
         */
        private final List<View> fixedViews = new ArrayList<>();
        final List<View> headers = new ArrayList<>();
        final List<View> footers = new ArrayList<>();
        /**
         * Null while load-more is off; otherwise shown after the footers once the wrapped adapter
         * has items.
         */
        View loadMoreView;
        private RecyclerView.Adapter adapter;

        public boolean isHeaderAdd() {
            return !headers.isEmpty();
        }

        void setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            // Changes in the wrapped adapter arrive at its own positions, which differ from the
            // wrapped list's by the header count; each of these observer calls is passed on as a
            // full change.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            });
            notifyDataSetChanged();
        }

        int itemCount() {
            // Zero before an adapter is set, so the headers and footers show alone.
            return adapter == null ? 0 : adapter.getItemCount();
        }

        private boolean isItem(int position) {
            // With 2 headers and 5 items, positions 2 to 6 are items.
            return position >= headers.size() && position < headers.size() + itemCount();
        }

        private View fixedView(int position) {
            if (position < headers.size()) {
                return headers.get(position);
            }
            // Turns the position into an index past the items: with 2 headers, 5 items and 1
            // footer, position 7 gives 0 (that footer) and position 8 gives 1 (loadMoreView).
            position -= headers.size() + itemCount();
            return position < footers.size() ? footers.get(position) : loadMoreView;
        }

        @Override
        public int getItemCount() {
            // The load-more row is counted only when there is at least one item, so an empty list
            // never shows it.
            int loadMore = loadMoreView != null && itemCount() > 0 ? 1 : 0;
            return headers.size() + itemCount() + footers.size() + loadMore;
        }

        @Override
        public int getItemViewType(int position) {
            if (isItem(position)) {
                // The wrapped adapter sees its own positions, shifted back by the header count.
                // Its types must stay above TYPE_FIXED, or onCreateViewHolder takes them for fixed
                // views.
                return adapter.getItemViewType(position - headers.size());
            }
            View view = fixedView(position);
            if (!fixedViews.contains(view)) {
                fixedViews.add(view);
            }
            return TYPE_FIXED - fixedViews.indexOf(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Fixed types are TYPE_FIXED or lower, so every higher type is created by the wrapped
            // adapter.
            if (viewType > TYPE_FIXED) {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            // The view sits in a box of its own, so it can move to another position's box.
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FixedHolder(box);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (isItem(position)) {
                adapter.onBindViewHolder(holder, position - headers.size());
                return;
            }
            View view = fixedView(position);
            FrameLayout box = (FrameLayout) holder.itemView;
            // A box is reused only for its own view, so normally the view is already inside it.
            // Otherwise the view leaves its old parent first, since a view can have only one
            // parent, and replaces what the box held.
            if (view.getParent() != box) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                box.removeAllViews();
                box.addView(view);
            }
        }
    }

    /**
     * Holds only the box that onBindViewHolder fills with a fixed view.
     */
    static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
