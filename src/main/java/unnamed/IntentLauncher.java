/*
 * Builds explicit intents for the app's activities. Each start overload fills in defaults (no
 * extras, no new-task flag) and passes them to the four-argument start. Each startForResult does
 * the same with its own four-argument form, which hands the request code to the calling activity.
 * The video and web helpers pack their extras and then go through start.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenravio.art.ui.module.login.LoginActivity;
import com.zenravio.art.ui.module.main.VideoPlayActivity;
import com.zenravio.art.ui.module.web.WebActivity;

/**
 * Starts the app's screens, with or without extras, for a result, or from outside an activity
 * (newTask).
 */
public class IntentLauncher {

    public static void start(Context context, Class<?> clazz) {
        start(context, clazz, null);
    }

    public static void start(Context context, Class<?> clazz, Bundle extras) {
        start(context, clazz, extras, false);
    }

    public static void start(Context context, Class<?> clazz, Bundle extras, boolean newTask) {
        Intent intent = new Intent(context, clazz);
        if (extras != null) {
            // Extras are copied in only when given, so a null bundle leaves the intent without
            // any.
            intent.putExtras(extras);
        }
        if (newTask) {
            // Android needs this flag when the context is not an activity, such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, Class<?> clazz, int requestCode) {
        startForResult(activity, clazz, requestCode, null);
    }

    public static void startForResult(Activity activity, Class<?> clazz, int requestCode, Bundle extras) {
        Intent intent = new Intent(activity, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The result comes back to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startLoginForResult(Activity activity, int requestCode) {
        startForResult(activity, LoginActivity.class, requestCode);
    }

    public static void playVideo(Context context, int videoId, String url) {
        Bundle extras = new Bundle();
        // The url travels under the key video_url.
        extras.putString("video_url", url);
        start(context, VideoPlayActivity.class, extras);
    }

    /** Opens url in the app's web screen (mode 2 loads it as a URL). */
    public static void openWebPage(Context context, int id, String url, boolean newTask) {
        start(context, WebActivity.class, WebActivity.createArguments(2, url), newTask);
    }
}
