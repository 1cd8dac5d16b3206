/*
 * Hands list item clicks unchanged to the group's dispatchItemClick. The group, not this
 * forwarder, shifts positions past the header and checks the range.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * pull to refresh item 点击事件
 */
final class ItemClickForwarder implements AdapterView.OnItemClickListener
{
    private final PullToRefreshListGroup group;

    private ItemClickForwarder(PullToRefreshListGroup group)
    {
        this.group = group;
    }

    public static AdapterView.OnItemClickListener create(PullToRefreshListGroup group)
    {
        return new ItemClickForwarder(group);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        group.dispatchItemClick(parent, view, position, id);
    }
}
