/*
 * A confirmation bottom sheet for collecting a work. show builds and displays it, cancelable by
 * back or by an outside tap. onCreate fills in the artist and work names and sizes the window. A
 * tap on either button reports to the LoadingListener and closes the sheet:
 * onLoadingChanged(false) for confirm, true for cancel. Dismissing by back or by an outside tap
 * calls no listener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenravio.art.R;

/**
 * Bottom sheet asking to confirm collecting an artwork by the given artist. Confirm tells the
 * listener false, cancel tells it true.
 */
public class CollectDialog extends AlertDialog implements View.OnClickListener {

    private final String artistName;
    private final String artName;
    private final LoadingListener listener;

    /**
     * Only show creates instances, so every dialog is cancelable and is displayed straight away.
     */
    private CollectDialog(Context context, String artistName, String artName, LoadingListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.artistName = artistName;
        this.artName = artName;
        this.listener = listener;
    }

    public static CollectDialog show(Activity activity, String artistName, String artName, LoadingListener listener) {
        CollectDialog dialog = new CollectDialog(activity, artistName, artName, listener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Confirm's id gives false and cancel's id gives true; with a null listener the tap
            // just closes the dialog.
            listener.onLoadingChanged(v.getId() != R.id.tv_confirm);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_collect_art, null);
        // With no artist only the work name is shown.
        view.findViewById(R.id.tv_de).setVisibility(TextUtils.isEmpty(artistName) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_artist_name)).setText(artistName);
        ((TextView) view.findViewById(R.id.tv_art_name)).setText(artName);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        setContentView(view);
        Window w = getWindow();
        // Bottom-left gravity with x and y at 0 sets the sheet flush against the bottom edge. The
        // width fills the screen, and the height is fixed at 138 dp converted to pixels for the
        // device density.
        w.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ImageLoader.dpToPx(getContext(), 138);
        w.setAttributes(lp);
    }
}
