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

import java.util.concurrent.atomic.AtomicReference;

import testsupport.BackendTest;

/**
 * Every server call goes ArtApi → ApiExecutor → fetch task → HTTP → JSON → listener; these run it
 * as the app does, against the backend stand-in.
 */
public class ArtApiTest extends BackendTest {

    private static <T> Response<T> await(AtomicReference<Response<T>> ref) {
        idleUntil(() -> ref.get() != null);
        return ref.get();
    }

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
        AtomicReference<Response<Artwork>> online = new AtomicReference<>();
        ArtApi.getArtwork(101, online::set);
        String name = await(online).data.workname;

        setOnline(false);
        AtomicReference<Response<Artwork>> cached = new AtomicReference<>();
        ArtApi.getArtwork(101, cached::set);
        assertEquals(name, await(cached).data.workname);

        AtomicReference<Response<BaseListData<HomePageItem>>> uncached = new AtomicReference<>();
        ArtApi.getHomeFeed(0, uncached::set, false);
        assertEquals(-1, await(uncached).code);
        assertNull(uncached.get().data);
        setOnline(true);
    }

    @Test
    public void failedRequestsFallBackAsTheCallbacksSay() {
        String base = NetworkUtil.server;
        NetworkUtil.server = base.replace(":" + server.port() + "/", ":1/");
        try {
            AtomicReference<Response<BaseListData<HomePageItem>>> get = new AtomicReference<>();
            ArtApi.getHomeFeed(0, get::set, false);
            assertEquals(1004, await(get).code);

            AtomicReference<Response<User>> post = new AtomicReference<>();
            ArtApi.loginByPassword("13800000001", "123456", post::set);
            assertEquals(2, await(post).code);
        } finally {
            NetworkUtil.server = base;
        }
    }
}
