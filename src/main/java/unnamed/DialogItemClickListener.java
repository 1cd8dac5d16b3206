package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes a tap on an alert list row to onItemClickListener; outside single choice the dialog
 * then closes.
 */
class DialogItemClickListener implements AdapterView.OnItemClickListener {

	private final AlertParams params;
	private final DialogController dialog;

	DialogItemClickListener(AlertParams params, DialogController dialog) {
		this.params = params;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// onItemClickListener must be set. It runs before the dismiss, so it still sees the dialog
		// open.
		params.onItemClickListener.onClick(dialog, position);
		if (!params.isSingleChoice) {
			dialog.dismiss();
		}
	}
}
