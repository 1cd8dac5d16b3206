package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns, writes and encodes bitmaps.
 */
public class ImageEncoder {

    /**
     * The bitmap turned upright as the EXIF orientation of the file at path asks.
     */
    public static Bitmap correctOrientation(Bitmap bitmap, String path) {
        // 0 also when the file cannot be read, so the bitmap comes back unchanged.
        int degree = ExifUtil.getRotationDegree(path);
        return degree == 0 ? bitmap : rotate(bitmap, degree);
    }

    public static Bitmap rotate(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Returns a new bitmap and does not recycle the input. With filtering on, turned edges are
        // smoothed.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap to the file as a JPEG; false when it could not be written.
     */
    public static boolean save(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 90. Returns compress's own result, so a failed encode also gives false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // Covers a file that cannot be opened, such as a missing folder.
            Logger.log(e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.log(e);
                }
            }
        }
    }

    /**
     * Encodes the bitmap as base64 on the image worker, as a JPEG when the url names one and as a
     * PNG otherwise, and hands the text to the listener on that worker.
     */
    public static void encode(final String url, final Bitmap bitmap, final EncodeResultListener listener) {
        ImageProcessor.getInstance().execute(() -> {
            // A null url is read as a name with no extension, so it gives PNG.
            String name = url == null ? "" : url.toLowerCase();
            Bitmap.CompressFormat format = name.endsWith(".jpg") || name.endsWith(".jpeg")
                    ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A null bitmap counts as a failure; nothing is compressed.
            boolean success = bitmap != null && bitmap.compress(format, 100, out);
            // NO_WRAP keeps the text on one line. On failure the text is null.
            listener.onEncoded(success, success ? Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP) : null);
        });
    }
}
