package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
    public void getParsesTheFeedPageIntoBeans() {
        AtomicReference<Response<BaseListData<HomePageItem>>> ref = new AtomicReference<>();
        ArtApi.getHomeFeed(0, ref::set, false);
        Response<BaseListData<HomePageItem>> response = await(ref);
        assertTrue(response.isSuccess());
        assertEquals(10, response.data.items.size());
        HomePageItem first = response.data.items.get(0);
        assertTrue(first.type >= 1 && first.type <= 4);
        if (first.type == HomePageItem.TYPE_ART) {
            assertNotNull(first.artwork.workname);
        }
    }

    @Test
    public void postLogsInAndAWrongPasswordIsRefused() {
        AtomicReference<Response<User>> refused = new AtomicReference<>();
        UserManager.getInstance().loginByPassword(null, "13800000001", "wrong1", refused::set);
        assertFalse(await(refused).isSuccess());
        assertNotNull(refused.get().msg);
        assertFalse(UserManager.getInstance().isLogin());

        AtomicReference<Response<User>> ok = new AtomicReference<>();
        UserManager.getInstance().loginByPassword(null, "13800000001", "123456", ok::set);
        Response<User> response = await(ok);
        assertTrue(response.isSuccess());
        assertEquals(1, response.data.id);
        assertNotNull(response.data.token);
        assertTrue(UserManager.getInstance().isSelf(1));
        UserManager.getInstance().saveUser(null);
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
