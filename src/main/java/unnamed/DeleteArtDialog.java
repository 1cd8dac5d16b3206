/*
 * Bottom sheet that asks whether to delete an artwork and shows the artist and art names. The
 * static show builds it cancelable and shows it, which runs onCreate. The name views exist only
 * after that, so setArtInfo and setOnChoiceListener are chained on the returned dialog. A tap on
 * confirm or cancel reports 0 or 1 to the DeleteChoiceListener and closes the sheet.
 */
package unnamed;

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

public class DeleteArtDialog extends AlertDialog implements View.OnClickListener {

    private TextView artistName;
    private TextView artName;
    private DeleteChoiceListener listener;
    private Context context;

    protected DeleteArtDialog(Context context) {
        this(context, R.style.ActionSheetDialogStyle);
    }

    protected DeleteArtDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public static DeleteArtDialog show(Context context) {
        DeleteArtDialog dialog = new DeleteArtDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * Call this only after the dialog is shown: onCreate sets the name views, and tv_de is found
     * through the content view.
     */
    public DeleteArtDialog setArtInfo(String artistName, String artName) {

        // A null or empty artist name hides the tv_de label but keeps its space, and sets the
        // artist text to empty.
        if (TextUtils.isEmpty(artistName)) {
            findViewById(R.id.tv_de).setVisibility(View.INVISIBLE);
            artistName = "";
        } else {
            findViewById(R.id.tv_de).setVisibility(View.VISIBLE);
        }
        this.artName.setText(artName);
        this.artistName.setText(artistName);

        return this;
    }


    public DeleteArtDialog setOnChoiceListener(DeleteChoiceListener l) {
        listener = l;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are ignored and the sheet stays open.
        if (listener != null) {
            // tv_confirm maps to 0; the only other view registered here, tv_cancel, maps to 1.
            listener.onChoice(v.getId() == R.id.tv_confirm ? 0 : 1);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_art, null);
        artistName = (TextView) view.findViewById(R.id.tv_artist_name);
        artName = (TextView) view.findViewById(R.id.tv_art_name);
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);

        setContentView(view);
        Window w = getWindow();
        // BOTTOM|LEFT gravity with x and y of 0 and MATCH_PARENT width puts the sheet flush along
        // the bottom edge. Its height is 138 passed through ImageLoader.dpToPx.
        w.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ImageLoader.dpToPx(context, 138);
        w.setAttributes(lp);
    }
}
