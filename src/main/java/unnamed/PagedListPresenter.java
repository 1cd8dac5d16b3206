/*
 * Drives a paged list on a PageController by wiring a DataSource to an ItemListAdapter and
 * switching between loading, empty and failure states. setupView attaches a container and, when
 * there is no custom one, starts a load if one is needed. reload asks the source for the first
 * page through PageLoadCallback, and loadMore asks for the next page through RefreshCallback,
 * whose success reaches the adapter through postUpdateAdapter. setDataSource and setAdapter must
 * come before setupView, since reload calls the source directly.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagedListPresenter<E> extends PageController implements PageHost {

    private DataSource<E> dataSource;
    private ItemListAdapter<E> adapter;
    private boolean loading;
    private String emptyText;
    /**
     * loadMoreIfNeeded does nothing unless this is true. loadData sets it, and markNeedLoad sets
     * it when the source is missing or empty.
     */
    public boolean needLoad = false;
    /**
     * -1 means unset; loadMoreIfNeeded then passes 0 to showLoadingWithColor.
     */
    protected int dividerPadding = -1;
    protected int backgroundColor = -1;
    /**
     * reload clears this, and loadMore only asks the source for another page while it is true.
     */
    boolean hasMore;
    /**
     * Set by the first refreshAdapter; addItem uses it to choose between a full setItems and a
     * plain notify.
     */
    private boolean dataLoaded;
    private View customView;
    private ViewGroup customContainer;
    private Context context;

    public PagedListPresenter(Context context){
        this.context = context;
        this.emptyText = "没有更多了";
        this.hasMore =  false;
        this.dataLoaded = false;
    }

    void resetData(){
        reload();
    }

    /**
     * Skipped while loading is true; handleLoadError sets that flag and a new load (loadData, the
     * retry) clears it.
     */
    void updateAdapter(){
        if (!loading){
            refreshAdapter();
            if (adapter != null && adapter.getCount() > 0){
                hideLoading();
            }
        }
    }

    @Override
    public void loadData(){
        // Clearing loading first lets updateAdapter apply results again after an earlier
        // handleLoadError.
        loading = false;
        needLoad = true;
        loadMoreIfNeeded();
    }

    public void updateItem(int position, E data){
        if (adapter instanceof BaseRecycleGroupAdapter) { // 如果是 RecycleGroup
            // Null data means delete: the row leaves the adapter, and once the source has no data,
            // 1004 (the code showLoadState treats as empty) is shown.
            if (data == null){ // 删除
                ((BaseRecycleGroupAdapter<?, ?>) adapter).removeItem(position);
                dataSource.setItem(position, data);
                if (!dataSource.hasData()){ // 数据源已空
                    showLoadState(1004);
                }
            } else {
                dataSource.setItem(position, data);
                ((BaseRecycleGroupAdapter<E, ?>) adapter).replaceItem(position, data);
            }

        } else {
            dataSource.setItem(position, data);
            if (dataSource.hasData()){ // 如果不为空
                adapter.notifyDataSetChanged();
            } else { // 已空
                showLoadState(1004);
            }
        }

    }

    public void setDataSource(DataSource<E> dataSource){
        this.dataSource = dataSource;
    }

    public void setAdapter(ItemListAdapter<E> adapter){
        this.adapter = adapter;
    }

    public boolean consumeLoadError(int code){
        return false;
    }

    /**
     * Returning true hands loading to the subclass, which must later call onFinish on the given
     * step. That call reaches resetData and so reload; without it, no reload happens on this path.
     */
    protected boolean checkLoadStep(FinishCallback step){
        return false;
    }

    @Override
    public void setupView(){
        attachContainer(false);
    }

    public void handleLoadError(int code){
        // loading stays true until the next loadData, so updateAdapter calls do nothing meanwhile.
        loading = true;
        showLoading();
        if (FailMessages.isKnownCode(code)){
            showLoadState(code);
        }
    }

    public void addItem(int index, E data){
        dataSource.addItem(index, data);
        if (dataSource.hasData()){ // 加入
            // Until refreshAdapter has run once, the whole list is pushed with setItems; after
            // that a notify is enough.
            if (!dataLoaded) {
                refreshAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            showLoadState(1004);
        }
    }

    @Override
    public void onDismiss(){
        attachContainer(true);
    }

    /**
     * reset clears the container first, as onDismiss does. When getRootView is null, a null
     * createContainer gives the default container with the list, listeners and a load, while a
     * custom container is attached without loading.
     */
    private void attachContainer(boolean reset){
        if (reset){
            setContainer(null);
        }
        if (getRootView() == null) {
            customContainer = createContainer();
            if (customContainer == null) {
                setContainer(getContainer());
                bindListView();
                attachListeners();
                markNeedLoad();
                loadMoreIfNeeded();
            } else {
                setContainer(customContainer);
            }
        }
    }

    public void loadMoreIfNeeded(){
        if (needLoad){
            if (canLoadMore()){
                showLoadingWithColor(backgroundColor == -1 ? 0 : backgroundColor);
            }
            // With the default false, reload runs at once; a subclass that returns true defers it
            // to PagedListRefreshStep.
            if (!checkLoadStep(PagedListRefreshStep.create(this))){
                reload();
            }
        }
    }

    public void postUpdateAdapter(){
        post(PagedListLoadMoreRunnable.create(this));
    }

    public void reload(){
        hasMore = false;
        dataSource.load(new PageLoadCallback(this));
    }

    public void loadMore(){
        if (hasMore){
            dataSource.loadMore(new RefreshCallback(this));
        }
    }

    public ViewGroup createContainer(){
        return null;
    }

    public View createEmptyView() {
        return null;
    }

    public ItemListAdapter getAdapter(){
        return adapter;
    }

    protected Context getContext() {
        return context;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public String getEmptyText() {
        return emptyText;
    }

    /**
     * Only decides whether loadMoreIfNeeded shows the loading view; the load itself still runs.
     */
    public boolean canLoadMore() {
        return true;
    }

    public DataSource<E> getDataSource(){
    	return dataSource;
    }

    private void markNeedLoad(){
        if (dataSource == null || !dataSource.hasData()){
            needLoad = true;
        }
    }

    private void refreshAdapter(){
        dataLoaded = true;
        adapter.setItems(dataSource.getItems());
        adapter.notifyDataSetChanged();
    }

    private void showCustomView(){
        if (customView == null){
            customView = createEmptyView();
        }
        // Clearing first keeps repeated empty states from stacking views.
        getLoadingView().removeAllViews();
        getLoadingView().addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void showLoadState(int code){
        if (!isLoadingVisible()){
            showLoading();
        }
        if (code == 1004){
            // Rebuilt on each 1004, so createEmptyView runs every time. A null result leaves the
            // loading view as it was, and showFailure still runs below.
            customView = createEmptyView();
            if (customView != null){
                showCustomView();
            }
        }
        showFailure(code);
    }
}
