/*
 * Covers WeChat sign-in and phone binding. WeChat sign-in is only followed as far as its refusal
 * on the login screen. For the rest, bindScreenAfterWechat opens the bind screen directly with the
 * extras a WeChat sign-in passes. From there one test binds a phone during sign-in. Another skips
 * binding and later binds from the profile with a password. A third binds from a match room's gift
 * prompt on the safety screen. prompt and clickItem find the bind dialog and tap a match in the
 * home list.
 */
package com.ql.shor.jobs;

import static com.ql.shor.jobs.AccountRegisterTest.captchaShown;
import static com.ql.shor.jobs.AccountRegisterTest.sendCode;
import static com.ql.shor.jobs.AccountRegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLiveBindPhoneActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchInfoActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveMySettingActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLivePersonCenterActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSafetyVerificationActivity;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat sign-in (the sign-in stand-in never succeeds, so the code's failure path shows), the phone binding
 * screen the login screen opens after a sign-in, and binding a phone to an account that has none.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountThirdPartyTest {

    /**
     * No account has this phone at first; each test binds it and compares the user's account and
     * id with it.
     */
    static final String PHONE = "13977770000";

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    /** The screen the login screen opens when WeChat sign-in succeeds for an account with no phone. */
    static QLiveBindPhoneActivity bindScreenAfterWechat(String openid) {
        // Each test passes its own openid, and the wx source with isFromThirdLogin marks the
        // screen as opened by a sign-in.
        return App.launch(new Intent(RuntimeEnvironment.getApplication(), QLiveBindPhoneActivity.class)
                .putExtra("isFromThirdLogin", true).putExtra("thirdSource", "wx").putExtra("accessToken", "wx-token")
                .putExtra("openid", openid).putExtra("activity_state", "PhoneLoginActivity_STATE"));
    }

    @Test
    public void wechatSignInFailsOnTheLoginScreen() {
        QLivePhoneLoginActivity login = AccountLoginTest.loginScreenFromHome();
        App.click(login, R.id.tv_wechat);
        assertEquals("请勾选同意《隐私策略》和《用户协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.user_strategy_cb)).setChecked(true);
        App.click(login, R.id.tv_wechat);
        // With the agreement ticked, the tap gets past that check and stops at the install
        // message; the login screen stays open and no token is set.
        assertEquals("请下载安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
        assertFalse(MyUserInstance.getInstance().hasToken());
    }

    @Test
    public void wechatAccountBindsAPhoneWhenSigningIn() {
        App.startToHome();
        QLiveBindPhoneActivity bind = bindScreenAfterWechat("wx-open-1");
        // Opened from a sign-in, the screen hides the password row and offers skip; submitting
        // with no phone is refused on the screen.
        assertEquals(View.GONE, bind.findViewById(R.id.rl_login_pwd).getVisibility());
        assertEquals(View.VISIBLE, bind.findViewById(R.id.tv_skip).getVisibility());
        App.click(bind, R.id.tv_submit);
        assertEquals(bind.getString(R.string.Enter_phone_number), ShadowToast.getTextOfLatestToast());
        String sms = sendCode(bind, R.id.et_phone, R.id.tv_getcode, PHONE, captchaShown(bind));
        assertNotNull(sms);
        type(bind, R.id.et_code, sms);
        App.click(bind, R.id.tv_submit);
        App.waitForScreen(QLiveHomeActivity.class);
        // Binding also signs the user in: the account is the phone and the id is the server's id
        // for it.
        assertEquals(PHONE, MyUserInstance.getInstance().getUserinfo().getAccount());
        assertEquals(StubServer.userIdOf(PHONE), MyUserInstance.getInstance().getUserinfo().getId());
    }

    @Test
    public void accountWithoutPhoneBindsOneFromMyProfile() {
        App.startToHome();
        QLiveBindPhoneActivity skip = bindScreenAfterWechat("wx-open-2");
        App.click(skip, R.id.tv_skip);
        QLiveHomeActivity home = App.waitForScreen(QLiveHomeActivity.class);
        // After skipping, the account is empty, so the edit screen's phone row offers binding.
        assertEquals("", MyUserInstance.getInstance().getUserinfo().getAccount());

        App.click(home, R.id.my_tab);
        App.click(home, R.id.tv_user_info);
        QLivePersonCenterActivity card = App.waitForScreen(QLivePersonCenterActivity.class);
        App.click(card, R.id.tv_edit);
        QLiveMySettingActivity edit = App.waitForScreen(QLiveMySettingActivity.class);
        assertEquals("绑定手机号", ((TextView) edit.findViewById(R.id.tv_phone)).getText().toString());
        App.click(edit, R.id.tv_phone);
        QLiveBindPhoneActivity bind = App.waitForScreen(QLiveBindPhoneActivity.class);
        // Opened from the profile, the screen shows the password row, and submit is refused until
        // a password is typed.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.rl_login_pwd).getVisibility());
        String sms = sendCode(bind, R.id.et_phone, R.id.tv_getcode, PHONE, captchaShown(bind));
        type(bind, R.id.et_code, sms);
        App.click(bind, R.id.tv_submit);
        assertEquals(bind.getString(R.string.Enter_new_password), ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_password, "bound123");
        App.click(bind, R.id.tv_submit);
        App.waitFor("the binding", () -> bind.isFinishing());
        assertEquals(bind.getString(R.string.Bind_Success), ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, MyUserInstance.getInstance().getUserinfo().getAccount());

        MyUserInstance.getInstance().setUserInfo(null);
        // The phone and the password set while binding now work for an ordinary login.
        App.signIn(PHONE, "bound123");
        assertEquals(StubServer.userIdOf(PHONE), MyUserInstance.getInstance().getUserinfo().getId());
    }

    /** A WeChat account with no phone taps "gift" in a match room: bind a phone on the safety screen. */
    @Test
    public void giftInMatchRoomAsksToBindAPhone() {
        App.startToHome();
        // Skipping binding leaves the user without a phone when entering the room.
        App.click(bindScreenAfterWechat("wx-open-3"), R.id.tv_skip);
        QLiveHomeActivity home = App.waitForScreen(QLiveHomeActivity.class);
        // clickItem returns false until a shown list holds a row with the team name, so the wait
        // retries until the match list has loaded.
        App.waitFor("the match in the list", () -> clickItem(home.getWindow().getDecorView(), "曼城"));
        QLiveMatchInfoActivity room = App.waitForScreen(QLiveMatchInfoActivity.class);
        App.waitFor("the room chat", () -> room.findViewById(R.id.chat_gitf_iv) != null);
        App.click(room, R.id.chat_gitf_iv);
        App.waitFor("the bind-phone prompt", () -> prompt(room) != null && prompt(room).getDialog() != null);
        // The bind button belongs to the dialog's own window, so it is looked up there and not in
        // the activity.
        prompt(room).getDialog().findViewById(R.id.tv_bind).performClick();
        QLiveSafetyVerificationActivity safety = App.waitForScreen(QLiveSafetyVerificationActivity.class);
        // The safety screen uses its own field ids, so the captcha and code steps are done by hand
        // instead of through sendCode.
        App.waitFor("the captcha picture", () -> StubServer.captchaText(AccountRegisterTest.uuid(safety)) != null);
        type(safety, R.id.et_phone, PHONE);
        type(safety, R.id.et_capcha, StubServer.captchaText(AccountRegisterTest.uuid(safety)));
        App.click(safety, R.id.tv_getcode);
        App.waitFor("the SMS code", () -> StubServer.lastSmsCode(PHONE) != null);
        type(safety, R.id.et_code, StubServer.lastSmsCode(PHONE));
        App.click(safety, R.id.tv_submit);
        App.waitFor("the phone bound", () -> safety.isFinishing());
        assertEquals(PHONE, MyUserInstance.getInstance().getUserinfo().getAccount());
        assertEquals(StubServer.userIdOf(PHONE), MyUserInstance.getInstance().getUserinfo().getId());
    }

    /**
     * Finds the dialog by the tag bindPhone; this is null until the gift tap has shown it.
     */
    static androidx.fragment.app.DialogFragment prompt(QLiveMatchInfoActivity room) {
        return (androidx.fragment.app.DialogFragment) room.getSupportFragmentManager().findFragmentByTag("bindPhone");
    }

    /** Taps the shown list item that has the text. */
    static boolean clickItem(View v, String text) {
        // Only the list's current children are searched, so off-screen rows are not found; the
        // first row whose texts contain the string is clicked and the click's result returned.
        if (v instanceof androidx.recyclerview.widget.RecyclerView && v.isShown()) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (App.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i).performClick();
            }
        }
        // Otherwise the children are searched depth first, and the first successful click ends the
        // search.
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (clickItem(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
