/*
 * Adds two switches, pull-to-refresh and load-more, plus an optional item click listener, to a
 * paged list presenter. Subclasses read these values when wiring their list view.
 */
package unnamed;

import android.content.Context;
import android.widget.AdapterView;

public abstract class PullListGroup<T> extends PagedListPresenter<T>
{
    /**
     * Only the constructor sets this flag and loadMoreEnabled below.
     */
    private boolean refreshEnabled;
    private boolean loadMoreEnabled;
    /**
     * May stay null; anyone calling getItemClickListener must check it before use.
     */
    private AdapterView.OnItemClickListener itemClickListener;
    public PullListGroup(Context context, boolean refreshEnabled, boolean loadMoreEnabled)
    {
        super(context);
        this.refreshEnabled = refreshEnabled;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    protected boolean isRefreshEnabled()
    {
        return refreshEnabled;
    }

    protected boolean isLoadMoreEnabled()
    {
        return loadMoreEnabled;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    protected AdapterView.OnItemClickListener getItemClickListener()
    {
        return itemClickListener;
    }

}
