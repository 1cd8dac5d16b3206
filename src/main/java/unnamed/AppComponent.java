package unnamed;

import android.app.Application;

/**
 * What the application holds for its lifetime.
 */
public class AppComponent {
    /**
     * Set once in the constructor and never reassigned, so it holds for the component's lifetime.
     */
    final Application application;

    /**
     * Package-private, so code outside this package gets one through AppComponentFactory.create.
     */
    AppComponent(Application application) {
        this.application = application;
    }
}
