/*
 * Click handler for multi-choice alert rows. It reads the checked state the list view has already
 * toggled and copies it into params before calling the listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Records a tap on a multi-choice alert row in checkedItems and passes it to
 * onCheckboxClickListener.
 */
class MultiChoiceClickListener implements AdapterView.OnItemClickListener {

	private final AlertParams params;
	private final ListView listView;
	private final DialogController dialog;

	MultiChoiceClickListener(AlertParams params, ListView listView, DialogController dialog) {
		this.params = params;
		this.listView = listView;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ListView flips the check before it calls onItemClick, so this is the new state.
		boolean checked = listView.isItemChecked(position);
		if (params.checkedItems != null) {
			params.checkedItems[position] = checked;
		}
		// onCheckboxClickListener must be set; it receives the DialogController as its dialog.
		params.onCheckboxClickListener.onClick(dialog, position, checked);
	}
}
