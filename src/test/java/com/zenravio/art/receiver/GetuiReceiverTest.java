/*
 * Robolectric tests that act as the push SDK: they send the broadcast the app listens for, then
 * read back what the app did. broadcast and push send an action with a string or byte payload.
 * notifications, shown and tap read the NotificationManager and send a notification's content
 * intent. The tests check client-id binding, which screen each notification type opens, and that a
 * disabled push setting shows nothing. The helpers are package-level, so AppLauncherReceiverTest
 * reuses push and tap.
 */
package com.zenravio.art.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.zenravio.art.R;
import com.zenravio.art.ui.module.detail.ArtDetailActivity;
import com.zenravio.art.ui.module.detail.H5ArticleDetailActivity;
import com.zenravio.art.ui.module.launch.LaunchActivity;
import com.zenravio.art.ui.module.mine.MessageNoticeActivity;
import com.zenravio.art.ui.module.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import testsupport.BackendTest;
import unnamed.AppPreferences;
import unnamed.NetworkUtil;

public class GetuiReceiverTest extends BackendTest {

    /** What the push SDK broadcasts to the app (see the stand-in com.igexin.sdk.PushManager). */
    static void broadcast(int action, String name, Object value) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage keeps the broadcast limited to this app's receivers.
        Intent intent = new Intent("com.igexin.sdk.action.PUSH").setPackage(app.getPackageName()).putExtra("action", action);
        if (value instanceof String) {
            intent.putExtra(name, (String) value);
        } else {
            // Any value that is not a String is cast to a byte array, so callers pass only
            // strings, byte arrays or null.
            intent.putExtra(name, (byte[]) value);
        }
        app.sendBroadcast(intent);
        idleUntil(() -> true);
    }

    static void push(String alert, int type, int id, String content) {
        // The values are pasted in unescaped, so callers pass text without quotes or backslashes.
        // For example, push("x", 3, 101, "") sends
        // {"alert":"x","content":{"type":3,"id":101,"content":""}}.
        String json = "{\"alert\":\"" + alert + "\",\"content\":{\"type\":" + type + ",\"id\":" + id
                + ",\"content\":\"" + content + "\"}}";
        broadcast(10001, "payload", json.getBytes(StandardCharsets.UTF_8));
    }

    static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    static Notification shown(String text) {
        for (Notification notification : notifications()) {
            // Matches on the notification's body text, and the first match in the manager's list
            // wins.
            if (text.equals(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())) {
                return notification;
            }
        }
        throw new AssertionError("no notification " + text);
    }

    /** Taps the notification and answers the next screen the app started. */
    static Intent tap(String text) throws Exception {
        // Sending the content intent does what a user's tap does. The started screen is then read
        // from the application.
        shown(text).contentIntent.send();
        idleUntil(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aClientIdIsBoundOnTheServerForTheUserAndKept() {
        logIn("13800000001");
        Context app = RuntimeEnvironment.getApplication();
        // The client id goes in as a string extra, unlike message payloads, which are sent as
        // bytes.
        broadcast(10002, "clientid", "0a1b2c3d4e5f");

        // The in-memory client id is checked at once, while the stored copy is waited for before
        // the server's record for id 1 is read.
        assertEquals("0a1b2c3d4e5f", NetworkUtil.clientId);
        idleUntil(() -> "0a1b2c3d4e5f".equals(AppPreferences.getClientId(app)));
        assertEquals("0a1b2c3d4e5f", server.clientId(1));
    }

    @Test
    public void aTappedNotificationOpensTheArtworkTheArticleOrTheWebPage() throws Exception {
        // The app is running: its splash has started.
        Robolectric.buildActivity(LaunchActivity.class).setup();

        // Type 3 opens ArtDetailActivity and type 4 opens H5ArticleDetailActivity, both with the
        // pushed id as a long extra. Type 5 opens WebActivity with the pushed content as its
        // address.
        push("新作品：山居", 3, 101, "");
        Intent artwork = tap("新作品：山居");
        assertEquals(ArtDetailActivity.class.getName(), artwork.getComponent().getClassName());
        assertEquals(101, artwork.getLongExtra("key_detail_id", 0));

        push("新文章", 4, 201, "");
        Intent article = tap("新文章");
        assertEquals(H5ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(201, article.getLongExtra("key_detail_id", 0));

        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url).replace("/api", "/page/article/201");
        push("新网页", 5, 301, url);
        Intent web = tap("新网页");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("content"));
        assertEquals(2, web.getIntExtra("web_type", 0));
    }

    @Test
    public void withPushSwitchedOffNoNotificationShows() {
        // Clicking the first child of the notice item is what switches push off for this test,
        // before any message arrives.
        MessageNoticeActivity settings = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        ((ViewGroup) settings.findViewById(R.id.item_notice)).getChildAt(0).performClick();

        push("新作品：山居", 3, 101, "");
        // No notification at all may be posted, not just none for this message.
        assertTrue(notifications().isEmpty());
    }
}
