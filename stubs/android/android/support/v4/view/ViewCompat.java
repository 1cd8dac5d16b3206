// Stand-in for android.support.v4.view.ViewCompat (support library v4). The r7 release on Maven
// Central lacks SCROLL_AXIS_VERTICAL, so its ViewCompat classes are left out of the unpacked r7
// and this one, on the platform View, takes their place.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static final int SCROLL_AXIS_VERTICAL = View.SCROLL_AXIS_VERTICAL;

    public static boolean canScrollVertically(View v, int direction) {
        return v.canScrollVertically(direction);
    }
}
