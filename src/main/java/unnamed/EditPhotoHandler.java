/*
 * Takes a photo path from a message and has the edit screen store it, log it and load it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zenravio.art.ui.module.editimage.EditPhotoActivity;

public class EditPhotoHandler extends Handler {
    final EditPhotoActivity activity;

    public EditPhotoHandler(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must hold a String; any other type throws ClassCastException on this cast.
        String path = (String) msg.obj;
        EditPhotoActivity.setPhotoPath(activity, path);
        Log.i("path", path);
        EditPhotoActivity.loadPhoto(activity, path);
    }
}
