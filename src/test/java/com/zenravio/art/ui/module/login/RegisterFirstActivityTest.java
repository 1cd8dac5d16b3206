/*
 * Runs registration as the login screen starts it, in two steps. Setup captures the intent login
 * starts from its title-right button, and register() builds a fresh first step from it for each
 * test. The helpers chain: sendCode requests and returns the server's SMS code for PHONE, submit
 * types that code with a fixed password and taps done, and registerAndOpenStepTwo waits for step
 * two to be started and builds it. pickAvatarFromAlbum answers the album pick and the crop request
 * with a copied image. The tests cover the resend countdown, a wrong code, a complete profile
 * saved to the server, and step two's refusal of incomplete input and of leaving.
 */
package com.zenravio.art.ui.module.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import testsupport.BackendTest;
import unnamed.ArtApi;
import unnamed.ResultListener;
import unnamed.UserManager;

/**
 * Registration as the login screen starts it: SMS code (srv 2309), register (srv 2308), then step
 * two (RegisterSecondActivity): avatar through album and crop, name, sex, place (srv 2302).
 */
public class RegisterFirstActivityTest extends BackendTest {
    /**
     * Every test registers this same number; sendCode and registerAndOpenStepTwo read it.
     */
    private static final String PHONE = "13900000009";

    private LoginActivity login;
    private Intent registerIntent;
    /**
     * Set by registerAndOpenStepTwo; tests read it afterwards for the "user" extra and to feed
     * step two's result back to the first step.
     */
    private ShadowActivity.IntentForResult stepTwo;

