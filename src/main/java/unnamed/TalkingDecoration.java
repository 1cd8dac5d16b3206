/*
 * Spaces chat rows with the divider_talking pixel size above each item and half that below. For
 * example, 20 gives 20 above and 10 below, and integer division rounds odd sizes down.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenravio.art.R;

public class TalkingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public TalkingDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.divider_talking);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, spacing, 0, spacing / 2);
    }
}
