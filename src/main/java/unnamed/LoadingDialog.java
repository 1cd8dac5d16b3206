/*
 * Shows a progress dialog with no title and an optional message. show stores the message and the
 * cancel flag in fields and then shows the dialog, and onCreate applies them once the content view
 * exists.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenravio.art.R;

public class LoadingDialog extends Dialog {

	boolean cancelable;
	private TextView messageView;
	private String message;
	protected LoadingDialog(Context context) {
		super(context, R.style.CarDialogTheme);
	}

	public static LoadingDialog show(Context context, String message){
		return show(context, message, false);
	}

	public static LoadingDialog show(Context context, String message, boolean cancelable){
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.message = message;
		dialog.cancelable = cancelable;
		dialog.show();
		return dialog;
	}

	/**
	 * messageView is only assigned in onCreate, so this needs the dialog to have been created,
	 * which show does first. An empty or null message hides the text view.
	 */
	public void setMessage(String message) {
		messageView.setVisibility(StringUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
		if (!StringUtils.isEmpty(message)){
			messageView.setText(message);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_progress);
		messageView = (TextView) findViewById(R.id.text);
		setMessage(message);
		setCancelable(cancelable);
	}

}
