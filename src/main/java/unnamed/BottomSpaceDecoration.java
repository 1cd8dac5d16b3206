/*
 * Gives every RecyclerView item a gap of bottomOffset pixels below it and no space on the other
 * three sides.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

    private int bottomOffset;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, bottomOffset);
    }
}
