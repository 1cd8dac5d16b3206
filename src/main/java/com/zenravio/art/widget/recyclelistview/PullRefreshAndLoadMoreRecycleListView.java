package com.zenravio.art.widget.recyclelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pull-to-refresh and load-more recycle list of the list groups: the groups set the load-more
 * footer's status as their loads start and end.
 */
public class PullRefreshAndLoadMoreRecycleListView extends DRecyclerView {

    public PullRefreshAndLoadMoreRecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initCustomHeaderAndFooter(View header, View footer) {
        if (header != null) {
            addHeader(header);
        }
        if (footer != null) {
            addFooter(footer);
        }
    }

    public void setLoadMoreStart() {
        // While loading, scrolling to the end does not ask for more.
        setLoadMoreStatus(LOAD_MORE_LOADING);
    }

    public void setLoadMoreSuccess() {
        setLoadMoreStatus(LOAD_MORE_READY);
    }

    public void setLoadMoreNoMoreData() {
        // Load-more calls stop until the status is reset.
        setLoadMoreStatus(LOAD_MORE_NO_MORE);
    }

    public void resetLoadMoreStatus() {
        // This does the same as setLoadMoreSuccess.
        setLoadMoreStatus(LOAD_MORE_READY);
    }
}
