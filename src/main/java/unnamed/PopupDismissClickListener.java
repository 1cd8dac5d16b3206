package unnamed;

import android.view.View;

/**
 * Passes a click straight through to dismissOnClick, so the dialog closes without running any
 * button action.
 */
final class PopupDismissClickListener implements View.OnClickListener {
	private final PopupDialog view;

	private PopupDismissClickListener(PopupDialog view) {
		this.view = view;
	}

	public static View.OnClickListener create(PopupDialog view) {
		return new PopupDismissClickListener(view);
	}

	@Override
	public void onClick(View v) {
		view.dismissOnClick(v);
	}
}
