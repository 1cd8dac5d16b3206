/*
 * Drives a pull-to-refresh list with load-more. getContainer inflates the layout. bindListView
 * then finds the list, sets the refresh and load-more flags, header and footer, attaches the
 * adapter, and replays the stored colour and padding. attachListeners connects forwarders that
 * call back into dispatchItemClick, onRefreshTriggered and onLastItemVisible. Paging (reload,
 * loadMore, hasMore) comes from the superclass; this class maps that state onto the list's
 * load-more footer.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenravio.art.R;
import com.zenravio.art.widget.pullToRefresh.PullToRefreshBase;
import com.zenravio.art.widget.pullToRefresh.PullToRefreshLoadmoreListView;

/**
 * Pull-to-refresh list presenter. The list view exists only after bindListView, so methods touching
 * it must not run earlier.
 */
public class PullToRefreshListGroup<T> extends PullListGroup<T>
{
    /**
     * Null until bindListView runs; setLoading, setNoMoreData, attachListeners, completeRefresh
     * and the forwarded handlers use it without a null check.
     */
    private PullToRefreshLoadmoreListView listView;

    public PullToRefreshListGroup(Context context, boolean pullRefresh, boolean loadMore)
    {
        super(context, pullRefresh, loadMore);
    }

    // The list has a header row, so list positions are shifted by one.
    final void dispatchItemClick(AdapterView parent, View view, int position, long id)
    {
        // Example with three items: position 0 is dropped, position 1 becomes index 0, and
        // position 3 becomes index 2. Position 4 fails 3 + 1 > 4 and is dropped.
        if (position - 1 >= 0 && getAdapter().getCount() + 1 > position && getItemClickListener() != null)
        {
            getItemClickListener().onItemClick(parent, view, (position - 1), id);
        }
    }

    void onRefreshTriggered(PullToRefreshBase refreshView)
    {
        // Clearing the load-more state first lets a list that had reached its end page again after
        // the refresh.
        listView.resetLoadMoreStatus();
        reload();
    }

    void onLastItemVisible()
    {
        // Loading starts only when the view is not in its no-more state and the presenter reports
        // more pages. The footer is switched to loading before the request is made.
        if (!listView.isNoMoreDataStatus() && hasMore())
        {
            listView.setLoadMoreSatu(PullToRefreshBase.LOAD_MORE_LOADING);
            loadMore();
        }
    }

    public PullToRefreshLoadmoreListView getListView()
    {
        return listView;
    }

    /**
     * Returns null by default, so initView gets no extra footer; subclasses may override this.
     */
    public View getFooterView()
    {
        return null;
    }

    @Override
    public void setLoading(boolean loading)
    {
        // INVISIBLE rather than GONE keeps the list's space in the layout while loading.
        listView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setNoMoreData(boolean noMore)
    {
        // Maps the paging flag onto the footer: true shows the end state, false puts it back to
        // ready.
        if (noMore)
            listView.setLoadMoreSatu(PullToRefreshBase.LOAD_MORE_NO_MORE);
        else
            listView.setLoadMoreSatu(PullToRefreshBase.LOAD_MORE_READY);
    }

    @Override
    public void attachListeners()
    {
        // Refresh and load-more listeners are attached only when enabled, while item clicks are
        // always wired.
        if (isRefreshEnabled())
            listView.setOnRefreshListener(ListRefreshForwarder.create(this));
        if (isLoadMoreEnabled())
            listView.setOnLastItemVisibleListener(LastItemForwarder.create(this));
        listView.setOnItemClickListener(ItemClickForwarder.create(this));
    }

    public void setListBackgroundColor(int color)
    {
        // The value is stored even before the list view exists, so bindListView can apply it later;
        // -1 means nothing is applied.
        backgroundColor = color;
        if ((this.listView != null) && (color != -1))
            this.listView.setBackgroundColor(color);
    }

    @Override
    public void completeRefresh()
    {
        // onRefreshComplete is called only while a refresh is in progress.
        if (listView.isRefreshing())
            listView.onRefreshComplete();
    }

    @TargetApi(14)
    public void setListDividerPadding(int padding)
    {
        // Stored for replay in bindListView; -1 skips applying it.
        dividerPadding = padding;
        if ((listView != null) && (padding != -1))
            listView.setDividerPadding(padding);
    }

    @Override
    public ViewGroup getContainer()
    {
        // Inflated with a null parent, so the root element's layout attributes are not resolved
        // against any parent here.
        return (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.main_pull_listview, null);
    }

    @Override
    public void bindListView()
    {
        listView = (PullToRefreshLoadmoreListView) getRootView().findViewById(R.id.list);
        listView.setRefleshLoadMoreEnable(isRefreshEnabled(), isLoadMoreEnabled());
        // getEmptyText supplies the footer's text for the state where loading is over.
        listView.setFooterLoadMoreOverText(getEmptyText());
        listView.initView(createHeaderView(), getFooterView());
        try
        {
            // The adapter must be a LayoutInflaterAdapter; a failed cast is rethrown as a
            // RuntimeException with a fixed message.
            listView.setAdapter((LayoutInflaterAdapter) getAdapter());
        }
        catch (Exception e)
        {
            throw new RuntimeException("必须BasePullListGroup的adapter必须继承BaseGroupAdapter");
        }
        // Replays values the setters stored before the list existed; a stored -1 is skipped there.
        setListBackgroundColor(backgroundColor);
        setListDividerPadding(dividerPadding);
    }


    /**
     * Returns null by default; subclasses override this to give initView a header view.
     */
    public View createHeaderView()
    {
        return null;
    }
}
