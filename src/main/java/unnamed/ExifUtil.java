package unnamed;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads how far a photo must be turned, from the orientation its camera wrote in the EXIF data.
 */
public class ExifUtil {

    /**
     * 0, 90, 180 or 270; 0 when the file has no orientation or cannot be read.
     */
    public static int getRotationDegree(String path) {
        // Any read failure counts as upright, so callers never handle an IOException.
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Flipped and transposed orientations also fall to 0, because only pure rotations are
            // mapped.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
