package unnamed;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenravio.art.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of the add-art screen, the add button's placeholder among them. A tap on an item is
 * passed to the remove listener with its position.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    private final List<Bitmap> items = new ArrayList<Bitmap>();
    private ImageRemoveListener listener;

    public void setOnRemoveListener(ImageRemoveListener listener) {
        this.listener = listener;
    }

    public Bitmap getItem(int position) {
        return items.get(position);
    }

    public void addItem(int position, Bitmap bitmap) {
        items.add(position, bitmap);
        notifyItemInserted(position);
    }

    public void setItem(int position, Bitmap bitmap) {
        items.set(position, bitmap);
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ImageHolder holder = new ImageHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_art_image, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(items.get(position));
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(View itemView) {
            super(itemView);
        }
    }
}
