/*
 * Opens the messages screen as Mine does and checks its two tabs: notices and private
 * conversations, their rows, red points, empty states and what their taps open. openMessages logs
 * a user in, waits for Mine's red point to match the expected unread state, taps the message row
 * and builds MessageActivity from the intent Mine started. page, rows, views and hasText walk the
 * view tree so tests can find rows and texts without knowing the adapters; the public helpers can
 * be reused by other tests.
 */
package com.zenravio.art.ui.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.ui.module.detail.ArtDetailActivity;
import com.zenravio.art.ui.module.mine.MineActivity;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import testsupport.BackendTest;

public class MessageActivityTest extends BackendTest {

    /** Logs the seed user in and opens the messages from Mine's row, after Mine has asked srv 1009. */
    public static MessageActivity openMessages(String mobile) {
        // The expected counts, 2 notices and 1 conversation, fit the seed user the tests use;
        // other users go through the two-argument version.
        MessageActivity activity = openMessages(mobile, true);
        idleUntil(() -> rows(page(activity, 0)).size() == 2 && rows(page(activity, 1)).size() == 1);
        return activity;
    }

    static MessageActivity openMessages(String mobile, boolean unread) {
        logIn(mobile);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        View mineRedPoint = mine.findViewById(R.id.iv_message_tag);
        // The red point reaching the expected state shows that Mine's unread request has returned
        // before the message row is tapped.
        idleUntil(() -> mineRedPoint.getVisibility() == (unread ? View.VISIBLE : View.GONE));
        mine.findViewById(R.id.rl_message).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    public static View page(MessageActivity activity, int index) {
        // Tests treat child 0 of the pager as the notices page and child 1 as the conversations
        // page.
        return ((ViewGroup) activity.findViewById(R.id.vp_message_type)).getChildAt(index);
    }

    public static List<View> rows(View root) {
        return views(root, R.id.rl_item);
    }

    /** The views with the id under the root, in layout order. */
    public static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root != null && root.getId() == id) {
            found.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    @Test
    public void tabsListTheNoticesAndTheConversationsWithTheirRedPoints() {
        MessageActivity activity = openMessages("13800000001");

        List<View> notices = rows(page(activity, 0));
        assertEquals("陈一收藏了我发布的", text(notices.get(0), R.id.tv_notify_title));
        assertEquals("苏青评论了我发布的", text(notices.get(1), R.id.tv_notify_title));
        assertEquals("意境很好，想去山里住几天。", text(notices.get(1), R.id.tv_notify_content));
        View chat = rows(page(activity, 1)).get(0);
        assertEquals("陈一", text(chat, R.id.tv_notify_title));
        assertEquals("好的，周末过去。", text(chat, R.id.tv_notify_content));

        // Both are unread (srv 1009): the private tab opens, and the notice tab keeps its red
        // point until it is shown.
        ViewPager pager = activity.findViewById(R.id.vp_message_type);
        ViewGroup tabs = activity.findViewById(R.id.tab_message_type);
        List<View> redPoints = views(tabs, R.id.iv_message_tag);
        // With both tabs unread the pager opens on the private tab, so only the notice tab's red
        // point is showing.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, redPoints.get(0).getVisibility());
        assertNotEquals(View.VISIBLE, redPoints.get(1).getVisibility());
        // Showing the notice tab clears its red point.
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertNotEquals(View.VISIBLE, redPoints.get(0).getVisibility());
    }

    @Test
    public void aNoticeOpensItsArtworkAndAnAvatarTheSendersPage() {
        MessageActivity activity = openMessages("13800000001");
        ShadowActivity shadow = shadowOf(activity);

        // The second notice opens its artwork, 101, for a result; a conversation's avatar opens
        // the sender's page with "userId" 3.
        rows(page(activity, 0)).get(1).performClick();
        ShadowActivity.IntentForResult detail = shadow.getNextStartedActivityForResult();
        assertEquals(ArtDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(101, detail.intent.getLongExtra("key_detail_id", 0));

        rows(page(activity, 1)).get(0).findViewById(R.id.civ_avatar).performClick();
        Intent sender = shadow.getNextStartedActivity();
        assertEquals(PersonalCenterActivity.class.getName(), sender.getComponent().getClassName());
        assertEquals(3, sender.getLongExtra("userId", 0));
    }

    @Test
    public void emptyTabsSayThereIsNothing() {
        MessageActivity activity = openMessages("13800000004", false);
        // With nothing unread, each tab shows its own empty text, checked on screen through
        // hasText.
        idleUntil(() -> hasText(page(activity, 0), "暂无通知") && hasText(page(activity, 1), "暂无私信"));
    }

    static boolean hasText(View root, String text) {
        // An exact text match counts only if the view is actually shown; a hidden match returns
        // false and the search goes on through the remaining siblings.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.isShown();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
