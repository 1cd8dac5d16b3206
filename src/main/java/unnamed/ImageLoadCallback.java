package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Hears a decode of ImageProcessor: when it starts, and the drawable it gave (null when the image
 * could not be read), on the UI thread.
 */
public interface ImageLoadCallback {
    /**
     * Called on the caller's thread before decoding starts.
     */
    void onLoadStart();

    /**
     * isPlaceHolder is always false from ImageProcessor's decoder.
     */
    void onLoadComplete(Drawable drawable, boolean isPlaceHolder);
}
