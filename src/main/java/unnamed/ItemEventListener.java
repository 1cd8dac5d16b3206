package unnamed;

import android.view.View;

/**
 * Tap and long press on a grid item.
 */
public interface ItemEventListener {
    /**
     * position is the adapter position at tap time and may be -1 during a list update.
     */
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
