package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.zenravio.art.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.ArtServer;
import unnamed.NetworkUtil;
import unnamed.UserManager;

/**
 * Base of the tests that talk to the backend stand-in: the server runs in-process on the port of
 * the app's own api_base_url setting, with its seed data reloaded before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected static ArtServer server;

    @Before
    public void startBackend() {
        NetworkUtil.init(RuntimeEnvironment.getApplication());
        if (server == null) {
            Uri base = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
            server = startOn(base.getPort());
        }
        server.reset();
        UserManager.getInstance().saveUser(null);
    }

    /** Another build on this machine may hold the port for a while: wait for it, bounded. */
    private static ArtServer startOn(int port) {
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
            server = null;
        }
    }

    /** Logs a seed user in (password 123456), after dropping whoever was logged in. */
    public static void logIn(String mobile) {
        UserManager.getInstance().saveUser(null);
        UserManager.getInstance().loginByPassword(null, mobile, "123456", r -> { });
        idleUntil(() -> UserManager.getInstance().isLogin());
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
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
