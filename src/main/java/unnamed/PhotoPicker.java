/*
 * Shows a choice dialog with a single entry, the delete label, and passes the picked index to the
 * caller's listener; get builds a new picker for one activity.
 */
package unnamed;

import android.app.Activity;

import com.zenravio.art.R;

/**
 * The menu of a picked image: 0 deletes it.
 */
public class PhotoPicker {
    private final Activity activity;

    private PhotoPicker(Activity activity) {
        this.activity = activity;
    }

    public static PhotoPicker get(Activity activity) {
        return new PhotoPicker(activity);
    }

    public void open(PositionSelectListener listener) {
        PhotoChoiceDialog dialog = new PhotoChoiceDialog(activity, activity.getString(R.string.label_delete));
        dialog.setOnChoiceListener(listener);
        dialog.show();
    }
}
