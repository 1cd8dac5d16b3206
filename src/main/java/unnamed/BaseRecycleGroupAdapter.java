package unnamed;

import android.support.v7.widget.RecyclerView;

import com.zenravio.art.widget.recyclelistview.RecyclerAdapter;

/**
 * Adapter type that the pull groups require; any other adapter fails the cast in bindListView.
 */
public abstract class BaseRecycleGroupAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerAdapter<T, VH>
        implements ItemListAdapter<T> {}
