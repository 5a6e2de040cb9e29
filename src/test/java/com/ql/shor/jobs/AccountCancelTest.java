/*
 * Drives account cancellation through the screens under Robolectric. The demo user signs in and
 * goes from the my tab through settings to the cancel screen. There the cancel button is refused
 * first because the agreement is unticked, and then because no reason is given. With a reason
 * typed, it leads to the success screen and then the phone login screen. By then the token and the
 * stored USER_REGIST entry are cleared, and a new login with the same phone and password is
 * refused.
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
import com.ql.shor.qlive_ui.qlive_activity.QLiveCancelAccountActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveCancelAccountSuccessActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSettingActivity;
import com.ql.shor.qlive_util.MyUserInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Cancel the account from the settings; back at the login screen, the account no longer logs in. */
@RunWith(RobolectricTestRunner.class)
public class AccountCancelTest {

    /**
     * Starts the server through App before each test, since sign-in and cancellation both go
     * through it.
     */
    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    @Test
    public void accountIsCancelled() {
        App.startToHome();
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        App.click(home, R.id.my_tab);
        App.click(home, R.id.ll_setting);
        QLiveSettingActivity settings = App.waitForScreen(QLiveSettingActivity.class);
        App.click(settings, R.id.rl_cancelAccount);
        QLiveCancelAccountActivity cancel = App.waitForScreen(QLiveCancelAccountActivity.class);

        App.click(cancel, R.id.rl_cancelAccount_btn);
        // The agreement check is asserted at once because it needs no request, while the
        // empty-reason refusal below is waited for.
        assertEquals("请勾选同意《隐私策略》和《用户协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) cancel.findViewById(R.id.user_strategy_cb)).setChecked(true);
        App.click(cancel, R.id.rl_cancelAccount_btn);
        App.waitFor("an empty reason refused", () -> "请填写注销原因".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) cancel.findViewById(R.id.et_word)).setText("不再使用");
        // The counter shows the reason's length: the four characters typed give "4".
        assertEquals("4", ((TextView) cancel.findViewById(R.id.tv_word_count)).getText().toString());
        App.click(cancel, R.id.rl_cancelAccount_btn);
        QLiveCancelAccountSuccessActivity done = App.waitForScreen(QLiveCancelAccountSuccessActivity.class);
        App.click(done, R.id.rl_cancel_account_success_btn);
        QLivePhoneLoginActivity login = App.waitForScreen(QLivePhoneLoginActivity.class);
        // Cancelling logs the app out, so no token is held and the stored user entry is empty.
        assertFalse(MyUserInstance.getInstance().hasToken());
        assertTrue(SPUtils.getInstance().getString("USER_REGIST").isEmpty());

        // The agreement is ticked and the password is the right one, so the cancelled account is
        // the only cause left for this refusal.
        AccountLoginTest.fill(login, App.DEMO_PHONE, App.DEMO_PASSWORD, true);
        App.waitFor("the cancelled account refused", () -> "登录异常 账号已注销".equals(ShadowToast.getTextOfLatestToast()));
    }
}
