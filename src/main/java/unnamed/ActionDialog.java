/*
 * Builds a titled dialog whose confirm and cancel buttons pass clicks to an optional
 * ActionCallback. When the cancel text is empty, the yes button takes the place of the button row.
 * The static show sets autoDismiss before showing the dialog, and onCreateView binds the
 * RemindData text and the click listeners. onClick routes by view id and closes the dialog only
 * when autoDismiss is on.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.art.R;

/**
 * Two-button dialog, or a single yes button when there is no cancel text. The buttons report to
 * the callback set with setCallback, when there is one.
 */
public class ActionDialog extends BaseDialog implements View.OnClickListener {

	private RemindData data;
	private TextView confirmButton;
	private TextView yesButton;
	/**
	 * May stay null; onClick checks it before each call, so a click with no callback goes straight
	 * to the auto-dismiss check.
	 */
	private ActionCallback callback;
	/**
	 * Only the static show sets this. A dialog made with the public constructor keeps it false and
	 * does not close itself on a click.
	 */
	private boolean autoDismiss;
	
	public ActionDialog(Context context, RemindData data) {
		super(context);
		this.data = data;
	}

	public void setCallback(ActionCallback callback) {
		this.callback = callback;
	}

	/**
	 * The autoDismiss argument decides whether any click closes the dialog; returns null if showing
	 * throws.
	 */
	public static ActionDialog show(Context context, RemindData data, boolean autoDismiss) {
		ActionDialog dialog = null;
		try {
			dialog = new ActionDialog(context, data);
			dialog.autoDismiss = autoDismiss;
			dialog.show();
		} catch (final Exception e) {
			Logger.log(e);
			dialog = null;
		}
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.dialog_base, null);
		TextView titleView = (TextView) view.findViewById(R.id.dialog_remind_title);
		confirmButton = (TextView) view.findViewById(R.id.dialog_remind_confirm);
		TextView cancelButton = (TextView) view.findViewById(R.id.dialog_remind_cancle);
		yesButton = (TextView) view.findViewById(R.id.dialog_yes);
		View buttonLayout = view.findViewById(R.id.btn_layout);

		titleView.setText(data.title);
		confirmButton.setText(data.confirmText);
		if (StringUtils.isEmpty(data.cancelText)){
			// Reassigning the field makes the setOnClickListener call below attach to the yes
			// button, so in single-button mode the yes button is the one that reports onConfirm.
			confirmButton = yesButton;
			yesButton.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.GONE);
		} else {
			cancelButton.setText(data.cancelText);
		}

		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Both ids lead to onConfirm, so it makes no difference which of the two views holds
			// the listener.
			case R.id.dialog_yes:
			case R.id.dialog_remind_confirm:
				if (callback != null){
					callback.onConfirm();
				}
				break;
			case R.id.dialog_remind_cancle:
				if (callback != null){
					callback.onCancel();
				}
				break;
		}
		if (autoDismiss && isShowing()){
			dismiss();
		}
	}
}
