// Stand-in for the third-party sign-in SDKs (QQ, WeChat and Weibo), which no registry here serves.
//
// authorize(activity, platform, callback) answers the way those SDKs do once the user has agreed in
// the platform's app: later, on the main thread, with an open id and an access token for the
// platform asked. The open id is 32 hex digits made the first time a platform is asked and kept in
// the shared preferences "signin_stub", so one device always signs in as the same account of that
// platform; every authorization gets a new token.
package signin.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class SignInClient {

    public interface Callback {
        void onComplete(String openId, String accessToken);
    }

    public static void authorize(Activity activity, int platform, final Callback callback) {
        SharedPreferences preferences = activity.getSharedPreferences("signin_stub", Context.MODE_PRIVATE);
        String key = "openid_" + platform;
        String openId = preferences.getString(key, null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(key, openId).apply();
        }
        final String id = openId;
        final String token = UUID.randomUUID().toString().replace("-", "");
        Log.i("SignInClient", "platform " + platform + " authorized, open id " + id);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(id, token);
            }
        });
    }
}
