/*
 * Grid adapter for a user's works. createHolder inflates item_personal_art and wires a holder
 * whose tap and long-press handlers read the adapter's listener and selfMode each time they fire,
 * so setting either after the rows exist still takes effect. bindHolder fills the name, collect
 * label and cover from the item at the position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.HomePageItem;
import com.zenravio.art.widget.HWRatioImageView;

/**
 * 个人主页作品格子: cover, name and collect count of each item. A tap is always reported; a long
 * press only on one's own page (self mode), where works can be removed.
 */
public class ItemAdapter extends BaseRecycleGroupAdapter<HomePageItem, RecyclerView.ViewHolder> {

    ItemEventListener itemListener;
    boolean selfMode;

    public void setSelfMode(boolean selfMode) {
        this.selfMode = selfMode;
    }

    public void setItemListener(ItemEventListener itemListener) {
        this.itemListener = itemListener;
    }

    public ItemHolder createHolder(ViewGroup parent) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_art, parent, false), this);
    }

    public void bindHolder(ItemHolder holder, int position) {
        HomePageItem item = getItem(position);
        holder.name.setText(item.getWorkName());
        // Only artwork items show a count: an art item with collectionNum 12 shows the collect
        // label, a space and 12. Any other type gets an empty string, so a recycled row does not
        // keep an old count.
        holder.collectNum.setText(item.type == HomePageItem.TYPE_ART
                ? holder.itemView.getContext().getString(R.string.label_collect) + " " + item.artwork.collectionNum : "");
        // load_img serves as both the placeholder and the error image.
        ImageLoader.displayImage(item.getCoverUrl(), holder.cover, R.drawable.load_img, R.drawable.load_img);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder.
        return createHolder(parent);
    }

    @Override
    public void setBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes ItemHolders.
        bindHolder((ItemHolder) holder, position);
    }

    static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final HWRatioImageView cover;
        final TextView name;
        final TextView collectNum;
        private final ItemAdapter adapter;

        ItemHolder(View itemView, ItemAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            cover = (HWRatioImageView) itemView.findViewById(R.id.riv_art_image);
            name = (TextView) itemView.findViewById(R.id.tv_art_name);
            collectNum = (TextView) itemView.findViewById(R.id.tv_collect_num);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (adapter.itemListener != null) {
                // getAdapterPosition gives the current position, which can differ from the one at
                // bind time after the list changes, and can be RecyclerView.NO_POSITION while a
                // layout is pending.
                adapter.itemListener.onItemClick(itemView, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed, so outside self mode it does
            // nothing here; returning true consumes it.
            if (!adapter.selfMode || adapter.itemListener == null) {
                return false;
            }
            adapter.itemListener.onItemLongClick(itemView, getAdapterPosition());
            return true;
        }
    }
}