    /**
     * Runs before each test, so every test starts from a new login screen and a new registration
     * intent.
     */
    @Before
    public void openFromLogin() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.title_right).performClick();
        registerIntent = shadowOf(login).getNextStartedActivityForResult().intent;
    }

    private RegisterFirstActivity register() {
        return Robolectric.buildActivity(RegisterFirstActivity.class, registerIntent).setup().get();
    }

    /**
     * Waits for the success toast before reading the code, so the returned value is the one sent
     * by this request; a null return would mean the server recorded none for PHONE.
     */
    private static String sendCode(Activity activity) {
        set(activity, R.id.et_phone, PHONE);
        activity.findViewById(R.id.btn_send_validate).performClick();
        idleUntil(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        return server.lastSmsCode(PHONE);
    }

    /**
     * Returns the latest toast straight after the tap, which suits validation messages shown
     * synchronously; for asynchronous outcomes the caller has to wait on its own.
     */
    private static String tapDone(Activity activity) {
        activity.findViewById(R.id.title_right).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The password is always "abc123"; only the code varies between callers.
     */
    private static void submit(Activity activity, String code) {
        set(activity, R.id.et_validate, code);
        set(activity, R.id.et_password, "abc123");
        tapDone(activity);
    }

    /**
     * Peeking first lets the wait run without consuming the started intent, which is then taken
     * once and its request code checked before step two is built from the same intent.
     */
    private RegisterSecondActivity registerAndOpenStepTwo(RegisterFirstActivity register) {
        submit(register, sendCode(register));
        idleUntil(() -> shadowOf(register).peekNextStartedActivityForResult() != null);
        stepTwo = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(273, stepTwo.requestCode);
        return Robolectric.buildActivity(RegisterSecondActivity.class, stepTwo.intent).setup().get();
    }

    /**
     * Taps the avatar, chooses the second entry of the choice dialog, answers the ACTION_PICK with
     * an image copied into the cache dir, then answers the crop request that follows.
     */
    private static void pickAvatarFromAlbum(RegisterSecondActivity second) throws Exception {
        second.findViewById(R.id.civ_avatar).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_choice_items)).getChildAt(1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(second).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(second.getCacheDir(), "photo.png");
        Files.copy(Paths.get("stubs/server/images/avatar2.png"), photo.toPath());
        shadowOf(second).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // the crop screen answers with the path of the cropped file
        ShadowActivity.IntentForResult crop = shadowOf(second).getNextStartedActivityForResult();
        // Unlike the pick answer, which uses Uri.fromFile, this data is the bare file path parsed
        // as a Uri.
        shadowOf(second).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(photo.getPath())));
    }

    @Test
    public void theCodeRequestStartsTheSixtySecondCountdown() {
        RegisterFirstActivity register = register();
        TextView send = register.findViewById(R.id.btn_send_validate);
        // With no phone entered yet, the send button starts disabled.
        assertFalse(send.isEnabled());

        assertNotNull(sendCode(register));
        assertEquals("60s后重发", send.getText().toString());
        assertFalse(send.isEnabled());
        // Worked timing: after one second the label reads 59s; another 60 seconds carries the
        // countdown past zero, so the label resets and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s后重发", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void registeringMovesToStepTwoWhichSavesTheProfile() throws Exception {
        RegisterFirstActivity register = register();
        RegisterSecondActivity second = registerAndOpenStepTwo(register);
        // The user handed to step two in the "user" extra is the same one UserManager now holds as
        // logged in.
        long id = ((User) stepTwo.intent.getSerializableExtra("user")).id;
        assertEquals(id, UserManager.getInstance().getUser().id);

        pickAvatarFromAlbum(second);
        set(second, R.id.et_edit_user_name, "小画家");
        ((RadioGroup) second.findViewById(R.id.rg_is_for_sale)).getChildAt(0).performClick();
        second.findViewById(R.id.tv_place).performClick();
        // Confirms the place picker's default choice; the idle after it lets the choice reach the
        // place label.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京  北京", ((TextView) second.findViewById(R.id.tv_place)).getText().toString());
        tapDone(second);
        idleUntil(second::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        // Reads the profile back from the server through ArtApi, so the checks cover what was
        // saved rather than what the screen shows.
        User user = ask((ResultListener<User> l) -> ArtApi.getUserInfo(id, l)).data;
        assertEquals("小画家 1 北京 北京", user.nickname + " " + user.detail.sex + " " + user.detail.province + " " + user.detail.city);
        // The avatar URL has to match a server-made /img/u<digits>.png path; the URL itself is the
        // failure message.
        assertTrue(user.avatar, user.avatar.matches(".*/img/u\\d+\\.png"));

        // both steps close with RESULT_OK, which the login screen's caller then sees
        shadowOf(register).receiveResult(stepTwo.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        shadowOf(login).receiveResult(registerIntent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void aWrongCodeIsRefused() {
        RegisterFirstActivity register = register();
        String code = sendCode(register);
        // Picks a code that surely differs from the real one: 000000, unless that happens to be
        // the code sent, then 111111.
        submit(register, code.equals("000000") ? "111111" : "000000");
        // The loading dialog closing marks the server's reply.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertNull(shadowOf(register).getNextStartedActivityForResult());
        assertFalse(register.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void stepTwoRefusesAnIncompleteProfileAndCannotBeLeft() throws Exception {
        RegisterSecondActivity second = registerAndOpenStepTwo(register());
        // Each tap reports only the first gap, in order: avatar, a valid name (the name with an
        // underscore and digit is refused), sex, then place.
        assertEquals("请添加头像", tapDone(second));
        pickAvatarFromAlbum(second);
        set(second, R.id.et_edit_user_name, "画家_1");
        assertEquals(second.getString(R.string.edit_user_name_error), tapDone(second));
        set(second, R.id.et_edit_user_name, "小画家");
        assertEquals("请选择性别", tapDone(second));
        ((RadioGroup) second.findViewById(R.id.rg_is_for_sale)).getChildAt(0).performClick();
        assertEquals("请选择所在地", tapDone(second));

        // A full back key press and the title-left button both leave step two open, with a toast
        // asking to complete the profile.
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("请完善资料", ShadowToast.getTextOfLatestToast());
        second.findViewById(R.id.title_left).performClick();
        assertFalse(second.isFinishing());
    }
}
