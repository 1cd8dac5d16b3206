/*
 * Drives the login screen end to end under Robolectric and checks its activity result, its toasts
 * and the session held by UserManager. Each test opens login the way Mine does: openFromMine
 * builds Mine, taps its login card and rebuilds the intent Mine started as a LoginActivity. login
 * then adds type, which fills the phone and password and taps the button. The reset test runs
 * RetrievePasswordActivity with the SMS code read back from the test server, then shows that the
 * old password is refused and the new one logs in.
 */
package com.zenravio.art.ui.module.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenravio.art.R;
import com.zenravio.art.bean.User;
import com.zenravio.art.ui.module.mine.MineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.BackendTest;
import unnamed.UserManager;

/** Login (srv 2311; 2301 for third-party buttons) as Mine starts it, and its password reset. */
public class LoginActivityTest extends BackendTest {

    /**
     * Using the intent Mine itself started for a result means the LoginActivity under test gets
     * the same extras it gets in the app, not a bare intent.
     */
    private static LoginActivity openFromMine() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.card_login).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static LoginActivity login(String phone, String password) {
        LoginActivity login = openFromMine();
        type(login, phone, password);
        return login;
    }

    /**
     * Can be called again on an activity that is already open, which the validation test uses to
     * try several inputs in a row.
     */
    private static void type(LoginActivity login, String phone, String password) {
        set(login, R.id.et_phone, phone);
        set(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void phoneAndPasswordLoginReturnsOkWithTheUser() {
        LoginActivity login = login("13800000001", "123456");
        // The reply arrives asynchronously, so the result code and toast are read only once the
        // screen is finishing.
        idleUntil(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        User user = UserManager.getInstance().getUser();
        assertEquals("林墨", user.nickname);
        assertNotNull(user.token);
    }

    @Test
    public void aWrongPasswordLeavesTheUserLoggedOutOnTheLoginScreen() {
        LoginActivity login = login("13800000001", "654321");
        // Read straight after the tap, while the request is in flight and the button is still
        // disabled.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        // The button comes back when the reply closes the loading dialog.
        idleUntil(() -> login.findViewById(R.id.btn_login).isEnabled());

        // A refused password keeps the screen open and stores no session.
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void aBadPhoneOrPasswordIsRefusedBeforeAnyRequest() {
        // Each refusal shows its toast at once: an empty phone, 10 digits, 11 digits starting with
        // 2, and then a 5-character password, which gets the resource message.
        LoginActivity login = login("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, "1380000000", "123456");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, "23800000001", "123456");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, "13800000001", "12345");
        assertEquals(login.getString(R.string.register_phone_input_pwd), ShadowToast.getTextOfLatestToast());

        // No loading dialog was ever shown and the button is still enabled, so none of these
        // inputs reached the server.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void aThirdPartyButtonLogsInThroughTheServer() {
        LoginActivity login = openFromMine();
        login.findViewById(R.id.btn_weixin).performClick();
        idleUntil(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The third-party login creates or finds a user on the server, so only a lower bound is
        // checked on the id, not a fixed value.
        assertTrue(UserManager.getInstance().getUser().id > 4);
        assertNotNull(UserManager.getInstance().getUser().token);
    }

    @Test
    public void afterAPasswordResetTheNewPasswordLogsIn() {
        LoginActivity login = openFromMine();
        login.findViewById(R.id.btn_forget_password).performClick();
        // Kept so that the reset screen's result can be fed back to login further down.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        RetrievePasswordActivity reset = Robolectric.buildActivity(RetrievePasswordActivity.class, started.intent).setup().get();
        set(reset, R.id.et_phone, "13800000001");
        reset.findViewById(R.id.btn_send_validate).performClick();
        // The code exists only on the server side, so the test waits until the server has recorded
        // one for this phone and then types it in.
        idleUntil(() -> server.lastSmsCode("13800000001") != null);
        set(reset, R.id.et_validate, server.lastSmsCode("13800000001"));
        set(reset, R.id.et_password, "newpass1");
        reset.findViewById(R.id.title_right).performClick();
        idleUntil(reset::isFinishing);

        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        // Delivering the reset screen's OK result to login makes login finish as well, which the
        // next line checks.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        assertTrue(login.isFinishing());
        // A fresh login with the old password: the button coming back means the reply arrived, and
        // the screen staying open means it was refused.
        LoginActivity old = login("13800000001", "123456");
        idleUntil(() -> old.findViewById(R.id.btn_login).isEnabled());
        assertFalse(old.isFinishing());
        LoginActivity again = login("13800000001", "newpass1");
        idleUntil(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }
}
