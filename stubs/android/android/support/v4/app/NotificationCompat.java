// Stand-in for android.support.v4.app.NotificationCompat (support library v4). The r7 release on
// Maven Central lacks BigTextStyle, Builder.setStyle and Builder.build, so its NotificationCompat
// classes are left out of the unpacked r7 and this one, on the platform Notification.Builder,
// takes their place.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class NotificationCompat {

    // From API 26 on a notification shows only in a channel, so the builder posts to this one.
    private static final String CHANNEL_ID = "default";

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context) {
            // From API 26 on, this builds on a channel it creates and registers, named after the
            // app's label; the library's NotificationCompat.Builder(Context) creates no channel.
            if (Build.VERSION.SDK_INT >= 26) {
                CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
                context.getSystemService(NotificationManager.class).createNotificationChannel(
                        new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            builder.setTicker(tickerText);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setStyle(Style style) {
            // A null style throws NullPointerException here, whereas the library's setStyle
            // accepts null and clears the style.
            builder.setStyle(style.style);
            return this;
        }

        public Builder setWhen(long when) {
            builder.setWhen(when);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder setDefaults(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }

    public abstract static class Style {
        final Notification.Style style;

        Style(Notification.Style style) {
            this.style = style;
        }
    }

    public static class BigTextStyle extends Style {

        public BigTextStyle() {
            super(new Notification.BigTextStyle());
        }

        public BigTextStyle bigText(CharSequence text) {
            ((Notification.BigTextStyle) style).bigText(text);
            return this;
        }
    }
}
