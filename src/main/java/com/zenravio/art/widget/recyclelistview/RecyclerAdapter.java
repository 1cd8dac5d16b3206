package com.zenravio.art.widget.recyclelistview;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over its own copy of a list of items; subclasses create the holders and
 * bind them in setBindViewHolder.
 */
public abstract class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> items = new ArrayList<>();

    public abstract void setBindViewHolder(VH holder, int position);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The position indexes this adapter's items directly.
        setBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * The items are copied, so the caller's list can change without touching the adapter's.
     */
    public void setItems(List<T> list) {
        items.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Insert takes 0 to the item count, remove and replace take 0 to count-1. Outside that range
     * the list throws IndexOutOfBoundsException.
     */
    public void addItem(int position, T item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void replaceItem(int position, T item) {
        items.set(position, item);
        notifyItemChanged(position);
    }
}
