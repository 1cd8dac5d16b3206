package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zenravio.art.ui.module.TakePhotoActivity;

/**
 * Hands the loaded bitmap to the activity, turned upright first when it was taken rotated.
 */
public class AvatarLoadCallback implements ImageLoadCallback {

    final TakePhotoActivity activity;
    final int rotationDegree;
    final String imagePath;

    public AvatarLoadCallback(TakePhotoActivity activity, int rotationDegree, String imagePath) {
        this.activity = activity;
        this.rotationDegree = rotationDegree;
        this.imagePath = imagePath;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadComplete(Drawable drawable, boolean isPlaceHolder) {

        // Null and non-bitmap drawables are ignored silently, so onImageLoaded is never called for
        // them.
        if (drawable == null) {
            return;
        }
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        // An angle of zero or less keeps the bitmap unchanged; imagePath is passed both for
        // processing and to the activity.
        if (rotationDegree > 0) {
            bitmap = ImageEncoder.correctOrientation(bitmap, imagePath);
        }

        activity.onImageLoaded(bitmap, imagePath);
    }
}
