/*
 * Array adapter for a multi-choice alert list. Each time a row view is made, it marks that row
 * checked in the list view if params.checkedItems says so.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The items of a multi-choice alert list; the rows in checkedItems show checked.
 */
class MultiChoiceArrayAdapter extends ArrayAdapter<CharSequence> {

	private final AlertParams params;
	private final ListView listView;

	MultiChoiceArrayAdapter(AlertParams params, Context context, int resource,
			int textViewResourceId, CharSequence[] objects, ListView listView) {
		super(context, resource, textViewResourceId, objects);
		this.params = params;
		this.listView = listView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Rows are only ever set checked here, never unchecked; a null checkedItems means no row
		// starts checked.
		if (params.checkedItems != null && params.checkedItems[position]) {
			listView.setItemChecked(position, true);
		}
		return view;
	}
}
