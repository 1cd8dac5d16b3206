// Stand-in for android.support.design.internal.NavigationMenuItemView (design support library,
// not served by any registry here): a LinearLayout row that answers the menu item it shows. Nothing
// in the app creates one or gives it an item, so getItemData() stays null.
package android.support.design.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.LinearLayout;

public class NavigationMenuItemView extends LinearLayout {

    private MenuItem itemData;

    public NavigationMenuItemView(Context context) {
        super(context);
    }

    public NavigationMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuItem getItemData() {
        return itemData;
    }
}
