/*
 * Drives Mine, feedback and profile editing through Robolectric against the BackendTest server.
 * The controller field keeps the lifecycle of the latest Mine, so a test can stop it, switch the
 * logged-in user and restart it to check that the screen refreshes. Robolectric does not pass
 * results between screens by itself, so the tests hand each child screen's result code and intent
 * back with receiveResult.
 */
package com.zenravio.art.ui.module.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.zenravio.art.R;
import com.zenravio.art.bean.User;
import com.zenravio.art.ui.module.login.LoginActivity;
import com.zenravio.art.ui.module.message.MessageActivity;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.BackendTest;
import unnamed.ArtApi;
import unnamed.ResultListener;

/**
 * Mine as the member icon opens it (no extras): card, badge (srv 1009), links, feedback (srv 1005),
 * and profile editing as the personal center's pencil opens it (srv 2302).
 */
public class MineActivityTest extends BackendTest {
    /**
     * Each call to open replaces this controller, so the lifecycle steps always act on the Mine
     * opened last.
     */
    private ActivityController<MineActivity> controller;

    private MineActivity open() {
        controller = Robolectric.buildActivity(MineActivity.class).setup();
        return controller.get();
    }

    @Test
    public void aLoggedInUserSeesTheCardAndTheUnreadBadge() {
        logIn("13800000001");
        MineActivity mine = open();
        // A visible badge means the unread-status reply has arrived, and only after that is the
        // rest of the card checked.
        idleUntil(() -> mine.findViewById(R.id.iv_message_tag).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, mine.findViewById(R.id.card_login).getVisibility());
        assertEquals("林墨", text(mine, R.id.tv_mine_name));
        assertEquals("认证画家", text(mine, R.id.tv_mine_author));
        mine.findViewById(R.id.rl_user_info).performClick();
        Intent personal = shadowOf(mine).getNextStartedActivity();
        assertEquals(PersonalCenterActivity.class.getName(), personal.getComponent().getClassName());
        assertEquals(1, personal.getLongExtra("userId", 0));

        // The user is switched while Mine is stopped; restarting it must re-read the user. User 3
        // has no author title, so that line is hidden.
        controller.pause().stop();
        logIn("13800000003");
        controller.restart().start().resume();
        assertEquals("陈一", text(mine, R.id.tv_mine_name));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_mine_author).getVisibility());
    }

    @Test
    public void loggedOutMineShowsTheLoginCardAndMessagesGoThroughLogin() {
        MineActivity mine = open();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.card_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_user_info).getVisibility());
        // Logged out, the badge settles to GONE once the status call is done.
        idleUntil(() -> mine.findViewById(R.id.iv_message_tag).getVisibility() == View.GONE);

        mine.findViewById(R.id.rl_message).performClick();
        // Logged out, the message row starts login for a result instead of opening messages.
        ShadowActivity.IntentForResult login = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Order matters: stop, log in, deliver RESULT_OK, then restart. Mine then goes on to
        // messages and shows the new user's name.
        controller.pause().stop();
        logIn("13800000003");
        shadowOf(mine).receiveResult(login.intent, Activity.RESULT_OK, null);
        controller.restart().start().resume();
        assertEquals(MessageActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        assertEquals("陈一", text(mine, R.id.tv_mine_name));
    }

    @Test
    public void feedbackReachesTheServerAsTypedAndEmptyIsRefused() {
        logIn("13800000003");
        MineActivity mine = open();
        mine.findViewById(R.id.rl_feedback).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        set(feedback, R.id.et_feedback, "   ");
        feedback.findViewById(R.id.title_right).performClick();
        assertEquals(feedback.getString(R.string.pls_input_feedback), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        set(feedback, R.id.et_feedback, "  希望增加搜索&夜间模式 谢谢+1  ");
        feedback.findViewById(R.id.title_right).performClick();
        idleUntil(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.upload_feedback_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.feedbacks().size());
        assertTrue(server.feedbacks().get(0), server.feedbacks().get(0).matches("3 \\(.*\\): 希望增加搜索&夜间模式 谢谢\\+1"));
    }

    @Test
    public void editedNameSexAndPlaceAreSavedAndMineShowsThem() {
        logIn("13800000002");
        // Built without extras, the screen fills in from the logged-in user 2.
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        assertEquals("苏青", text(edit, R.id.tv_edit_user_name));
        assertEquals("女", text(edit, R.id.tv_edit_sex));
        assertEquals("上海  上海", text(edit, R.id.tv_edit_address));

        edit.findViewById(R.id.rl_edit_user_name).performClick();
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        EditUserNameActivity name = Robolectric.buildActivity(EditUserNameActivity.class, started.intent).setup().get();
        assertEquals("苏青", text(name, R.id.et_edit_user_name));
        set(name, R.id.et_edit_user_name, "青苏");
        name.findViewById(R.id.title_right).performClick();
        // Hands the name screen's result back to the edit screen, as the system would.
        shadowOf(edit).receiveResult(started.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());

        edit.findViewById(R.id.rl_edit_sex).performClick();
        // Choosing male updates the sex label at once, before anything is saved.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_sex_male).performClick();
        assertEquals("男", text(edit, R.id.tv_edit_sex));
        edit.findViewById(R.id.rl_edit_user_address).performClick();
        ViewGroup wheels = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((NumberPicker) wheels.getChildAt(0)).setValue(11); // 浙江, whose first city is 杭州
        ((NumberPicker) wheels.getChildAt(1)).setValue(0);
        // The positive button's handler runs on the main looper, so it is idled before the address
        // is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("浙江  杭州", text(edit, R.id.tv_edit_address));

        // The left title button saves. The screen finishes only after the server accepts, with a
        // success toast and RESULT_OK.
        edit.findViewById(R.id.title_left).performClick();
        idleUntil(edit::isFinishing);
        assertEquals(edit.getString(R.string.update_user_info_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        User user = ask((ResultListener<User> l) -> ArtApi.getUserInfo(2, l)).data;
        // Sex is stored as 1 for 男, and province and city are stored apart while the screen joins
        // them with two spaces.
        assertEquals("青苏 1 浙江 杭州", user.nickname + " " + user.detail.sex + " " + user.detail.province + " " + user.detail.city);
        // A freshly opened Mine shows the saved name.
        assertEquals("青苏", text(open(), R.id.tv_mine_name));
    }

    @Test
    public void anOverLongOrEmptyNameIsRefused() {
        // No login is needed here: the user_name extra prefills the field.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditUserNameActivity.class).putExtra("user_name", "苏青");
        EditUserNameActivity name = Robolectric.buildActivity(EditUserNameActivity.class, intent).setup().get();
        EditText input = name.findViewById(R.id.et_edit_user_name);
        // Seventeen characters typed; the field keeps the first sixteen and shows the 16-character
        // toast.
        input.setText("一二三四五六七八九十一二三四五六七");
        assertEquals("一二三四五六七八九十一二三四五六", input.getText().toString());
        assertEquals(name.getString(R.string.at_most_16_char), ShadowToast.getTextOfLatestToast());

        // Both the empty name and one holding an underscore and a digit are refused with the same
        // message. The toast is reset each time so the check sees this tap's toast.
        for (String bad : new String[] {"", "苏青_1"}) {
            ShadowToast.reset();
            input.setText(bad);
            name.findViewById(R.id.title_right).performClick();
            assertEquals(name.getString(R.string.edit_user_name_error), ShadowToast.getTextOfLatestToast());
            assertFalse(name.isFinishing());
        }
    }
}
