/*
 * Holds a bitmap and hands it to EditPhotoActivity.applyBitmap only when the runnable is run, for
 * example after being posted to a handler. It keeps the activity and bitmap from creation until
 * then.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zenravio.art.ui.module.editimage.EditPhotoActivity;

public final class EditPhotoBitmapRunnable implements Runnable {
    private final EditPhotoActivity activity;
    private final Bitmap bitmap;

    private EditPhotoBitmapRunnable(EditPhotoActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    public static Runnable create(EditPhotoActivity activity, Bitmap bitmap) {
        return new EditPhotoBitmapRunnable(activity, bitmap);
    }

    @Override
    public void run() {
        EditPhotoActivity.applyBitmap(activity, bitmap);
    }
}
