/*
 * Same pull-to-refresh, load-more recycler host as BasePullRecycleGroup, with a carousel step in
 * front of loading. checkLoadStep keeps the step it receives and asks the data source, cast to
 * PresenterHost, to load the carousel with a CarouselLoadCallback that carries this group and that
 * step. A refresh from PullRecycleGroupLoadListener re-enters checkLoadStep with the kept step
 * instead of calling reload. It also exposes the list and its header adapter, and stores a
 * carousel listener in a package-visible field.
 */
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

    boolean refreshEnabled;
    private boolean loadMoreEnabled;
    PullRefreshAndLoadMoreRecycleListView listView;
    private ViewGroup containerView;
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Set only through setCarouselListener; package-visible and not read within this class.
     */
    CarouselListener carouselListener;
    /**
     * The step given to the latest checkLoadStep, replayed on refresh. It stays null until
     * checkLoadStep has run once.
     */
    FinishCallback lastLoadStep;

    public PullRecycleGroup(Context context) {
        // Both refresh and load-more are enabled by default.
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
            T item = (T) bundle.getSerializable("key_detail_artwork");
            updateItem(pos, item);
        }
    }

    /**
     * Each call adds the decoration again to a list that already exists; bindListView applies the
     * stored one once more.
     */
    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
        if (listView != null && this.itemDecoration != null) {
            listView.getRecyclerView().addItemDecoration(itemDecoration);
        }
    }

    public void setupListView(PullRefreshAndLoadMoreRecycleListView listView) {

    }

    public void setCarouselListener(CarouselListener carouselListener) {
        this.carouselListener = carouselListener;
    }

    @Override
    public void setLoading(boolean loading) {
        listView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected boolean checkLoadStep(FinishCallback step) {
        lastLoadStep = step;
        ((PresenterHost) getDataSource()).loadCarousel(new CarouselLoadCallback(this, step));
        return true;
    }


    @Override
    public void setNoMoreData(boolean noMore) {
        if (noMore) {
            listView.setLoadMoreNoMoreData();
        } else {
            listView.setLoadMoreSuccess();
        }
    }


    @Override
    public void attachListeners() {
        listView.setOnLoadListener(new PullRecycleGroupLoadListener(this));
    }

    /**
     * Keeps the color for bindListView and applies it now if the list exists. -1 means unset
     * and is skipped.
     */
    public void setListBackgroundColor(int color) {
        this.backgroundColor = color;
        if (listView != null && color != -1) {
            containerView.setBackgroundColor(color);
        }
    }

    @Override
    public void completeRefresh() {
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    /**
     * The padding is stored for bindListView and applied now only if the list exists and the value
     * is not -1.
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

    /**
     * Here the header comes from createHeaderView() and the custom footer from createFooterView().
     */
    @Override
    public void bindListView() {
        listView = (PullRefreshAndLoadMoreRecycleListView) getRootView().findViewById(R.id.listview);
        listView.setLoadMoreEnable(loadMoreEnabled);
        listView.setRefreshEnabled(refreshEnabled);
        listView.setFooterLoadMoreOverText(getEmptyText());
        listView.initCustomHeaderAndFooter(createHeaderView(), createFooterView());
        try {
            // An adapter that is not a BaseRecycleGroupAdapter fails this cast and is rethrown as
            // a RuntimeException.
            listView.setAdapter((BaseRecycleGroupAdapter) getAdapter());
        } catch (Exception e) {
            throw new RuntimeException("必须BasePullRecycleGroup的adapter必须继承BaseRecycleGroupAdapter");
        }
        setupListView(listView);
        setListBackgroundColor(backgroundColor);
        setDividerPadding(dividerPadding);
        setItemDecoration(itemDecoration);
    }

    public PullRefreshAndLoadMoreRecycleListView getListView() {
        return listView;
    }

    public DRecyclerView.HeaderAdapter getHeaderAdapter() {
        // Valid only after bindListView has set listView.
        return listView.getHeaderAdapter();
    }

    public View createHeaderView() {
        return null;
    }

    public View createFooterView() {
        return null;
    }
}
