// Stand-in for android.support.v7.widget.LinearLayoutManager (support library v7, not served by
// any registry here): places a RecyclerView's items one after another, vertically or
// horizontally, each cell taking the decorations' offsets and the item's margins.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /**
     * Items run from the start; reverseLayout is only ever passed as false.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored, so passing true still lays items out from the start, unlike
        // the library, which reverses them.
        this.orientation = orientation;
    }

    /**
     * The adapter position of the last item that shows at least partly, or NO_POSITION.
     */
    public int findLastVisibleItemPosition() {
        if (recyclerView == null) {
            return RecyclerView.NO_POSITION;
        }
        int start = recyclerView.scrollOffset();
        int end = start + recyclerView.viewportLength();
        for (int i = recyclerView.holders.size() - 1; i >= 0; i--) {
            Rect cell = recyclerView.holders.get(i).cell;
            int itemStart = isVertical() ? cell.top : cell.left;
            int itemEnd = isVertical() ? cell.bottom : cell.right;
            if (itemEnd > itemStart && itemEnd > start && itemStart < end) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    int spanCount() {
        return 1;
    }

    @Override
    boolean isVertical() {
        return orientation == VERTICAL;
    }

    @Override
    int arrange(RecyclerView parent, int width, int height, int crossMode) {
        boolean vertical = isVertical();
        int spans = spanCount();
        int cross = vertical ? width - parent.getPaddingLeft() - parent.getPaddingRight()
                : height - parent.getPaddingTop() - parent.getPaddingBottom();
        int crossStart = vertical ? parent.getPaddingLeft() : parent.getPaddingTop();
        int lineStart = vertical ? parent.getPaddingTop() : parent.getPaddingLeft();
        int lineLength = 0;
        int used = 0;
        crossExtent = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (used == spans) {
                // The line is full: the next one starts after its longest cell.
                lineStart += lineLength;
                lineLength = 0;
                used = 0;
            }
            // Every item takes exactly one span; the library's GridLayoutManager can give items
            // wider spans through a SpanSizeLookup.
            int cellStart = cross * used / spans;
            int cellSize = cross * (used + 1) / spans - cellStart;
            Rect insets = parent.itemOffsets(child);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int horizontalSpace = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            int verticalSpace = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            int cellSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, cellSize), crossMode);
            int lineSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            RecyclerView.ViewHolder holder = parent.holders.get(i);
            Rect bounds = holder.bounds;
            if (vertical) {
                child.measure(ViewGroup.getChildMeasureSpec(cellSpec, horizontalSpace, lp.width),
                        ViewGroup.getChildMeasureSpec(lineSpec, verticalSpace, lp.height));
                int left = crossStart + cellStart + insets.left + lp.leftMargin;
                int top = lineStart + insets.top + lp.topMargin;
                bounds.set(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                lineLength = Math.max(lineLength, child.getMeasuredHeight() + verticalSpace);
                crossExtent = Math.max(crossExtent, cellStart + child.getMeasuredWidth() + horizontalSpace);
            } else {
                child.measure(ViewGroup.getChildMeasureSpec(lineSpec, horizontalSpace, lp.width),
                        ViewGroup.getChildMeasureSpec(cellSpec, verticalSpace, lp.height));
                int left = lineStart + insets.left + lp.leftMargin;
                int top = crossStart + cellStart + insets.top + lp.topMargin;
                bounds.set(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                lineLength = Math.max(lineLength, child.getMeasuredWidth() + horizontalSpace);
                crossExtent = Math.max(crossExtent, cellStart + child.getMeasuredHeight() + verticalSpace);
            }
            holder.cell.set(bounds.left - insets.left - lp.leftMargin, bounds.top - insets.top - lp.topMargin,
                    bounds.right + insets.right + lp.rightMargin, bounds.bottom + insets.bottom + lp.bottomMargin);
            used++;
        }
        return lineStart + lineLength + (vertical ? parent.getPaddingBottom() : parent.getPaddingRight());
    }
}
