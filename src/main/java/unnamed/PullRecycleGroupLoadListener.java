/*
 * Passes list gestures to PullRecycleGroup. Load-more fetches the next page while hasMore is true.
 * Refresh resets the footer and runs checkLoadStep again with the last kept step, so the carousel
 * reloads first; before any step has been kept, null is passed.
 */
package unnamed;

import com.zenravio.art.widget.recyclelistview.DRecyclerView;

class PullRecycleGroupLoadListener implements DRecyclerView.OnLoadListener {
    final PullRecycleGroup owner;

    PullRecycleGroupLoadListener(PullRecycleGroup owner) {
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
            owner.checkLoadStep(owner.lastLoadStep);
        }
    }
}
