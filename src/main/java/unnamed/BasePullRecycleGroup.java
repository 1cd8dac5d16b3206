/*
 * Presents a paged list in a pull-to-refresh, load-more recycler view. getContainer inflates the
 * layout and keeps the container. bindListView then finds the list, applies the refresh and
 * load-more flags, the empty text, the header and footer and the adapter, calls the setupListView
 * hook, and replays the stored background color, divider padding and item decoration. The setters
 * store their value and apply it at once only when the list already exists, so they may be called
 * before or after binding. Gestures on the list reach hasMore, loadMore and reload through
 * BasePullRecycleGroupLoadListener, which reads refreshEnabled and listView directly.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.art.R;
import com.zenravio.art.widget.recyclelistview.PullRefreshAndLoadMoreRecycleListView;

/**
 * recycle listview 使用
 * 上下拉刷新
 */
public class BasePullRecycleGroup<T> extends PagedListPresenter<T> {

    /**
     * Package-visible so the load listener can check it on each refresh gesture.
     */
    boolean refreshEnabled;
    private boolean loadMoreEnabled;
    PullRefreshAndLoadMoreRecycleListView listView;
    private ViewGroup containerView;
    private RecyclerView.ItemDecoration itemDecoration;

    public BasePullRecycleGroup(Context context, boolean refreshEnabled, boolean loadMoreEnabled) {
        super(context);
        this.refreshEnabled = refreshEnabled;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void restoreDetailState(Bundle bundle) {
        // A null bundle does nothing. A bundle missing the keys gives position 0 and a null item,
        // which are Bundle's defaults.
        if (bundle != null) {
            int pos = bundle.getInt("key_detail_adapter_position");
            T item = (T) bundle.getSerializable("key_detail_artwork");
            updateItem(pos, item);
        }
    }

    /**
     * Can be called before the list exists. The decoration is kept and applied again in
     * bindListView, but each call adds it once more.
     */
    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
        if (listView != null && this.itemDecoration != null) {
            listView.getRecyclerView().addItemDecoration(itemDecoration);
        }
    }

    /**
     * Hook for subclasses that runs after the adapter is set, for example to choose a layout
     * manager.
     */
    public void setupListView(PullRefreshAndLoadMoreRecycleListView listView) {

    }

    @Override
    public void setLoading(boolean loading) {
        // INVISIBLE rather than GONE keeps the list's layout space while loading.
        listView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        if (noMore) {
            // Switches the list's footer between its no-more-data state and its
            // ready-for-next-page state.
            listView.setLoadMoreNoMoreData();
        } else {
            listView.setLoadMoreSuccess();
        }
    }


    @Override
    public void attachListeners() {
        listView.setOnLoadListener(new BasePullRecycleGroupLoadListener(this));
    }

    /**
     * Keeps the color for bindListView and applies it now if the list exists. -1 means unset
     * and is skipped.
     */
    public void setListBackgroundColor(int color) {
        this.backgroundColor = color;
        if (listView != null && color != -1) {
            // This branch writes to containerView, which getContainer sets, so getContainer must
            // run before the list is bound.
            containerView.setBackgroundColor(color);
        }
    }

    @Override
    public void completeRefresh() {
        // Ends the pull indicator only when one is showing, so this can be called after any kind
        // of load.
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    /**
     * The padding is kept in dividerPadding and replayed in bindListView. -1 means unset.
     */
    public void setDividerPadding(int padding) {
        dividerPadding = padding;
        if (listView != null && padding != -1) {
            listView.setDividerPadding(padding);
        }
    }

    @Override
    public ViewGroup getContainer() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        ViewGroup rootView = (ViewGroup) layoutInflater.inflate(R.layout.main_recycle_listview, null);
        containerView = (ViewGroup) rootView.findViewById(R.id.container);
        return rootView;
    }

    @Override
    public void bindListView() {
        // Needs getRootView to hold the layout inflated by getContainer.
        listView = (PullRefreshAndLoadMoreRecycleListView) getRootView().findViewById(R.id.listview);
        listView.setLoadMoreEnable(loadMoreEnabled);
        listView.setRefreshEnabled(refreshEnabled);
        listView.setFooterLoadMoreOverText(getEmptyText());
        listView.initCustomHeaderAndFooter(createHeaderView(), createFooterView());
        try {
            // An adapter that is not a BaseRecycleGroupAdapter fails this cast and is rethrown as
            // a RuntimeException with the message below.
            listView.setAdapter((BaseRecycleGroupAdapter) getAdapter());
        } catch (Exception e) {
            throw new RuntimeException("必须BasePullRecycleGroup的adapter必须继承BaseRecycleGroupAdapter");
        }
        setupListView(listView);
        // Replays values stored before binding; the -1 checks inside the setters skip any that
        // were never set.
        setListBackgroundColor(backgroundColor);
        setDividerPadding(dividerPadding);
        setItemDecoration(itemDecoration);
    }

    public View createHeaderView() {
        return null;
    }

    public View createFooterView() {
        return null;
    }
}
