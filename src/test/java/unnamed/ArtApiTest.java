/*
 * Runs ArtApi calls through the app's real request path against the in-process server and checks
 * what each listener receives when the device is offline or the server cannot be used. setOnline
 * changes the network that Robolectric's ConnectivityManager reports. The failure test points the
 * static NetworkUtil.server at a dead port or at a non-JSON page, then restores it. Each ask call
 * blocks by idling the main looper until its listener fires.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.zenravio.art.bean.Artwork;
import com.zenravio.art.bean.BaseListData;
import com.zenravio.art.bean.HomePageItem;
import com.zenravio.art.bean.Response;
import com.zenravio.art.bean.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testsupport.BackendTest;

/**
 * Every server call goes ArtApi → ApiExecutor → fetch task → HTTP → JSON → listener; these run it
 * as the app does, against the backend stand-in.
 */
public class ArtApiTest extends BackendTest {

    /**
     * Online reports a connected Wi-Fi NetworkInfo, and offline reports no active network at all;
     * the offline case depends on this null.
     */
    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (online) {
            shadowOf(manager).setActiveNetworkInfo(
                    org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                            android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                            true, android.net.NetworkInfo.State.CONNECTED));
        } else {
            shadowOf(manager).setActiveNetworkInfo(null);
        }
    }

    @Test
    public void offlineGetFallsBackToTheCacheOrMinusOne() {
        setOnline(true);
        // This online fetch of artwork 101 is what the offline fetch below is expected to get
        // back, since its name must match.
        String name = ask((ResultListener<Artwork> l) -> ArtApi.getArtwork(101, l)).data.workname;

        setOnline(false);
        assertEquals(name, ask((ResultListener<Artwork> l) -> ArtApi.getArtwork(101, l)).data.workname);

        // The home feed is not fetched online in this test, so offline there is nothing to fall
        // back on and the listener gets code -1 with null data.
        Response<BaseListData<HomePageItem>> uncached = ask(l -> ArtApi.getHomeFeed(0, l, false));
        assertEquals(-1, uncached.code);
        assertNull(uncached.data);
        setOnline(true);
    }

    @Test
    public void failedRequestsFallBackAsTheCallbacksSay() {
        String base = NetworkUtil.server;
        // Swaps the live port for port 1, where nothing listens; for example a base ending
        // ":8080/api" would become ":1/api". Every call then fails to connect.
        NetworkUtil.server = base.replace(":" + server.port() + "/", ":1/");
        try {
            // The same connection failure comes back as 1004 for the feed but as 2 for login, so
            // the code depends on which call's callback handles it.
            assertEquals(1004, ask((ResultListener<BaseListData<HomePageItem>> l) -> ArtApi.getHomeFeed(0, l, false)).code);
            assertEquals(2, ask((ResultListener<User> l) -> ArtApi.loginByPassword("13800000001", "123456", l)).code);
            // A body that is no JSON (here a web page) is answered too.
            NetworkUtil.server = base.replace("/api", "/page/article/201");
            // A reachable server that answers with HTML instead of JSON gives the same per-call
            // codes as an unreachable one.
            assertEquals(1004, ask((ResultListener<Artwork> l) -> ArtApi.getArtwork(101, l)).code);
            assertEquals(2, ask((ResultListener<User> l) -> ArtApi.loginByPassword("13800000001", "123456", l)).code);
        } finally {
            // NetworkUtil.server is static and shared, so it is restored even when an assertion
            // fails; otherwise later tests would keep talking to the wrong address.
            NetworkUtil.server = base;
        }
    }
}
