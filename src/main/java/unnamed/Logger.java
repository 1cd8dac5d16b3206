package unnamed;

import android.util.Log;

/**
 * App log, written through android.util.Log only while debug logging is enabled.
 */
public final class Logger {
    /**
     * Logging is on by default, so everything logs until setDebugEnabled(false) is called.
     */
    private static boolean debugEnabled = true;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * No log file is written, so there is nothing to switch.
     */
    public static void setFileLogEnabled(boolean enabled) {
    }

    public static void d(String tag, String msg) {
        if (debugEnabled) Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (debugEnabled) Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    /**
     * Errors are dropped too while debug logging is off.
     */
    public static void error(String tag, String msg) {
        if (debugEnabled) Log.e(tag, msg);
    }

    public static void log(Throwable e) {
        // The whole stack trace goes out as one entry under the tag Logger.
        if (debugEnabled) Log.e("Logger", Log.getStackTraceString(e));
    }
}
