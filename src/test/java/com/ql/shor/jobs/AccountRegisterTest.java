/*
 * Registers a new phone account from the login screen's register link and provides the captcha and
 * SMS helpers the other account tests share. uuid reads the screen's private captcha id by
 * reflection, and captchaShown asks the server for that picture's text. sendCode types the phone
 * and captcha, taps send, and waits until either a code exists for the phone or the uuid changes.
 * The first test registers, signs in again and sees a message from the new account reach the demo
 * user. The second works through a bad captcha, a short password, a wrong code and a taken phone.
 */
package com.ql.shor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveRegisterAndPasswordActivity;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.stubserver.StubServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register with phone, picture captcha, SMS code and password, then log in with it. */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {

    /**
     * No account has this phone at the start; the refusals must not create one.
     */
    static final String PHONE = "13912345678";

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    /**
     * A reflection failure, such as a screen with no uuid field, becomes an AssertionError so the
     * test fails here; a null field value gives the string "null".
     */
    static String uuid(Activity screen) {
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField("uuid");
            f.setAccessible(true);
            return String.valueOf(f.get(screen));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the captcha picture the screen shows (the screen keeps the picture's uuid in a field). */
    static String captchaShown(Activity screen) {
        // Waits until the server knows a captcha for the screen's current uuid, since the picture
        // loads after the screen opens.
        App.waitFor("the captcha picture", () -> StubServer.captchaText(uuid(screen)) != null);
        return StubServer.captchaText(uuid(screen));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Phone and captcha typed, "send code" tapped; returns the SMS code the server sent, or null when it was
     * refused (the screen then shows a new captcha picture).
     */
    static String sendCode(Activity a, int phoneField, int codeButton, String phone, String captcha) {
        // The uuid before the tap is kept so that a new captcha, which follows a refusal, also
        // ends the wait.
        String before = uuid(a);
        type(a, phoneField, phone);
        type(a, R.id.verification_pic_code_et, captcha);
        App.click(a, codeButton);
        // Returns whatever code the server last sent to the phone, so a refused send yields null
        // only if no code was sent to that phone earlier.
        App.waitFor("the send-code answer", () -> StubServer.lastSmsCode(phone) != null || !before.equals(uuid(a)));
        return StubServer.lastSmsCode(phone);
    }

    static QLiveRegisterAndPasswordActivity registerScreen() {
        App.startToHome();
        QLivePhoneLoginActivity login = App.launch(QLivePhoneLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.user_strategy_cb)).setChecked(true);
        App.click(login, R.id.register_tv);
        return App.waitForScreen(QLiveRegisterAndPasswordActivity.class);
    }

    @Test
    public void registerThenLogInWithIt() {
        QLiveRegisterAndPasswordActivity reg = registerScreen();
        assertTrue(App.texts(reg).contains("注册"));
        String sms = sendCode(reg, R.id.phone_number, R.id.verification_code, PHONE, captchaShown(reg));
        assertNotNull(sms);
        type(reg, R.id.verification_code_et, sms);
        type(reg, R.id.pwd_et, "newpass88");
        App.click(reg, R.id.next_tv);
        App.waitForScreen(QLiveHomeActivity.class);
        String id = StubServer.userIdOf(PHONE);
        assertEquals(id, MyUserInstance.getInstance().getUserinfo().getId());
        // The stored user JSON holds the new phone.
        assertTrue(SPUtils.getInstance().getString("USER_REGIST").contains(PHONE));

        // Dropping the user makes signIn start logged out.
        MyUserInstance.getInstance().setUserInfo(null);
        App.signIn(PHONE, "newpass88");
        assertEquals(id, MyUserInstance.getInstance().getUserinfo().getId());

        // the IM knows the new account: its message reaches another user under its name
        V2TIMManager.sendCustomMessageFrom(id, "1301", null, MessageChatTest.chat(id, "", "你好"));
        android.view.ViewGroup list = MessageChatTest.openMessageTab(App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD)).getView().findViewById(R.id.rv_conversation);
        App.waitFor("the new account's row", () -> MessageFollowTest.row(list, "用户5678") != null);
    }

    @Test
    public void registerRefusesBadCaptchaCodePasswordAndTakenPhone() {
        QLiveRegisterAndPasswordActivity reg = registerScreen();
        captchaShown(reg);
        // A wrong captcha gives no code, and captchaShown is called again afterwards because the
        // refusal replaced the picture.
        assertNull(sendCode(reg, R.id.phone_number, R.id.verification_code, PHONE, "nope"));
        String sms = sendCode(reg, R.id.phone_number, R.id.verification_code, PHONE, captchaShown(reg));
        type(reg, R.id.verification_code_et, sms);
        // Five characters are below the six-to-sixteen range and are refused on the screen.
        type(reg, R.id.pwd_et, "12345");
        App.click(reg, R.id.next_tv);
        assertEquals("请输入6-16位密码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.verification_code_et, "000000".equals(sms) ? "111111" : "000000");
        type(reg, R.id.pwd_et, "newpass88");
        App.click(reg, R.id.next_tv);
        App.waitFor("the wrong code refused", () -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code created no account for the phone.
        assertNull(StubServer.userIdOf(PHONE));
        // Switching to the demo phone with everything else filled in is refused because that phone
        // is already registered.
        type(reg, R.id.phone_number, App.DEMO_PHONE);
        App.click(reg, R.id.next_tv);
        App.waitFor("the taken phone refused", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }
}
