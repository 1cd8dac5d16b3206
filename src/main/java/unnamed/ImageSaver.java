package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;

/**
 * Saves a bitmap as a JPEG into the app's folder of the pictures directory and lets the gallery
 * know of it.
 */
public class ImageSaver {

    public static void save(Context context, String fileName, Bitmap bitmap, SaveCallback callback) {
        // The "art" folder under the public pictures directory.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "art");
        File file = new File(dir, fileName);
        // Creates the folder only when it is missing; the write is skipped if that fails.
        boolean saved = (dir.isDirectory() || dir.mkdirs()) && ImageEncoder.save(bitmap, file);
        if (saved) {
            // Only a file that was written is scanned.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
        // Runs on the calling thread; the path is passed even when saving failed.
        callback.onSaveResult(saved, file.getAbsolutePath());
    }
}
