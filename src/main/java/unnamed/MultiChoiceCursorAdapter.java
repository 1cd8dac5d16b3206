/*
 * Cursor adapter for a multi-choice alert list. newView inflates the dialog's multi-choice row
 * layout. bindView puts the current cursor row's labelColumn value in text1, then marks the row
 * checked if checkedItems, indexed by cursor position, says so.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The rows of a multi-choice alert list read from a cursor: the labelColumn text in text1; the
 * rows in checkedItems show checked.
 */
class MultiChoiceCursorAdapter extends CursorAdapter {

	private final AlertParams params;
	private final ListView listView;
	private final DialogController dialog;

	MultiChoiceCursorAdapter(AlertParams params, Context context, Cursor cursor,
			boolean autoRequery, ListView listView, DialogController dialog) {
		super(context, cursor, autoRequery);
		this.params = params;
		this.listView = listView;
		this.dialog = dialog;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return params.inflater.inflate(dialog.multiChoiceItemLayout, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView text = (TextView) view.findViewById(android.R.id.text1);
		// getColumnIndexOrThrow throws IllegalArgumentException if labelColumn is not in the
		// cursor.
		text.setText(cursor.getString(cursor.getColumnIndexOrThrow(params.labelColumn)));
		// The cursor is already moved to the row being bound, so its position is the list
		// position; checkedItems must be at least as long as the cursor.
		int position = cursor.getPosition();
		if (params.checkedItems != null && params.checkedItems[position]) {
			listView.setItemChecked(position, true);
		}
	}
}
