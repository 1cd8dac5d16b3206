/*
 * Reads and writes the push-enabled flag in AppPreferences.
 */
package unnamed;

public class SettingsHelper {

  public static void setEnabled(boolean enabled) {
    AppPreferences.setPushEnabled(enabled);
  }

  public static boolean isEnabled() {
    return AppPreferences.isPushEnabled();
  }
}
