package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.zenravio.art.R;

/**
 * A dialog without a title whose content the subclass builds in onCreateView.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    public BaseDialog(Context context) {
        // By default a tap outside does not cancel; the two-argument form can turn that on.
        this(context, false);
    }

    public BaseDialog(Context context, boolean canceledOnTouchOutside) {
        super(context, R.style.CarDialogTheme);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public abstract View onCreateView(LayoutInflater inflater);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because requesting a window feature after content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(onCreateView(LayoutInflater.from(getContext())));
    }

    /**
     * Subclasses handle their own buttons; nothing is shared here.
     */
    @Override
    public void onClick(View v) {
    }
}
