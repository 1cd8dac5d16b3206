package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.zenravio.art.widget.recyclelistview.PullRefreshAndLoadMoreRecycleListView;

/**
 * Pull group that lays items out in a vertical grid with two columns.
 */
public class GridRecycleGroup<T> extends BasePullRecycleGroup<T> {

    public GridRecycleGroup(Context context, boolean refreshEnabled, boolean loadMoreEnabled) {
        super(context, refreshEnabled, loadMoreEnabled);
    }

    @Override
    public void setupListView(PullRefreshAndLoadMoreRecycleListView listView) {
        // Runs from bindListView after the adapter is set, and replaces any layout manager set
        // earlier.
        listView.getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
    }

}
