package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a server time as a date and time of day. An int time is in seconds (the message times), a
 * long one in milliseconds (the publish times of artworks and articles).
 */
public class DateFormatter {

    public static String format(int seconds) {
        // Widened to long before multiplying, so 1,700,000,000 seconds does not overflow int.
        return format(seconds * 1000L);
    }

    public static String format(long millis) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe. The time is
        // shown in the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
