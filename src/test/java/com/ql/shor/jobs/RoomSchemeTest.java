/*
 * Robolectric tests for reading and buying an expert plan from a match room, run against the stub
 * server. Each test calls openPlan, which goes through openMatchTab: sign in, click the match row
 * on home, wait for the room and click its 方案 tab. openPlan then clicks the plan row and waits
 * until the plan screen shows its title. confirmBuy presses pay and checks the confirmation text.
 * Coins are credited and read back through StubServer by the user id of the demo phone.
 */
package com.ql.shor.jobs;

import static com.ql.shor.jobs.RoomAnchorTest.row;
import static com.ql.shor.jobs.RoomAnchorTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchInfoActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSchemeBuyActivity;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Read and buy an expert plan from a match room's "方案" tab. */
@RunWith(RobolectricTestRunner.class)
public class RoomSchemeTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of the App.startToHome call in openMatchTab.
        App.startServer();
    }

    /**
     * Set by each openMatchTab call to the signed-in screen; the waits that follow read it.
     */
    static Activity main;

    /** Signs in, taps the match with these teams in the home list and opens the given tab of its room. */
    static QLiveMatchInfoActivity openMatchTab(String home, String away, String tab) {
        App.startToHome();
        main = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        // row(...) is only called after hasRow has reported the match present, so the click below
        // finds a view.
        App.waitFor("the match in the home list", () -> RoomAnchorTest.hasRow(main.getWindow().getDecorView(), home, away));
        row(main.getWindow().getDecorView(), home, away).performClick();
        QLiveMatchInfoActivity room = App.waitForScreen(QLiveMatchInfoActivity.class);
        App.waitFor("the tab " + tab, () -> withText(room.getWindow().getDecorView(), tab) != null);
        withText(room.getWindow().getDecorView(), tab).performClick();
        // Lets the work queued by the tab click run before the caller looks at the room.
        App.idle();
        return room;
    }

    static QLiveSchemeBuyActivity openPlan(String home, String away, String title) {
        QLiveMatchInfoActivity room = openMatchTab(home, away, "方案");
        App.waitFor("the plan list", () -> RoomAnchorTest.hasRow(room.getWindow().getDecorView(), title));
        row(room.getWindow().getDecorView(), title).performClick();
        QLiveSchemeBuyActivity plan = App.waitForScreen(QLiveSchemeBuyActivity.class);
        App.waitFor("the plan", () -> App.texts(plan).contains(title));
        return plan;
    }

    /**
     * The dialog quotes a price of 20 coins; the caller then presses 确定 or closes it.
     */
    private static Dialog confirmBuy(QLiveSchemeBuyActivity plan) {
        App.click(plan, R.id.rl_pay_for);
        Dialog d = App.dialog();
        assertTrue(d.isShowing());
        assertEquals("查看专家方案需支付20金币， 您确定购买吗？", ((TextView) d.findViewById(R.id.tv_message)).getText().toString());
        return d;
    }

    @Test
    public void buyPlanWithTooFewCoinsThenWithCoins() {
        QLiveSchemeBuyActivity plan = openPlan("巴萨", "皇马", "国家德比大小球分析");
        String uid = StubServer.userIdOf(App.DEMO_PHONE);
        WebView content = plan.findViewById(R.id.wv_content);
        assertTrue(App.texts(plan).contains("56人已购买"));
        assertTrue(App.texts(plan).contains("68%"));
        assertEquals(View.GONE, content.getVisibility());

        // A new user has no coins: the server's answer is shown and nothing is unlocked.
        App.clickText(confirmBuy(plan).getWindow().getDecorView(), "确定");
        // The toast is polled for because the refusal only shows once the server has answered.
        App.waitFor("the too-few-coins answer", () -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, content.getVisibility());

        // Credited on the server only; the next purchase is what reads the new balance.
        StubServer.creditCoins(uid, 100);
        App.clickText(confirmBuy(plan).getWindow().getDecorView(), "确定");
        App.waitFor("the plan unlocked", () -> content.getVisibility() == View.VISIBLE);
        assertEquals("购买成功,专家方案已解锁.请查看!", ShadowToast.getTextOfLatestToast());
        // 100 coins credited minus the 20 the dialog quotes leaves 80.
        assertEquals(80, StubServer.coinsOf(uid));
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("两队近期交锋进球数均超过3球"));
        // The count goes from 56 to 57 for this one purchase.
        App.waitFor("the buyer counted", () -> App.texts(plan).contains("57人已购买"));
    }

    /** Closing the confirmation buys nothing. */
    @Test
    public void closingTheConfirmationTakesNoCoins() {
        QLiveSchemeBuyActivity plan = openPlan("巴萨", "皇马", "国家德比大小球分析");
        String uid = StubServer.userIdOf(App.DEMO_PHONE);
        StubServer.creditCoins(uid, 100);
        Dialog d = confirmBuy(plan);
        d.findViewById(R.id.tv_close).performClick();
        App.idle();
        assertTrue(!d.isShowing());
        // Nothing was bought, so the 100 credited coins are untouched.
        assertEquals(100, StubServer.coinsOf(uid));
        assertEquals(View.GONE, plan.findViewById(R.id.wv_content).getVisibility());
    }
}
