package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.art.R;
import com.zenravio.art.widget.recyclelistview.DRecyclerView;
import com.zenravio.art.widget.recyclelistview.PullRefreshAndLoadMoreRecycleListView;

/**
 * recycle listview 使用
 * 上下拉刷新
 */
public class PullRecycleGroup<T> extends PagedListPresenter<T> {

    /**
     * Same as BasePullRecycleGroup, but refreshing also reloads the carousel for the current item.
     */
    boolean refreshEnabled;
    private boolean loadMoreEnabled;
    PullRefreshAndLoadMoreRecycleListView listView;
    private ViewGroup containerView;
    private RecyclerView.ItemDecoration itemDecoration;
    CarouselListener detailListener;
    FinishCallback currentItem;

    public PullRecycleGroup(Context context) {
        this(context, true, true);
    }

    public PullRecycleGroup(Context context, boolean refreshEnabled, boolean loadMoreEnabled) {
        super(context);
        this.refreshEnabled = refreshEnabled;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void restoreDetailState(Bundle bundle) {
        if (bundle != null) {
            int pos = bundle.getInt("key_detail_adapter_position");
            T t = (T) bundle.getSerializable("key_detail_artwork");
            updateItem(pos, t);
        }
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
        if (listView != null && this.itemDecoration != null) {
            listView.getRecyclerView().addItemDecoration(itemDecoration);
        }
    }

    public void setupListView(PullRefreshAndLoadMoreRecycleListView listView) {

    }

    public void setDetailListener(CarouselListener detailListener) {
        this.detailListener = detailListener;
    }

    @Override
    public void setLoading(boolean loading) {
        listView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Remembers the item so a pull-to-refresh can reload it. The data source must be a
     * PresenterHost, or the cast throws.
     */
    @Override
    protected boolean checkLoadStep(FinishCallback item) {
        currentItem = item;
        ((PresenterHost) getDataSource()).loadCarousel(new CarouselLoadCallback(this, item));
        return true;
    }


    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            listView.setLoadMoreNoMoreData();
        } else {
            listView.setLoadMoreSuccess();
        }
    }


    @Override
    public void onRefresh() {
        listView.setOnLoadListener(new PullRecycleGroupLoadListener(this));
    }

    /**
     * Stores the value in currentPage and uses it as a background color. -1 means unset and is
     * skipped.
     */
    public void onLoadState(int count) {
        this.currentPage = count;
        if (listView != null && count != -1) {
            containerView.setBackgroundColor(count);
        }
    }

    @Override
    public void showEmpty() {
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    public void setDividerPadding(int padding) {
        startPage = padding;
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

    /**
     * Here the header comes from refreshAdapter() and the custom footer from showCustomView().
     */
    @Override
    public void onCompleted() {
        listView = (PullRefreshAndLoadMoreRecycleListView) getRootView().findViewById(R.id.listview);
        listView.setLoadMoreEnable(loadMoreEnabled);
        listView.setRefreshEnabled(refreshEnabled);
        listView.setFooterLoadMoreOverText(getEmptyText());
        listView.initCustomHeaderAndFooter(refreshAdapter(), showCustomView());
        try {
            listView.setAdapter((BaseRecycleGroupAdapter) getAdapter());
        } catch (Exception e) {
            throw new RuntimeException("必须BasePullRecycleGroup的adapter必须继承BaseRecycleGroupAdapter");
        }
        setupListView(listView);
        onLoadState(currentPage);
        setDividerPadding(startPage);
        setItemDecoration(itemDecoration);
    }

    public PullRefreshAndLoadMoreRecycleListView markNeedLoad() {
        return listView;
    }

    public DRecyclerView.HeaderAdapter getHeaderAdapter() {
        return listView.getHeaderAdapter();
    }

    public View refreshAdapter() {
        return null;
    }

    public View showCustomView() {
        return null;
    }
}
