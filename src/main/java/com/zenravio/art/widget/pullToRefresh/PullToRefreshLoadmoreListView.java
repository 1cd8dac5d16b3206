/*
 * Pull-to-refresh around a ListView that asks for more rows when its last row comes into view. The
 * list becomes the content through addContentView, so a pull works at the list's top. A scroll
 * listener calls OnLastItemVisibleListener when load-more is on and the status is LOAD_MORE_READY.
 * initView places the header, footer and load-more footer, so the load-more flag must be set
 * before it is called.
 */
package com.zenravio.art.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down and, with load-more on, tells its listener when the
 * last row shows while the footer is ready (not loading, not out of data).
 */
public class PullToRefreshLoadmoreListView extends PullToRefreshBase {

    private final ListView listView;
    private boolean loadMoreEnabled = true;
    private OnLastItemVisibleListener onLastItemVisibleListener;

    public PullToRefreshLoadmoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addContentView(listView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount counts the list's header and footer rows too, so with the
                // load-more footer added, the listener fires once that row shows. For example,
                // first 10 and visible 6 of 16 gives 16 >= 16. onScroll repeats, so the calls go
                // on until the status leaves LOAD_MORE_READY.
                if (loadMoreEnabled && onLastItemVisibleListener != null && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount
                        && getLoadMoreStatus() == LOAD_MORE_READY) {
                    onLastItemVisibleListener.onLastItemVisible();
                }
            }
        });
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Only a flag: the load-more footer is added in initView, so a change made after it still
     * gates the listener but doesn't add or remove the footer.
     */
    public void setRefleshLoadMoreEnable(boolean refreshEnabled, boolean loadMoreEnabled) {
        setRefreshEnabled(refreshEnabled);
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * The header goes above the rows; the footer, then the load-more footer, below them.
     */
    public void initView(View header, View footer) {
        if (header != null) {
            listView.addHeaderView(header);
        }
        if (footer != null) {
            listView.addFooterView(footer);
        }
        if (loadMoreEnabled) {
            // false marks the load-more footer as not selectable, so taps on it don't reach the
            // item click listener.
            listView.addFooterView(footerView, null, false);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
    }

    /**
     * Forwards to setLoadMoreStatus, which also redraws the footer text.
     */
    public void setLoadMoreSatu(int status) {
        setLoadMoreStatus(status);
    }

    /**
     * True only for LOAD_MORE_NO_MORE.
     */
    public boolean isNoMoreDataStatus() {
        return getLoadMoreStatus() == LOAD_MORE_NO_MORE;
    }

    public void resetLoadMoreStatus() {
        setLoadMoreStatus(LOAD_MORE_READY);
    }
}
