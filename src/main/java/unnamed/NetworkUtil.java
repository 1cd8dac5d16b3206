/*
 * Static holder that init fills once with the application context, the API base url from resources
 * and the app's versionCode. The network checks ask the ConnectivityManager for the active network
 * on every call. init must run before getContext or the network checks, because their context is
 * null until then.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.zenravio.art.R;

/**
 * The application context, the device and network state, and the push client id.
 */
public class NetworkUtil {
    private static Context context;
    public static String osVersion = Build.VERSION.RELEASE;
    public static int versionCode;
    public static String server;
    public static String clientId;

    public static void init(Context ctx) {
        // Keeps the application context rather than ctx, so no activity is held for the life of
        // the process.
        context = ctx.getApplicationContext();
        server = context.getString(R.string.api_base_url);
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 stands for an unknown version when the package lookup fails.
            versionCode = 0;
        }
    }

    public static Context getContext() {
        return context;
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        // Being connected is not enough here: a connected mobile network gives true from
        // isNetworkAvailable but false from this check.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
