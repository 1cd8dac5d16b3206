package com.zenravio.art.widget.recyclelistview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A header shown above a RecyclerView's first item without being one: it lies over the top of the
 * list, the first item is pushed down by its height, and it scrolls away with the list.
 */
public class RecyclerViewHeader extends FrameLayout {

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public static RecyclerViewHeader fromXml(Context context, int layoutRes) {
        RecyclerViewHeader header = new RecyclerViewHeader(context);
        // The layout's views become the header's children.
        View.inflate(context, layoutRes, header);
        return header;
    }

    /**
     * The list is put in a frame, in its place in its parent, with the header over its top.
     */
    public void attachTo(final RecyclerView recycler) {
        // The list must already have a parent.
        ViewGroup parent = (ViewGroup) recycler.getParent();
        // The index is read before removal, so the frame takes the list's place among its
        // siblings.
        int index = parent.indexOfChild(recycler);
        parent.removeView(recycler);
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The header is added after the list, so it is drawn over it.
        frame.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        parent.addView(frame, index, recycler.getLayoutParams());

        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the first item gets a top gap, as tall as the header, so it starts below
                // the header.
                outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? getHeight() : 0, 0, 0);
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The header moves up by the list's scroll: at an offset of 120 px it sits 120 px
                // above its place.
                setTranslationY(-recyclerView.computeVerticalScrollOffset());
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The first item's offset is the header's height: lay the list out again with it.
                if (bottom - top != oldBottom - oldTop) {
                    // This is posted so the new layout runs after the current layout pass.
                    recycler.post(new Runnable() {
                        @Override
                        public void run() {
                            recycler.requestLayout();
                        }
                    });
                }
            }
        });
    }
}
