/*
 * Shows one bitmap per row of the add-art image list, with each row's root view being the image
 * itself, and passes taps to an optional listener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenravio.art.R;
import com.zenravio.art.widget.recyclelistview.RecyclerAdapter;

/**
 * The images of the add-art screen, the add button's placeholder among them. A tap on an item is
 * passed to the remove listener with its position.
 */
public class ImageAdapter extends RecyclerAdapter<Bitmap, ImageAdapter.ImageHolder> {
    private ImageRemoveListener listener;

    public void setOnRemoveListener(ImageRemoveListener listener) {
        this.listener = listener;
    }

    public void setItem(int position, Bitmap bitmap) {
        replaceItem(position, bitmap);
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ImageHolder holder = new ImageHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_art_image, parent, false));
        // The listener is read at tap time, so one set after the rows exist still hears taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A holder whose row was removed, or is not yet laid out, reports NO_POSITION;
                // such taps are dropped.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    /**
     * The row's root must be an ImageView, as the cast here needs.
     */
    @Override
    public void setBindViewHolder(ImageHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(getItem(position));
    }

    /**
     * No fields: the image is the item view itself.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(View itemView) {
            super(itemView);
        }
    }
}
