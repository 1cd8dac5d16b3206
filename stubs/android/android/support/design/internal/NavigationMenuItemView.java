// Stand-in for android.support.design.internal.NavigationMenuItemView (design support library,
// not served by any registry here): a LinearLayout row that answers the menu item it shows, the
// app's unnamed.Payload. Nothing in the app creates one or gives it an item, so getItemData() answers
// null.
package android.support.design.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.Payload;

public class NavigationMenuItemView extends LinearLayout {

    public NavigationMenuItemView(Context context) {
        super(context);
    }

    public NavigationMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Payload getItemData() {
        // Always null, unlike the library, which answers its item.
        return null;
    }
}
