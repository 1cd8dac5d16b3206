/*
 * Returns the absolute path of a folder named after the DirType in lower case, creating it if it
 * is missing. The folder sits under the app's external files folder, or under a package-named
 * folder on shared storage when that folder is null.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * The app's folders on external storage, created on first use.
 */
public class StorageManager {
    private static final StorageManager instance = new StorageManager();

    public static StorageManager getInstance() {
        return instance;
    }

    public String getDirPath(DirType type) {
        File root = NetworkUtil.getContext().getExternalFilesDir(null);
        if (root == null) {
            root = new File(Environment.getExternalStorageDirectory(), NetworkUtil.getContext().getPackageName());
        }
        File dir = new File(root, type.name().toLowerCase(Locale.US));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
