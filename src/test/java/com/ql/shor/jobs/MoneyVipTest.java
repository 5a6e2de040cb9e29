/*
 * Tests buying and renewing VIP against the stored balance, the first-VIP reward that lands in the
 * coupon centre, using a coupon there, and the coupon pop-ups. VIP state is read from the store's
 * "vip_until" seconds, and coupon state is read from both the store and the app's own
 * MyApp.enquityList. `vipCenter` opens the VIP centre from the "my" tab and waits for its
 * packages.
 */
package com.ql.shor.jobs;

import static com.ql.shor.jobs.MoneyAiTest.count;
import static com.ql.shor.jobs.MoneyAiTest.dialogWith;
import static com.ql.shor.jobs.MoneyAiTest.money;
import static com.ql.shor.jobs.MoneyAiTest.signedInHome;
import static com.ql.shor.jobs.MoneyAiTest.tap;
import static com.ql.shor.jobs.MoneyAiTest.tapRow;
import static com.ql.shor.jobs.MoneyAiTest.text;
import static com.ql.shor.jobs.MoneyAiTest.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.EnquityCenterActivity;
import com.ql.shor.qlive_ui.qlive_activity.PSimVIPCenterActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buying or renewing VIP; the first-VIP reward, the coupon pop-ups and the coupon centre. */
@RunWith(RobolectricTestRunner.class)
public class MoneyVipTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    static boolean vipOnServer() {
        synchronized (StubServer.store()) {
            // "vip_until" is in seconds, so it is compared with now in seconds; a missing value
            // reads 0, which means not VIP.
            return StubServer.store().user(uid()).getLongValue("vip_until") > System.currentTimeMillis() / 1000;
        }
    }

    static PSimVIPCenterActivity vipCenter(QLiveHomeActivity home) {
        App.click(home, R.id.my_tab);
        App.click(home, R.id.iv_vip);
        PSimVIPCenterActivity center = App.waitForScreen(PSimVIPCenterActivity.class);
        App.waitFor("the VIP packages", () -> count(center, R.id.rv_pac) > 0);
        return center;
    }

    @Test
    public void buyingVipWithTooLittleBalanceOffersRechargeThenCreditedMoneyBuysAndRenewalIsOffered() {
        QLiveHomeActivity home = signedInHome();
        PSimVIPCenterActivity center = vipCenter(home);
        assertEquals("暂未开通", text(center, R.id.tv_nickname));
        assertEquals("开通VIP", text(center, R.id.tv_confirm));

        App.click(center, R.id.tv_confirm);
        tap(dialogWith("看球VIP特权"), R.id.tv_sure);
        // A balance of 0 brings the insufficient-balance dialog; closing it buys nothing.
        tap(dialogWith("余额不足"), R.id.tv_close);
        assertTrue(!vipOnServer());

        // 10 is exactly the price shown below, so the purchase leaves "0".
        StubServer.creditMoney(uid(), "10");
        App.click(center, R.id.tv_confirm);
        Dialog confirm = dialogWith("看球VIP特权");
        assertTrue(App.texts(confirm.getWindow().getDecorView()).contains("￥10元"));
        tap(confirm, R.id.tv_sure);
        App.waitFor("the VIP date", () -> text(center, R.id.tv_nickname).startsWith("VIP有效期 "));
        App.show(center);
        // Once VIP, the button turns to renewal and the name line shows the VIP date.
        assertEquals("续费VIP", text(center, R.id.tv_confirm));
        assertEquals("0", money());
        assertTrue(vipOnServer());
    }

    @Test
    public void firstVipRewardGoesToTheCouponCentreWhereTheCouponIsUsed() {
        signedInHome();
        // Signing in shows the first-VIP pop-up, and its tv_download_tip leads to the coupon
        // centre.
        tap(dialogWith("立即开通"), R.id.tv_download_tip);
        EnquityCenterActivity coupons = App.waitForScreen(EnquityCenterActivity.class);
        App.waitFor("the coupon", () -> App.texts(coupons).contains("来源：新人VIP礼包"));
        tapRow((RecyclerView) coupons.findViewById(R.id.rv_index), 0);
        tap(MoneyAiTest.dialogWithView(R.id.tv_receive_tip), R.id.tv_confirm);
        App.waitFor("VIP on the server", MoneyVipTest::vipOnServer);
        App.waitFor("the used coupon", () -> {
            JSONObject c = StubServer.store().user(uid()).getJSONArray("coupons").getJSONObject(0);
            // Status "1" on the store's first coupon marks it used.
            return "1".equals(c.getString("status"));
        });
        // The app's own coupon list must also pick up the used status before the row is tapped
        // again.
        App.waitFor("the list refreshed", () -> "1".equals(com.ql.shor.common.MyApp.enquityList.getValue().get(0).getStatus()));
        tapRow((RecyclerView) coupons.findViewById(R.id.rv_index), 0);
        dialogWith("已使用");
    }

    @Test
    public void aUsableVipCouponIsOfferedBeforePayingAndPopsUpAtTheNextLogin() {
        QLiveHomeActivity home = signedInHome();
        tap(dialogWith("立即开通"), R.id.tv_download_tip);
        App.waitForScreen(EnquityCenterActivity.class).finish();
        // Waits until the app holds a usable coupon, so paying offers it first.
        App.waitFor("the coupon list", () -> MyAppCoupons.usable() > 0);

        PSimVIPCenterActivity center = vipCenter(home);
        App.click(center, R.id.tv_confirm);
        // With a usable coupon, buying first offers "去使用", which leads to the coupon centre
        // instead of paying.
        tap(dialogWith("去使用"), R.id.tv_confirm);
        App.waitForScreen(EnquityCenterActivity.class);

        App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        // The coupon pop-up has iv_top but no tv_download_tip, which tells it apart from the
        // first-VIP pop-up.
        tap(MoneyAiTest.dialogThat("of coupons", d -> d.findViewById(R.id.iv_top) != null && d.findViewById(R.id.tv_download_tip) == null), R.id.iv_top);
        Dialog cards = dialogWith("新人3天VIP体验券 3");
        tapRow((RecyclerView) cards.findViewById(R.id.rv_vip), 0);
        App.waitForScreen(EnquityCenterActivity.class);
    }

    /** The usable coupons the app holds (MyApp.enquityList). */
    static final class MyAppCoupons {
        static int usable() {
            java.util.List<com.ql.shor.qlive_model.qlive_entity.Enquity> l = com.ql.shor.common.MyApp.enquityList.getValue();
            int n = 0;
            // Counts entries whose status is "2"; a null list gives 0 and null entries are
            // skipped.
            if (l != null) for (com.ql.shor.qlive_model.qlive_entity.Enquity e : l) if (e != null && "2".equals(e.getStatus())) n++;
            return n;
        }
    }
}
