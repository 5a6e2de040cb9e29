/*
 * Checks phone-and-password login from the guest state, reaching the login screen from the my tab
 * in two ways. A successful login returns home with the user stored in USER_REGIST and logged in
 * to the Tencent IM under the server's id for the phone. The my card then shows the user's
 * nickname. The second test changes one field at a time from a valid set (empty phone, unticked
 * agreement, wrong password) and checks that nothing was stored. The static helpers
 * loginScreenFromHome and fill are shared with the other account tests.
 */
package com.ql.shor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.stubserver.StubServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A guest logs in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    /** From home as a guest: "my" tab, "log in", the login screen, back home logged in. */
    static QLivePhoneLoginActivity loginScreenFromHome() {
        QLiveHomeActivity home = App.startToHome();
        App.click(home, R.id.my_tab);
        // Checking the not-logged-in nickname makes sure the flow starts as a guest before the
        // login link is tapped.
        assertEquals("未登录", ((TextView) home.findViewById(R.id.frag_my_txt_nickname)).getText().toString());
        App.click(home, R.id.tv_no_login);
        return App.waitForScreen(QLivePhoneLoginActivity.class);
    }

    /**
     * Sets phone, password and the agreement box, then taps login without waiting, so callers
     * assert the toast or wait for the next screen themselves.
     */
    static void fill(QLivePhoneLoginActivity login, String phone, String pwd, boolean agree) {
        ((TextView) login.findViewById(R.id.phone_number_et)).setText(phone);
        ((TextView) login.findViewById(R.id.pwd_et)).setText(pwd);
        ((CheckBox) login.findViewById(R.id.user_strategy_cb)).setChecked(agree);
        App.click(login, R.id.login_button);
    }

    @Test
    public void guestLogsInFromMyTab() {
        QLivePhoneLoginActivity login = loginScreenFromHome();
        fill(login, App.DEMO_PHONE, App.DEMO_PASSWORD, true);
        QLiveHomeActivity home = App.waitForScreen(QLiveHomeActivity.class);
        // The server's id for the demo phone must appear both in the stored user JSON and as the
        // IM login user.
        String id = StubServer.userIdOf(App.DEMO_PHONE);
        assertTrue(SPUtils.getInstance().getString("USER_REGIST").contains("\"id\":\"" + id + "\""));
        assertEquals(id, V2TIMManager.getInstance().getLoginUser());
        App.click(home, R.id.my_tab);
        // The card's nickname is waited for because it fills in only after the user is loaded.
        App.waitFor("my card with the user", () ->
                "演示用户".equals(((TextView) home.findViewById(R.id.frag_my_txt_nickname)).getText().toString()));
    }

    @Test
    public void guestIsSentToLogInAndLoginChecksFieldsAgreementAndPassword() {
        QLiveHomeActivity home = App.startToHome();
        App.click(home, R.id.my_tab);
        App.click(home, R.id.tv_user_info);
        QLivePhoneLoginActivity login = App.waitForScreen(QLivePhoneLoginActivity.class);
        // Each call differs from the valid set in one field only, so each toast comes from that
        // field alone.
        fill(login, "", App.DEMO_PASSWORD, true);
        assertEquals(login.getString(R.string.Enter_phone_number), ShadowToast.getTextOfLatestToast());
        fill(login, App.DEMO_PHONE, App.DEMO_PASSWORD, false);
        assertEquals("请勾选同意《隐私策略》和《用户协议》", ShadowToast.getTextOfLatestToast());
        fill(login, App.DEMO_PHONE, "wrong-pass", true);
        // The wrong password needs the server's answer, so its toast is waited for rather than
        // asserted at once.
        App.waitFor("the refusal", () -> "登录异常 账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyUserInstance.getInstance().hasToken());
        assertTrue(SPUtils.getInstance().getString("USER_REGIST").isEmpty());
    }
}
