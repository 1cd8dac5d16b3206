/*
 * Listener for the confirm view of a popup with no buttons: it only dismisses through
 * dismissOnClick, bypassing PopupDialog.onClick and any button action.
 */
package unnamed;

import android.view.View;

final class PopupDismissClickListener implements View.OnClickListener {
	private final PopupDialog dialog;

	private PopupDismissClickListener(PopupDialog dialog) {
		this.dialog = dialog;
	}

	public static View.OnClickListener create(PopupDialog dialog) {
		return new PopupDismissClickListener(dialog);
	}

	@Override
	public void onClick(View v) {
		dialog.dismissOnClick(v);
	}
}
