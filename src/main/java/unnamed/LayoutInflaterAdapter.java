/*
 * Base list adapter that keeps a LayoutInflater built from its context. It routes getView to the
 * abstract getItemView, so subclasses build each row with that shared inflater.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutInflaterAdapter<T> extends ListBaseAdapter<T> implements ItemListAdapter<T>
{
    /**
     * Built once in the constructor, from the same context that is passed to the superclass.
     */
    public LayoutInflater inflater;
    public LayoutInflaterAdapter(Context context)
    {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    /**
     * The cast is unchecked: the caller's chosen view type must match the view with that id, or a
     * ClassCastException surfaces at the assignment.
     */
    public <T extends View> T findView(View root, int id)
    {
        return (T) root.findViewById(id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return getItemView(position, convertView, parent);
    }
}
