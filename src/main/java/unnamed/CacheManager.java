/*
 * A singleton store that writes strings as UTF-8 files, one per key, under the response subfolder
 * of the cache folder. Every public method is synchronized on the one instance, so saves, reads,
 * clearing and sizing never interleave. The folder is looked up and created again on each call.
 */
package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Response bodies kept on disk, one file per key, in the app's cache folder.
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    private File dir() {
        File dir = new File(NetworkUtil.getContext().getCacheDir(), "response");
        dir.mkdirs();
        return dir;
    }

    public synchronized void save(String value, String key) {
        FileUtils.writeBytes(new File(dir(), key), value.getBytes(StandardCharsets.UTF_8));
    }

    public synchronized String get(String key) {
        byte[] data = FileUtils.readBytes(new File(dir(), key));
        // When readBytes gives null, get returns null instead of a string.
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public synchronized void clear() {
        File[] files = dir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public synchronized String getCacheSize() {
        long size = 0;
        File[] files = dir().listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        // Converts bytes to megabytes with one decimal: 1,572,864 bytes gives "1.5 MB".
        return String.format(Locale.US, "%.1f MB", size / 1024f / 1024f);
    }
}
