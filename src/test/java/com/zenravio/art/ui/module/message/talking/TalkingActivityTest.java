/*
 * Exercises the private conversation screen against the backend that BackendTest runs. Each test
 * logs a user in, opens TalkingActivity from a real entry point (a message row, an artwork's
 * purchase button, or arguments built by hand) and waits for the rows to load. It then sends text
 * and checks both the screen and what the server hands back to the other side. The helpers block
 * through idleUntil until the row count reaches an expected number. serverConversation switches
 * the logged-in user, so it comes after every on-screen step that needs the first user.
 */
package com.zenravio.art.ui.module.message.talking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Conversation;
import com.zenravio.art.bean.MessageStatus;
import com.zenravio.art.bean.PersonalMessage;
import com.zenravio.art.ui.module.detail.ArtDetailActivity;
import com.zenravio.art.ui.module.message.MessageActivity;
import com.zenravio.art.ui.module.message.MessageActivityTest;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.BackendTest;
import unnamed.ArtApi;
import unnamed.ExtrasBuilder;
import unnamed.ResultListener;

public class TalkingActivityTest extends BackendTest {

    /** The rows of the conversation: "me:" (one's own row layout) or "other:", and the text. */
    static List<String> rows(TalkingActivity activity) {
        ViewGroup list = activity.findViewById(R.id.rv_talking);
        List<String> rows = new ArrayList<>();
        // Only the children the list currently holds are read, so every count below assumes the
        // whole conversation is laid out at once.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // Whether a row is one's own is judged only by its root type: a RelativeLayout root
            // becomes "me:", and any other root becomes "other:".
            boolean mine = row instanceof RelativeLayout;
            rows.add((mine ? "me:" : "other:") + ((TextView) row.findViewById(R.id.tv_talking_content)).getText());
        }
        return rows;
    }

    /**
     * Builds and sets up the activity from the intent, then idles until exactly `rows` rows are
     * shown. The caller must pass the count the server returns, or the wait condition is never
     * met.
     */
    static TalkingActivity open(Intent intent, int rows) {
        TalkingActivity activity = Robolectric.buildActivity(TalkingActivity.class, intent).setup().get();
        idleUntil(() -> rows(activity).size() == rows);
        return activity;
    }

    /**
     * Waiting for rowsAfter, one more than the rows before, also checks that a send appends
     * exactly one row.
     */
    static void send(TalkingActivity activity, String text, int rowsAfter) {
        ((EditText) activity.findViewById(R.id.et_edit_content)).setText(text);
        activity.findViewById(R.id.iv_send).performClick();
        idleUntil(() -> rows(activity).size() == rowsAfter);
    }

    /** The conversation about the artwork as the given user reads it from the server. */
    static List<Conversation> serverConversation(String mobile, long artworkId, long otherId) {
        // Logging in here replaces the session for the rest of the test.
        logIn(mobile);
        // Reads page 0 for that artwork and partner and returns the list in the order the server
        // keeps it.
        return ask((ResultListener<PersonalMessage> l) -> ArtApi.getPersonalMessages(artworkId, otherId, 0, l, false)).data.communications;
    }

    @Test
    public void privateRowOpensTheConversationInOrderAndTheReplyReachesTheOtherUser() {
        MessageActivity messages = MessageActivityTest.openMessages("13800000001");
        // The first row of the private-message page starts the conversation; the intent it started
        // is consumed on the next line.
        MessageActivityTest.rows(MessageActivityTest.page(messages, 1)).get(0).performClick();
        TalkingActivity activity = open(shadowOf(messages).getNextStartedActivity(), 3);

        assertEquals(Arrays.asList("other:您好，这幅《山居》还在出售吗？", "me:在的，欢迎来画室看原作。",
                "other:好的，周末过去。"), rows(activity));
        ((ViewGroup) activity.findViewById(R.id.rv_talking)).getChildAt(0).findViewById(R.id.civ_avatar).performClick();
        Intent author = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalCenterActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(3, author.getLongExtra("userId", 0));

        // Longer than the row: the bubble wraps in the width left of the avatar.
        String reply = "周六下午见，".repeat(40) + "到时联系。";
        send(activity, reply, 4);
        assertEquals("me:" + reply, rows(activity).get(3));
        // A successful send clears the input.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_edit_content)).getText().toString());
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.rv_talking)).getChildAt(3);
        View bubble = row.findViewById(R.id.tv_talking_content);
        // Waits for layout, because before it the bubble's bounds are zero and the checks below
        // would pass trivially.
        idleUntil(() -> bubble.getWidth() > 0);
        assertTrue(bubble.getLeft() >= row.getPaddingLeft());
        assertTrue(bubble.getRight() <= row.findViewById(R.id.civ_avatar).getLeft());

        // User 3 reads the conversation with user 1: the reply is the fourth entry, after the
        // three earlier ones, and its author is user 1.
        List<Conversation> theirs = serverConversation("13800000003", 101, 1);
        assertEquals(reply, theirs.get(3).content);
        assertEquals(1, theirs.get(3).author.id);
    }

    @Test
    public void purchaseConsultSendsToThePublisherAndNotAnEmptyMessage() {
        logIn("13800000003");
        Intent detailIntent = new Intent().putExtras(ExtrasBuilder.build(0, 101));
        ArtDetailActivity detail = Robolectric.buildActivity(ArtDetailActivity.class, detailIntent).setup().get();
        View purchase = detail.findViewById(R.id.tv_purchase);
        // The purchase button is shown only once the detail has loaded.
        idleUntil(() -> purchase.getVisibility() == View.VISIBLE);
        purchase.performClick();
        TalkingActivity activity = open(shadowOf(detail).getNextStartedActivity(), 3);
        // User 3 sees the same three messages with the sides swapped.
        assertEquals(Arrays.asList("me:您好，这幅《山居》还在出售吗？", "other:在的，欢迎来画室看原作。",
                "me:好的，周末过去。"), rows(activity));

        // With the input empty, the refusal toast appears at once with no idling, and no row is
        // added.
        activity.findViewById(R.id.iv_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(activity).size());

        send(activity, "价格可以再谈吗？", 4);
        assertEquals("me:价格可以再谈吗？", rows(activity).get(3));

        // The publisher has it, unread.
        logIn("13800000001");
        // Back as the publisher, the status call reports a personal message waiting.
        assertEquals(1, ask((ResultListener<MessageStatus> l) -> ArtApi.getMessageStatus(l, false)).data.havePersonalMessage);
        List<Conversation> theirs = serverConversation("13800000001", 101, 3);
        assertEquals(4, theirs.size());
        assertEquals("价格可以再谈吗？", theirs.get(3).content);
    }

    @Test
    public void aDeletedArtworkSaysSoAndAMessageAboutItFails() {
        logIn("13800000001");
        // User 1 removes artwork 101 through the API before user 3 opens the conversation about
        // it.
        ask((ResultListener<Object> l) -> ArtApi.removeArtwork(101, l));
        logIn("13800000003");
        // As the private row of user 3's messages starts it.
        TalkingActivity activity = open(new Intent().putExtras(
                TalkingActivity.createArguments(101, 1, "林墨", 3)), 3);

        activity.findViewById(R.id.iv_art_image).performClick();
        assertEquals(activity.getString(R.string.art_has_been_delete), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_edit_content)).setText("还在吗？");
        activity.findViewById(R.id.iv_send).performClick();
        // The failed send shows its toast only after the server answers, so this waits for it; the
        // row count stays at three.
        idleUntil(() -> activity.getString(R.string.send_msg_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, rows(activity).size());
    }
}
