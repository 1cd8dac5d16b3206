/*
 * Base for adapters backed by a List set through setItems; with no list the count is 0 and getItem
 * returns null, and each item's id is its position.
 */
package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListBaseAdapter<T> extends BaseAdapter{
	/**
	 * context
	 */
	protected Context context;
	/**
	 * list items
	 */
	protected List<T> items;
	
	public ListBaseAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return (items == null ? 0 : items.size());
	}
	@Override
	public T getItem(int position) {
		return (items == null ? null : items.get(position));
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * @param list the items to set
	 */
	public void setItems(List<T> list) {
		this.items = list;
	}
}
