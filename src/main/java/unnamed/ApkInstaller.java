package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands a downloaded apk to the system installer. The installer reads the file through Provider,
 * as a content uri, since the system refuses file uris passed to another app.
 */
public class ApkInstaller {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    public static void install(Context context, String path) {
        // Only the file name is passed; Provider looks it up in the download folder, so the apk
        // must be saved there. The authority, package name plus ".apk", must be the one Provider
        // is registered under.
        Uri uri = Uri.parse("content://" + context.getPackageName() + ".apk/" + Uri.encode(new File(path).getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_TYPE);
        // Read permission lets the installer open the uri. A new task is needed when context is
        // not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Serves the files of the download folder, read-only, to the apps given the uri.
     */
    public static class Provider extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as an apk.
            return APK_TYPE;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The requested mode is ignored and the file always opens read-only. A missing file
            // throws FileNotFoundException.
            File file = new File(StorageManager.getInstance().getDirPath(DirType.DOWNLOAD), uri.getLastPathSegment());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
