/*
 * Puts a gap below each RecyclerView item whose height is the divider_main dimension, read once as
 * whole pixels when the decoration is built, with no space on other sides.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenravio.art.R;

public class MainDividerDecoration extends RecyclerView.ItemDecoration {

    private int dividerSize;

    public MainDividerDecoration(Context context) {
        dividerSize = context.getResources().getDimensionPixelSize(R.dimen.divider_main);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerSize);
    }
}
