/*
 * Handles a tap on a navigation row. With presenter updates suspended, it runs the item's action
 * through the presenter's menu and checks the item in the adapter if it is checkable and the
 * action returned true. It then resumes updates and refreshes the menu view.
 */
package unnamed;

import android.support.design.internal.NavigationMenuItemView;
import android.view.View;

/**
 * Click listener to handle menu item clicks
 */
class NavigationItemClickListener implements View.OnClickListener {
    NavigationItemClickListener(NavigationPresenter presenter) {
      this.owner = presenter;
    }
    final NavigationPresenter owner;
    @Override
    public void onClick(View v) {
        NavigationMenuItemView itemView = (NavigationMenuItemView) v;
        owner.setUpdateSuspended(true);
        Payload item = itemView.getItemData();
        boolean result = owner.menu.performItemAction(item, owner, 0);
        if (item != null && item.isCheckable() && result) {
        	owner.adapter.setCheckedItem(item);
        }
        owner.setUpdateSuspended(false);
        owner.updateMenuView(false);
    }
}
