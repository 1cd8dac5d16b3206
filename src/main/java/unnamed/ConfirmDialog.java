/*
 * Shows a title, a message and a cancel/confirm pair from RemindData, and passes clicks to
 * PositiveAction and NegativeAction listeners that are set separately. show sets autoDismiss
 * before showing and returns null if showing throws. onClick runs the matching listener. It then
 * closes the dialog on any cancel click, and on confirm only when autoDismiss is set and the
 * dialog is showing.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.art.R;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

	private RemindData data;
	/**
	 * Public, but only assigned in onCreateView, so it is null until the view has been created.
	 */
	public TextView confirmButton;
	protected PositiveAction confirmListener;
	protected NegativeAction cancelListener;
	private boolean autoDismiss;

	public ConfirmDialog(Context context, RemindData data) {
		super(context);
		this.data = data;
	}

	public static ConfirmDialog show(Context context, RemindData data, boolean autoDismiss) {
		ConfirmDialog dialog = null;
		try {
			dialog = new ConfirmDialog(context, data);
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
		View view = inflater.inflate(R.layout.dialog_remind_content, null);
		TextView titleView = (TextView) view.findViewById(R.id.dialog_remind_title);
		TextView cancelButton = (TextView) view.findViewById(R.id.dialog_remind_cancle);
		TextView contentView = (TextView) view.findViewById(R.id.dialog_remind_content);
		confirmButton = (TextView) view.findViewById(R.id.dialog_remind_confirm);

		titleView.setText(data.title);
		cancelButton.setText(data.cancelText);
		confirmButton.setText(data.confirmText);
		contentView.setText(data.content);

		if (StringUtils.isEmpty(data.cancelText)){
			// INVISIBLE rather than GONE keeps the cancel button's space in the layout when there
			// is no cancel text.
			cancelButton.setVisibility(View.INVISIBLE);
		}
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		return view;
	}

	public void setCancelListener(NegativeAction action){
		this.cancelListener = action;
	}

	public void setConfirmListener(PositiveAction action){
		this.confirmListener = action;
	}

	@Override
	public void onClick(View view) {
		boolean isCancel = false;
		switch (view.getId()) {
			case R.id.dialog_yes:
			case R.id.dialog_remind_confirm:
				if (confirmListener != null){
					confirmListener.onPositive();
				}
				break;
			case R.id.dialog_remind_cancle:
				isCancel = true;
				if (cancelListener != null){
					cancelListener.onNegative();
				}
				break;
			default:
				break;
		}
		// && binds tighter than ||, so this reads (autoDismiss && isShowing()) || isCancel. A
		// cancel click therefore closes the dialog without any isShowing check.
		if (autoDismiss && isShowing() || isCancel){ // 1.点击确定 自动关闭 2.点击取消关闭
			dismiss();
		}
	}
}
