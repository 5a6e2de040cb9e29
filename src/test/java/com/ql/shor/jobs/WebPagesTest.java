package com.ql.shor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_dialog.QLivePrivacyDialog;
import com.ql.shor.qlive_ui.qlive_activity.EnquityCenterActivity;
import com.ql.shor.qlive_ui.qlive_activity.PSimVIPCenterActivity;
import com.ql.shor.qlive_ui.qlive_activity.PSimWebWithDataActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveChatActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSettingActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSplashActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveWebShopActivity;
import com.ql.shor.qlive_ui.qlive_fragment.QLiveWebFragment;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.stubserver.StubServer;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The data portal tab and the in-app web pages, with the JS bridge methods a page calls. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
        // The H5 domain the config gave on an earlier start (see siteDomainOfAnEarlierStart).
        siteDomainOfAnEarlierStart();
    }

    /**
     * APIService.H5_prep is fixed when the interface is initialised. On the JVM, Retrofit's proxy initialises it at
     * the first API call, before the config has arrived; on a device that happens later. The value a previous start
     * stored is what a device uses then, so it is put in place before the first screen opens.
     */
    static void siteDomainOfAnEarlierStart() {
        SPUtils.getInstance().put("site_h5_prep_domain", StubServer.url());
    }

    /** The system WebView behind a page's view: X5's wrapper keeps one when its core is not there. */
    static WebView system(View view) {
        return view instanceof com.tencent.smtt.sdk.WebView
                ? (WebView) ((com.tencent.smtt.sdk.WebView) view).getView() : (WebView) view;
    }

    static String loadedUrl(View view) {
        return shadowOf(system(view)).getLastLoadedUrl();
    }

    /** What the page's script does: jsCallNative.postMessage(json). */
    static void js(View view, String json) throws Exception {
        Object bridge = shadowOf(system(view)).getJavascriptInterface("jsCallNative");
        assertNotNull("no jsCallNative bridge", bridge);
        java.lang.reflect.Method m = bridge.getClass().getMethod("postMessage", String.class);
        m.setAccessible(true);
        m.invoke(bridge, json);
        App.idle();
    }

    /**
     * The README's start as in App.startToHome, waiting for the privacy dialog itself: the splash's loading dialog
     * may be the latest dialog when the wait begins.
     */
    static QLiveHomeActivity startToHome() {
        App.launch(QLiveSplashActivity.class);
        Dialog[] privacy = new Dialog[1];
        App.waitFor("the privacy dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof QLivePrivacyDialog && d.isShowing()) privacy[0] = d;
            return privacy[0] != null;
        });
        privacy[0].findViewById(R.id.btn_agree).performClick();
        return App.waitForScreen(QLiveHomeActivity.class);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static QLiveWebFragment portal(QLiveHomeActivity home) {
        App.click(home, R.id.home_tab);
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof QLiveWebFragment && f.isVisible()) return (QLiveWebFragment) f;
        }
        throw new AssertionError("the portal tab is not shown");
    }

    @Test
    public void portalTabLoadsTheLocalDatabasePageAndItsBridgeOpensCouponsAfterLogin() throws Exception {
        QLiveHomeActivity home = startToHome();
        QLiveWebFragment portal = portal(home);
        WebView web = portal.webView;
        assertEquals(StubServer.url() + "/database?sp_source=36&channel_code=qlite", loadedUrl(web));

        // a guest: a link in the page is stopped with the login hint; the coupon list sends the guest to log in
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, StubServer.url() + "/database/team/1");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(StubServer.url() + "/database?sp_source=36&channel_code=qlite", loadedUrl(web));
        // a guest's tap on the page itself gets the same hint (the tab was set up when first shown)
        ShadowToast.reset();
        web.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        while (nextStarted() != null) { }
        js(web, "{\"method\":\"couponList\"}");
        assertEquals(QLivePhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
        // the online customer service opens a chat with the configured customer id
        js(web, "{\"method\":\"chatWithOnlineCustomer\"}");
        Intent chat = nextStarted();
        assertEquals(QLiveChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1201", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());

        home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        web = portal(home).webView;
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, StubServer.url() + "/database/team/1");
        assertEquals(StubServer.url() + "/database/team/1", loadedUrl(web));
        while (nextStarted() != null) { }
        // another site opens in the browser, out of reach of the bridge
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/page");
        assertEquals(StubServer.url() + "/database/team/1", loadedUrl(web));
        assertEquals("https://other.example/page", nextStarted().getDataString());
        js(web, "{\"method\":\"couponList\"}");
        assertEquals(EnquityCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
        // a message without a method, or not JSON at all, does nothing
        js(web, "{\"data\":{}}");
        js(web, "not json");
        assertNull(nextStarted());
    }

    @Test
    public void aboutPageFromSettingsAndItsBridge() throws Exception {
        QLiveHomeActivity home = startToHome();
        home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        App.click(home, R.id.my_tab);
        App.click(home, R.id.ll_setting);
        QLiveSettingActivity settings = App.waitForScreen(QLiveSettingActivity.class);
        App.click(settings, R.id.rl_forus);
        QLiveWebShopActivity page = App.waitForScreen(QLiveWebShopActivity.class);
        View web = page.findViewById(R.id.forum_context);
        assertEquals(StubServer.url() + "/mobile/about?sp_source=36&channel_code=qlite", loadedUrl(web));
        // a link of this site stays in the page; another site opens in the browser
        shadowOf(system(web)).getWebViewClient().shouldOverrideUrlLoading(system(web), StubServer.url() + "/mobile/help");
        assertEquals(StubServer.url() + "/mobile/help", loadedUrl(web));
        shadowOf(system(web)).getWebViewClient().shouldOverrideUrlLoading(system(web), "https://other.example/page");
        assertEquals(StubServer.url() + "/mobile/help", loadedUrl(web));
        assertEquals("https://other.example/page", nextStarted().getDataString());

        js(web, "{\"method\":\"setStatusBarBackColor\",\"data\":{\"color\":\"#ff0000\"}}");
        assertEquals(Color.RED, page.getWindow().getStatusBarColor());
        js(web, "{\"method\":\"openWithBrowser\",\"data\":{\"url\":\"" + StubServer.url() + "/mobile/download\"}}");
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(StubServer.url() + "/mobile/download", browser.getDataString());
        js(web, "{\"method\":\"openWithBrowser\",\"data\":{}}");
        assertNull(nextStarted());
        js(web, "{\"method\":\"chat\",\"data\":{\"uid\":\"1101\",\"nick_name\":\"专家老王\"}}");
        Intent chat = nextStarted();
        assertEquals(QLiveChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1101", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());

        // logout clears the user and leaves the login screen alone
        js(web, "{\"method\":\"logout\"}");
        assertFalse(MyUserInstance.getInstance().visitorIsLogin2());
        assertTrue(page.isFinishing());
        assertEquals(QLivePhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void termsPageShowsTheTextItIsGivenAndClosesFromTheBridge() throws Exception {
        startToHome();
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        App.click(home, R.id.my_tab);
        App.click(home, R.id.iv_vip);
        PSimVIPCenterActivity vip = App.waitForScreen(PSimVIPCenterActivity.class);
        TextView tip = vip.findViewById(R.id.tv_contract_tip);
        Spanned text = (Spanned) tip.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tip);
        PSimWebWithDataActivity page = App.waitForScreen(PSimWebWithDataActivity.class);
        assertTrue(App.texts(page).contains("用户付费服务条款"));
        WebView web = page.findViewById(R.id.forum_context);
        assertEquals(page.getString(R.string.pay_privacy), shadowOf(web).getLastLoadDataWithBaseURL().data);

        js(web, "{\"method\":\"popWebView\"}");
        assertFalse(page.isFinishing()); // a message without data is ignored
        js(web, "{\"method\":\"popWebView\",\"data\":{}}");
        assertTrue(page.isFinishing());

        // a page without content closes at once
        Activity empty = App.launch(new Intent(RuntimeEnvironment.getApplication(), PSimWebWithDataActivity.class)
                .putExtra("title", "空白"));
        assertTrue(empty.isFinishing());
    }
}
