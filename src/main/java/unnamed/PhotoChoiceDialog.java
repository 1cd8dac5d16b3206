/*
 * Bottom dialog that inflates one item_photo_choice row per string into ll_choice_items, tagging
 * each row with its index. A tap on a row or on tv_cancel dismisses the dialog, and only a row's
 * tap reaches the listener, with that index. from builds and shows the dialog with camera and
 * album, so its caller sets the listener after show().
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenravio.art.R;

/**
 * Bottom sheet of choices with a cancel row; a tap closes it and reports the choice's index.
 */
public class PhotoChoiceDialog extends Dialog implements View.OnClickListener {

    private final String[] items;
    private PositionSelectListener listener;

    public PhotoChoiceDialog(Context context, String... items) {
        super(context, R.style.ActionSheetDialogStyle);
        this.items = items;
    }

    /**
     * Shows the photo sources: 0 camera, 1 album.
     */
    public static PhotoChoiceDialog from(Activity activity) {
        PhotoChoiceDialog dialog = new PhotoChoiceDialog(activity,
                activity.getString(R.string.label_take_photo), activity.getString(R.string.label_album));
        // show() runs onCreate, so the rows exist before the caller sets the listener; this works
        // because onClick reads the listener at tap time.
        dialog.show();
        return dialog;
    }

    public PhotoChoiceDialog setOnChoiceListener(PositionSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() != R.id.tv_cancel && listener != null) {
            // The tag is the row's index: the album row, second in the list, gives 1.
            listener.onPositionSelected((Integer) v.getTag());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent; the dialog window becomes its parent through setContentView.
        View view = inflater.inflate(R.layout.dialog_photo_choice, null);
        ViewGroup container = (ViewGroup) view.findViewById(R.id.ll_choice_items);
        for (int i = 0; i < items.length; i++) {
            TextView item = (TextView) inflater.inflate(R.layout.item_photo_choice, container, false);
            item.setText(items[i]);
            item.setTag(i);
            item.setOnClickListener(this);
            container.addView(item);
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        setContentView(view);
        Window w = getWindow();
        // Bottom gravity together with a MATCH_PARENT width makes the sheet span the screen along
        // its bottom edge.
        w.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
    }
}
