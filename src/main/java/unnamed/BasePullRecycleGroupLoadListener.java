/*
 * Passes list gestures to the group. Load-more shows the footer spinner and fetches the next page
 * only while hasMore is true. Refresh resets the footer and reloads, but only when refreshing was
 * enabled at construction.
 */
package unnamed;

import com.zenravio.art.widget.recyclelistview.DRecyclerView;

class BasePullRecycleGroupLoadListener implements DRecyclerView.OnLoadListener {
    final BasePullRecycleGroup owner;

    BasePullRecycleGroupLoadListener(BasePullRecycleGroup owner) {
        this.owner = owner;

    }

    @Override
    public void onLoadMore() {
        if (owner.hasMore()) {
            owner.listView.setLoadMoreStart();
            owner.loadMore();
        }
    }

    @Override
    public void onRefresh() {
        if (owner.refreshEnabled) {
            owner.listView.resetLoadMoreStatus();
            owner.reload();
        }
    }
}
