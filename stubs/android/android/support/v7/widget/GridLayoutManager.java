// Stand-in for android.support.v7.widget.GridLayoutManager (support library v7, not served by any
// registry here): the linear layout of LinearLayoutManager with spanCount cells on each line.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // A span count below 1 becomes 1 here; the library's GridLayoutManager throws.
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    int spanCount() {
        return spanCount;
    }
}
