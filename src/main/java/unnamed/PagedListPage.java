/*
 * A pull-to-refresh list of T items whose header shows a single detail of type E from a second
 * data source. setLoader hands the list's source to the superclass, while setDataSource keeps the
 * detail source here. Each load step fetches the detail through PageDataCallback wrapping
 * FetchCallback, so resultListener runs first, then onDataLoaded, then the finish callback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zenravio.art.widget.pullToRefresh.PullToRefreshBase;

public abstract class PagedListPage<T, E> extends PullToRefreshListGroup<T> {

    DataSource<E> dataSource;
    ResultListener2<E> resultListener;

    public PagedListPage(Context context, boolean loadEnabled, boolean needPullToRefresh) {
        super(context, loadEnabled, needPullToRefresh);
    }

    private void fetchData(FinishCallback callback, final boolean loadResult) {
        load(new FetchCallback(this, loadResult, callback));
    }

    public void load(ErrorCallback callback) {
        dataSource.load(new PageDataCallback(this, callback));
    }

    public void setResultListener(ResultListener2<E> resultListener) {
        this.resultListener = resultListener;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The comment list's source; setDataSource above takes the detail's.
     */
    public void setLoader(DataSource<T> loader) {
        super.setDataSource(loader);
    }

    @Override
    protected boolean checkLoadStep(FinishCallback callback) {
        // Every load step refetches the detail with result notification on and reports the step as
        // handled.
        fetchData(callback, true);
        return true;
    }

    @Override
    public boolean consumeLoadError(int errorCode) {
        boolean handled = false;
        // 1004: no data
        if (errorCode == 1004) {
            // No data ends refresh and loading and marks the list as having no more pages instead
            // of showing a failure; other codes return false.
            handled = true;
            completeRefresh();
            hideLoading();
            getListView().setLoadMoreSatu(PullToRefreshBase.LOAD_MORE_NO_MORE);
        }
        return handled;
    }

    @Override
    public View createHeaderView() {
        return createCustomView();
    }

    public abstract View createCustomView();

    public abstract void onDataLoaded(E data);

    public E getDetail() {
        return dataSource.getData();
    }
}
