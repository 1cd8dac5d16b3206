/*
 * Posts one system notification built from the given fields, timestamped now, that opens the given
 * PendingIntent when tapped.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper {

  public static void showNotification(Context context,
      int id,
      int smallIcon,
      Bitmap largeIcon,
      String tickerText,
      String title,
      String text,
      PendingIntent intent) {

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
    // BigTextStyle lets long text expand, and auto-cancel removes the notification when it is
    // tapped. Only the default sound is used, not the default vibration or lights.
    builder.setSmallIcon(smallIcon)
        .setTicker(tickerText)
        .setContentTitle(title)
        .setContentText(text)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
        .setWhen(System.currentTimeMillis())
        .setAutoCancel(true)
        .setOngoing(false)
        .setDefaults(Notification.DEFAULT_SOUND)
        .setContentIntent(intent);
    Notification notification = builder.build();
    NotificationManager nm = (NotificationManager) context.getSystemService(
        Context.NOTIFICATION_SERVICE);
    // Posting again with the same id replaces the earlier notification.
    nm.notify(id, notification);
  }
}
