/*
 * A dialog base class that uses the action sheet style and closes on outside taps. When it is
 * created, it sets the subclass's view and then pins the window to the bottom at full screen
 * width.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenravio.art.R;

/**
 * Bottom sheet, full width, whose content the subclass builds in createView when it is first shown.
 */
public abstract class BaseShareDialog extends Dialog implements View.OnClickListener {

    protected Context context;

    public BaseShareDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    public abstract View createView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createView());
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = w.getAttributes();
        // Only the width is forced, so the sheet spans the screen while its height still follows
        // the content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
    }
}
