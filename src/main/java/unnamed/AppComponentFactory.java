/*
 * Builds an AppComponent holding the given Application, nothing more.
 */
package unnamed;

import android.app.Application;

public class AppComponentFactory {
    public static AppComponent create(Application application) {
        return new AppComponent(application);
    }
}
