package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one row of a recycle group.
 */
abstract class ItemViewHolderBase extends RecyclerView.ViewHolder {
    /**
     * itemView must not be null; RecyclerView.ViewHolder rejects a null view.
     */
    ItemViewHolderBase(View itemView) {
        super(itemView);
    }
}
