/*
 * Puts a loaded photo into the edit screen's photo view after fixing its orientation using the
 * file path.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zenravio.art.ui.module.editimage.EditPhotoActivity;

public class EditPhotoLoadCallback implements ImageLoadCallback {
    final EditPhotoActivity activity;
    final String path;

    public EditPhotoLoadCallback(EditPhotoActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadComplete(Drawable drawable, boolean isPlaceHolder) {
        // Only bitmap drawables are used; null and other drawables leave the view as it was.
        if ((drawable != null) && (drawable instanceof BitmapDrawable)) {
            Bitmap bm = ImageEncoder.correctOrientation(((BitmapDrawable) drawable).getBitmap(), path);
            EditPhotoActivity.getPhotoView(activity).setImageBitmap(bm);
            // Size setup runs only once, for the first image that reaches a view not yet sized.
            if (!EditPhotoActivity.getPhotoView(activity).isInitSize()) {
                EditPhotoActivity.getPhotoView(activity).initSize();
            }
        }
    }
}
