/*
 * Bottom sheet dialog for choosing male or female. show builds it cancelable, shows it and returns
 * it, and the caller then attaches a SexSelectListener. onCreate inflates the layout, marks the
 * current choice and fixes the window at full width along the bottom of the screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenravio.art.R;

public class SexChooseDialog extends AlertDialog implements View.OnClickListener {

	private boolean maleSelected;
	private SexSelectListener listener;

	protected SexChooseDialog(Context context, int theme) {
		super(context, theme);
		// context is kept for inflating the layout in onCreate; the field itself is declared
		// further down.
		this.context = context;
	}

	protected SexChooseDialog(Context context, boolean maleSelected) {
		this(context, R.style.ActionSheetDialogStyle);
		this.maleSelected = maleSelected;
	}

	public static SexChooseDialog show(Context context, boolean maleSelected) {
		SexChooseDialog dialog = new SexChooseDialog(context, maleSelected);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return dialog;
	}

	private Context context;

	public SexChooseDialog setOnSexSelectListener(SexSelectListener l) {
		listener = l;
		return this;
	}

	@Override
	public void onClick(View v) {
		// With no listener, a tap does nothing and the dialog stays open. Otherwise the male row
		// reports 0 and the other clicked row reports 1, then the dialog closes.
		if (listener != null) {
			listener.onSexSelected(v.getId() == R.id.rl_sex_male ? 0 : 1);
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_sex_choose, null);
		view.findViewById(R.id.rl_sex_male).setOnClickListener(this);
		view.findViewById(R.id.rl_sex_female).setOnClickListener(this);
		// Only the icon of the preset choice is made visible; a maleSelected of false marks
		// female.
		view.findViewById(maleSelected ? R.id.iv_sex_male : R.id.iv_sex_female).setVisibility(View.VISIBLE);
		setContentView(view);
		Window w = getWindow();
		w.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Height is 138 passed through ImageLoader.dpToPx. x and y of 0 with BOTTOM|LEFT gravity
		// put the sheet flush at the bottom-left corner.
		lp.height = ImageLoader.dpToPx(context, 138);
		w.setAttributes(lp);
	}
}
