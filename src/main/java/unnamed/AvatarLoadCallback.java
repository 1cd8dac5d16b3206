package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zenravio.art.ui.module.TakePhotoActivity;

/**
 * Hands the loaded bitmap to the activity, processed first when a corner radius is set.
 */
public class AvatarLoadCallback implements ImageLoadCallback {

    final TakePhotoActivity activity;
    final int cornerRadius;
    final String cacheKey;

    public AvatarLoadCallback(TakePhotoActivity activity, int cornerRadius, String cacheKey) {
        this.activity = activity;
        this.cornerRadius = cornerRadius;
        this.cacheKey = cacheKey;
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

        // A radius of zero or less keeps the bitmap unchanged; cacheKey is passed both for
        // processing and to the activity.
        if (cornerRadius > 0) {
            bitmap = ImageEncoder.correctOrientation(bitmap, cacheKey);
        }

        activity.onImageLoaded(bitmap, cacheKey);
    }
}
