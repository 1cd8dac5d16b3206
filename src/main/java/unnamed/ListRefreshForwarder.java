/*
 * Sends each pull-to-refresh event to the group. The group clears the list's load-more state and
 * then calls reload.
 */
package unnamed;

import com.zenravio.art.widget.pullToRefresh.PullToRefreshBase;

/**
 * List下拉刷新监听器转发类
 */
final class ListRefreshForwarder implements PullToRefreshBase.OnRefreshListener
{
    private final PullToRefreshListGroup group;

    private ListRefreshForwarder(PullToRefreshListGroup group)
    {
        this.group = group;
    }

    public static PullToRefreshBase.OnRefreshListener create(PullToRefreshListGroup group)
    {
        return new ListRefreshForwarder(group);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
        group.onRefreshTriggered(refreshView);
    }
}
