package com.ql.shor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_dialog.QLiveHomeDialog;
import com.ql.shor.qlive_ui.qlive_activity.ActiDetailActivity;
import com.ql.shor.qlive_ui.qlive_activity.ActivityListActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSplashActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveWebShopActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveWebViewActivity;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The activity centre and an activity's detail, the home pop-up ad and the launch ad. */
@RunWith(RobolectricTestRunner.class)
public class WebPromotionsTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
        WebPagesTest.siteDomainOfAnEarlierStart();
    }

    static QLiveHomeDialog homeAd() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof QLiveHomeDialog && d.isShowing()) return (QLiveHomeDialog) d;
        }
        return null;
    }

    static void clickItem(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        App.idle();
    }

    @Test
    public void activityCentreListsTheActivitiesAndOpensTheirDetailAndPage() {
        WebPagesTest.startToHome();
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        App.click(home, R.id.my_tab);
        App.click(home, R.id.ll_activity);
        ActivityListActivity list = App.waitForScreen(ActivityListActivity.class);
        RecyclerView items = list.findViewById(R.id.rv_living);
        App.waitFor("the activities", () -> items.getAdapter().getItemCount() == 3);
        App.show(list);
        assertTrue(App.texts(list).containsAll(java.util.Arrays.asList("进行中1", "未开始1", "已结束1", "新人注册送VIP", "欧冠竞猜赢金币")));

        // an activity of type 2 opens its detail
        clickItem(items, 0);
        ActiDetailActivity detail = App.waitForScreen(ActiDetailActivity.class);
        App.waitFor("the detail", () -> detail.findViewById(R.id.ll_view).getVisibility() == View.VISIBLE);
        App.show(detail);
        assertTrue(App.texts(detail).containsAll(java.util.Arrays.asList("新人注册送VIP", "新注册用户", "注册后在首页领取", "注册即送3天VIP体验券。")));
        assertTrue(App.texts(detail).stream().anyMatch(t -> t.startsWith("活动时间：") && t.contains(" 至 ")));

        // one of type 3 opens its web page on the local server
        clickItem(items, 1);
        QLiveWebShopActivity page = App.waitForScreen(QLiveWebShopActivity.class);
        String url = WebPagesTest.loadedUrl(page.findViewById(R.id.forum_context));
        assertTrue(url, url.startsWith(StubServer.url() + "/h5/activity/2?android=1&"));
        assertTrue(url, url.contains("&uid=" + StubServer.userIdOf(App.DEMO_PHONE) + "&token="));

        // an unknown activity shows the empty view
        ActiDetailActivity missing = App.launch(new android.content.Intent(list, ActiDetailActivity.class).putExtra("id", "99"));
        App.waitFor("the empty view", () -> missing.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
    }

    @Test
    public void homeAdOpensItsActivityPageInTheApp() throws Exception {
        WebPagesTest.startToHome();
        App.waitFor("the home ad", () -> homeAd() != null);
        QLiveHomeDialog ad = homeAd();
        assertTrue(App.texts(ad.getWindow().getDecorView()).contains("新人福利"));
        ad.findViewById(R.id.iv_go).performClick();
        QLiveWebViewActivity page = App.waitForScreen(QLiveWebViewActivity.class);
        assertTrue(App.texts(page).contains("活动通知"));
        View web = page.findViewById(R.id.forum_context);
        assertEquals(StubServer.url() + "/h5/activity/1?channel_code=qlite", WebPagesTest.loadedUrl(web));
        // the page's own back button closes it
        WebPagesTest.js(web, "{\"method\":\"popWebView\"}");
        assertTrue(page.isFinishing());
        ad.findViewById(R.id.iv_close).performClick();
        assertTrue(!ad.isShowing());
    }

    @Test
    public void launchAdShowsOnALaterStartAndOpensItsPage() {
        WebPagesTest.startToHome();
        // a later start: no privacy dialog, the config's launch ad on the splash
        QLiveSplashActivity splash = App.launch(QLiveSplashActivity.class);
        View ad = splash.findViewById(R.id.iv_ad);
        App.waitFor("the launch ad", ad::hasOnClickListeners);
        ad.performClick();
        QLiveWebViewActivity page = App.waitForScreen(QLiveWebViewActivity.class);
        assertTrue(App.texts(page).contains("欢迎"));
        assertEquals(StubServer.url() + "/mobile/about?channel_code=qlite",
                WebPagesTest.loadedUrl(page.findViewById(R.id.forum_context)));
        assertNotNull(App.waitForScreen(QLiveHomeActivity.class));
    }
}
