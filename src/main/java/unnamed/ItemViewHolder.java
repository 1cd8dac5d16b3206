/*
 * View holder for the item_recomend layout; the whole item view gets the click listener passed in.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.art.R;

class ItemViewHolder extends ItemViewHolderBase {
    public ItemViewHolder(LayoutInflater inflater, ViewGroup parent, View.OnClickListener listener) {
        // Inflating with attachToRoot false keeps the parent's layout params without adding the
        // view to the parent.
        super(inflater.inflate(R.layout.item_recomend, parent, false));
        itemView.setOnClickListener(listener);
    }
}
