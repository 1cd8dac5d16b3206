/*
 * Forwards the list's last-item-visible event to the group. The group decides whether to start
 * loading the next page.
 */
package unnamed;

import com.zenravio.art.widget.pullToRefresh.PullToRefreshBase;

/**
 * pull to refresh 上拉加载更多
 */
final class LastItemForwarder implements PullToRefreshBase.OnLastItemVisibleListener
{
    private final PullToRefreshListGroup group;

    private LastItemForwarder(PullToRefreshListGroup group)
    {
        this.group = group;
    }

    public static PullToRefreshBase.OnLastItemVisibleListener create(PullToRefreshListGroup group)
    {
        return new LastItemForwarder(group);
    }

    @Override
    public void onLastItemVisible()
    {
        group.onLastItemVisible();
    }
}
