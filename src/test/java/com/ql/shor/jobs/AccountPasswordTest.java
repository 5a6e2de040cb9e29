/*
 * Covers the two ways a password changes: the forgot-password flow from the login screen, and the
 * change screen reached from settings while logged in. The forgot-password flow takes phone,
 * captcha and SMS code, then the new password twice. Each successful path ends with
 * oldPasswordRefused and then a sign-in with the new password. A third test sends a wrong SMS code
 * and checks that the refusal only comes when the new password is submitted. The captcha and code
 * helpers come from AccountRegisterTest.
 */
package com.ql.shor.jobs;

import static com.ql.shor.jobs.AccountRegisterTest.captchaShown;
import static com.ql.shor.jobs.AccountRegisterTest.sendCode;
import static com.ql.shor.jobs.AccountRegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.FindPasswordActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveChangePassWordActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSettingActivity;
import com.ql.shor.qlive_ui.qlive_activity.ResetPasswordActivity;
import com.ql.shor.qlive_ui.qlive_activity.ResetPasswordSuccessActivity;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten password; change the password while logged in. The old password stops working. */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    /**
     * Clears the current user so the login screen opens logged out, then expects the
     * wrong-password toast for the old password.
     */
    static void oldPasswordRefused(String phone, String old) {
        MyUserInstance.getInstance().setUserInfo(null);
        QLivePhoneLoginActivity login = App.launch(QLivePhoneLoginActivity.class);
        AccountLoginTest.fill(login, phone, old, true);
        App.waitFor("the old password refused", () -> "登录异常 账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forgottenPasswordIsReset() {
        QLivePhoneLoginActivity login = AccountLoginTest.loginScreenFromHome();
        App.click(login, R.id.forge_password);
        FindPasswordActivity find = App.waitForScreen(FindPasswordActivity.class);
        // captchaShown reads the picture's text from the server so sendCode can pass the captcha;
        // a null result would mean the send was refused.
        String sms = sendCode(find, R.id.phone_number, R.id.verification_code, App.DEMO_PHONE, captchaShown(find));
        assertNotNull(sms);
        type(find, R.id.verification_code_et, sms);
        App.click(find, R.id.next_tv);
        ResetPasswordActivity reset = App.waitForScreen(ResetPasswordActivity.class);
        // the two entries are compared as they are sent, so a trailing space differs
        type(reset, R.id.pwd_et, "reset777 ");
        type(reset, R.id.pwd_again_et, "reset777");
        App.click(reset, R.id.next_tv);
        // Two mismatches are tried: one differs only by a trailing space, the other by its last
        // digit.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.pwd_et, "reset777");
        type(reset, R.id.pwd_again_et, "reset778");
        App.click(reset, R.id.next_tv);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.pwd_again_et, "reset777");
        App.click(reset, R.id.next_tv);
        ResetPasswordSuccessActivity done = App.waitForScreen(ResetPasswordSuccessActivity.class);
        // A successful reset closes both the reset screen and the find screen, and the success
        // button closes its own screen.
        assertTrue(reset.isFinishing() && find.isFinishing());
        App.click(done, R.id.next_tv);
        assertTrue(done.isFinishing());

        oldPasswordRefused(App.DEMO_PHONE, App.DEMO_PASSWORD);
        App.signIn(App.DEMO_PHONE, "reset777");
        // The new password must sign in to the same user id the server holds for the demo phone.
        assertEquals(StubServer.userIdOf(App.DEMO_PHONE), MyUserInstance.getInstance().getUserinfo().getId());
    }

    @Test
    public void resetWithWrongSmsCodeIsRefused() {
        App.startToHome();
        FindPasswordActivity find = App.launch(FindPasswordActivity.class);
        // A seven-digit number is refused on the screen before any code is requested.
        type(find, R.id.phone_number, "1380000");
        App.click(find, R.id.next_tv);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        String sms = sendCode(find, R.id.phone_number, R.id.verification_code, App.DEMO_PHONE, captchaShown(find));
        // Picks a code certain to differ from the one sent: "000000", or "111111" if "000000"
        // happens to be the sent code.
        type(find, R.id.verification_code_et, "000000".equals(sms) ? "111111" : "000000");
        App.click(find, R.id.next_tv);
        // The find screen lets the wrong code through; the server refuses it only once the new
        // password is submitted.
        ResetPasswordActivity reset = App.waitForScreen(ResetPasswordActivity.class);
        type(reset, R.id.pwd_et, "reset777");
        type(reset, R.id.pwd_again_et, "reset777");
        App.click(reset, R.id.next_tv);
        App.waitFor("the wrong code refused", () -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Signing in with the original password shows the refused reset left it unchanged.
        App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
    }

    @Test
    public void passwordChangedWhileLoggedIn() {
        App.startToHome();
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        App.click(home, R.id.my_tab);
        App.click(home, R.id.ll_setting);
        QLiveSettingActivity settings = App.waitForScreen(QLiveSettingActivity.class);
        App.click(settings, R.id.rl_change);
        QLiveChangePassWordActivity change = App.waitForScreen(QLiveChangePassWordActivity.class);
        // A phone other than the bound one is refused as soon as a code is requested.
        type(change, R.id.phone_number, "13900001001");
        App.click(change, R.id.verification_code);
        App.waitFor("another phone refused", () -> "手机号与绑定的手机号不一致".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.phone_number, App.DEMO_PHONE);
        App.click(change, R.id.verification_code);
        // Waits for both the sent code and the send button being disabled by its countdown.
        App.waitFor("the SMS code and the countdown", () -> StubServer.lastSmsCode(App.DEMO_PHONE) != null
                && !change.findViewById(R.id.verification_code).isEnabled());
        type(change, R.id.verification_code_et, StubServer.lastSmsCode(App.DEMO_PHONE));
        type(change, R.id.pwd_et, "changed99");
        App.click(change, R.id.next_tv);
        App.waitFor("the change", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()) && change.isFinishing());

        oldPasswordRefused(App.DEMO_PHONE, App.DEMO_PASSWORD);
        App.signIn(App.DEMO_PHONE, "changed99");
    }
}
