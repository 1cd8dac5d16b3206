package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 10 dp gap after each image of a horizontal image list.
 */
public class ImageSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public ImageSpaceDecoration(Context context) {
        // Converted once; for example, 10 dp at density 3 gives 30 px.
        space = ImageLoader.dpToPx(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Right edge only, last item included.
        outRect.set(0, 0, space, 0);
    }
}
