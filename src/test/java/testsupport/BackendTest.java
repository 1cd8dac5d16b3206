package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Response;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.ArtServer;
import unnamed.NetworkUtil;
import unnamed.ResultListener;
import unnamed.UserManager;

/**
 * Base of the tests that talk to the backend stand-in: the server runs in-process on the port of
 * the app's own api_base_url setting, with its seed data reloaded before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    /**
     * Static so one server serves every test of a class. It is started on the first test and
     * stopped after the class.
     */
    protected static ArtServer server;

    @Before
    public void startBackend() {
        NetworkUtil.init(RuntimeEnvironment.getApplication());
        if (server == null) {
            // The port is taken from the app's own base URL, so the app reaches this server with
            // no setting changed.
            Uri base = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
            server = startOn(base.getPort());
        }
        // Seed data is reloaded and any login dropped, so no test sees state left by another.
        server.reset();
        UserManager.getInstance().saveUser(null);
    }

    /** Another build on this machine may hold the port for a while: wait for it, bounded. */
    private static ArtServer startOn(int port) {
        // Retries every 200 ms for up to five minutes, then rethrows the last bind failure.
        long end = System.currentTimeMillis() + 300_000;
        while (true) {
            try {
                return ArtServer.start(port);
            } catch (java.io.UncheckedIOException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException interrupted) {
                    throw new AssertionError(interrupted);
                }
            }
        }
    }

    @AfterClass
    public static void stopBackend() {
        if (server != null) {
            server.stop();
            // Cleared so that the next class's first test starts a fresh server.
            server = null;
        }
    }

    /** Logs a seed user in (password 123456), after dropping whoever was logged in. */
    public static void logIn(String mobile) {
        UserManager.getInstance().saveUser(null);
        // The result is ignored. Success shows as isLogin() turning true, and a failed login times
        // out in idleUntil after ten seconds.
        UserManager.getInstance().loginByPassword(null, mobile, "123456", r -> { });
        idleUntil(() -> UserManager.getInstance().isLogin());
    }

    public static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Asks the server through the app's ArtApi and waits for the answer. */
    public static <T> Response<T> ask(Consumer<ResultListener<T>> call) {
        AtomicReference<Response<T>> ref = new AtomicReference<>();
        // The listener stores the answer. A null answer looks like no answer at all and ends in
        // the timeout.
        call.accept(ref::set);
        idleUntil(() -> ref.get() != null);
        return ref.get();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Posted callbacks only run when the main looper is idled, so each pass drains it
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
