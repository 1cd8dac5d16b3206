/*
 * Reads and writes app state in one private SharedPreferences file, with each value under its own
 * fixed key. Every accessor goes through prefs, which uses the passed context or, when that is
 * null, the application context stored by init, then NetworkUtil's context. The push switch
 * methods always pass null, so they rely on that fallback. The user and the publish draft are
 * stored as Gson JSON strings and parsed back on read. Writes use apply, so they take effect in
 * memory at once and reach disk in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenravio.art.bean.Artwork;
import com.zenravio.art.bean.User;

/**
 * The app's saved settings and state in one SharedPreferences file.
 */
public class AppPreferences {
    private static final String NAME = "art_prefs";
    /**
     * Set by init from getApplicationContext, so this static field never holds an Activity.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static SharedPreferences prefs(Context context) {
        if (context == null) {
            // If the chosen context is still null, the getSharedPreferences call below throws a
            // NullPointerException.
            context = appContext != null ? appContext : NetworkUtil.getContext();
        }
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean isFirstLaunch(Context context) {
        // Defaults to true, so a fresh install counts as a first launch until setFirstLaunchDone
        // stores false.
        return prefs(context).getBoolean("first_launch", true);
    }

    public static void setFirstLaunchDone(Context context) {
        prefs(context).edit().putBoolean("first_launch", false).apply();
    }

    public static boolean isLoggedIn(Context context) {
        // Ignores the context and this file; the answer comes from UserManager's state.
        return UserManager.getInstance().isLogin();
    }

    static User loadUser(Context context) {
        String json = prefs(context).getString("user", null);
        // A missing key gives null; otherwise the JSON written by saveUser is parsed back into a
        // User.
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    static void saveUser(Context context, User user) {
        // Putting a null string removes the entry, so saving a null user makes loadUser return
        // null.
        prefs(context).edit().putString("user", user == null ? null : new Gson().toJson(user)).apply();
    }

    public static void savePopupId(Context context, long id) {
        prefs(context).edit().putLong("popup_id", id).apply();
    }

    public static long getLastPopupId(Context context) {
        // Returns 0 when no popup id has been saved.
        return prefs(context).getLong("popup_id", 0);
    }

    /**
     * The publish draft; null clears it.
     */
    public static void saveArtwork(Context context, Artwork artwork) {
        prefs(context).edit().putString("draft", artwork == null ? null : new Gson().toJson(artwork)).apply();
    }

    public static Artwork loadArtwork(Context context) {
        String json = prefs(context).getString("draft", null);
        return json == null ? null : new Gson().fromJson(json, Artwork.class);
    }

    public static boolean isAddressTipShown(Context context) {
        // False until setAddressTipShown runs; nothing here sets it back to false.
        return prefs(context).getBoolean("address_tip", false);
    }

    public static void setAddressTipShown(Context context) {
        prefs(context).edit().putBoolean("address_tip", true).apply();
    }

    public static String getClientId(Context context) {
        // Null until saveClientId stores a value.
        return prefs(context).getString("client_id", null);
    }

    public static void saveClientId(Context context, String clientId) {
        prefs(context).edit().putString("client_id", clientId).apply();
    }

    public static boolean isInstallPending(Context context) {
        return prefs(context).getBoolean("install_pending", false);
    }

    public static void setInstallPending(Context context, boolean pending) {
        prefs(context).edit().putBoolean("install_pending", pending).apply();
    }

    /**
     * The push switch.
     */
    public static void setPushEnabled(boolean enabled) {
        prefs(null).edit().putBoolean("push_enabled", enabled).apply();
    }

    public static boolean isPushEnabled() {
        // Push counts as on until setPushEnabled(false) is stored.
        return prefs(null).getBoolean("push_enabled", true);
    }
}
