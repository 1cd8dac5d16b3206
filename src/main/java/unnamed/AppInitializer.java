package unnamed;

import android.app.Application;

/**
 * Process-wide setup that must be ready before any screen or receiver runs: the saved settings.
 */
public class AppInitializer {
    public static void init(Application application) {
        // Stores the application context so that calls passing a null context can still reach the
        // settings file.
        AppPreferences.init(application);
    }
}
