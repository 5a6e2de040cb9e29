/*
 * Tests the balance screen and its transactions, the recharge web entry, recharge records with
 * their detail, and coin bills by type. Money and coins are credited straight into the stub store,
 * before or during a test. The helpers come from MoneyAiTest, and `balance` opens the balance
 * screen from the "my" tab.
 */
package com.ql.shor.jobs;

import static com.ql.shor.jobs.MoneyAiTest.count;
import static com.ql.shor.jobs.MoneyAiTest.money;
import static com.ql.shor.jobs.MoneyAiTest.nextStarted;
import static com.ql.shor.jobs.MoneyAiTest.shown;
import static com.ql.shor.jobs.MoneyAiTest.signedInHome;
import static com.ql.shor.jobs.MoneyAiTest.tapRow;
import static com.ql.shor.jobs.MoneyAiTest.text;
import static com.ql.shor.jobs.MoneyAiTest.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.BalanceActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveAccountBillsActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.RechargeDetailActivity;
import com.ql.shor.qlive_ui.qlive_activity.RechargeRecordActivity;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Balance and its transactions, recharge (a web page, unpaid), recharge records and detail, coin bills. */
@RunWith(RobolectricTestRunner.class)
public class MoneyBalanceTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    static BalanceActivity balance(QLiveHomeActivity home) {
        App.click(home, R.id.my_tab);
        App.click(home, R.id.ll_my_balance);
        return App.waitForScreen(BalanceActivity.class);
    }

    @Test
    public void balanceShowsTransactionsAndRechargeRecordOpensItsDetail() {
        // Credited before sign-in, so the first load shows a balance of 50 and exactly one
        // transaction.
        StubServer.creditMoney(uid(), "50");
        QLiveHomeActivity home = signedInHome();
        BalanceActivity bal = balance(home);
        App.waitFor("the transactions", () -> count(bal, R.id.rv_bill) == 1);
        assertEquals("￥50", text(bal, R.id.tv_balance));
        assertTrue(App.texts(bal).toString(), App.texts(bal).contains("+50"));

        App.click(bal, R.id.tv_recharge);
        // Recharge only opens a web page; nothing is paid, so the stored money stays "50".
        Intent web = nextStarted();
        assertTrue(web.getStringExtra("jump_url").contains("/mobile/recharge"));
        assertEquals("50", money());

        bal.findViewById(R.id.tv_other).performClick();
        RechargeRecordActivity records = App.waitForScreen(RechargeRecordActivity.class);
        App.waitFor("the recharge", () -> count(records, R.id.rv_bill) == 1);
        // Position 0 is the only recharge; tapping it opens its detail.
        tapRow((RecyclerView) records.findViewById(R.id.rv_bill), 0);
        RechargeDetailActivity detail = App.waitForScreen(RechargeDetailActivity.class);
        App.waitFor("the detail", () -> text(detail, R.id.tv_deposit_amount).equals("+50"));
        App.show(detail);
        assertEquals("成功", text(detail, R.id.tv_status));
        // The detail shows the success status and an order number starting with "T".
        assertTrue(text(detail, R.id.tv_order_num).startsWith("T"));
    }

    @Test
    public void noTransactionsShowTheEmptyViewAndAPullReloadsTheList() {
        QLiveHomeActivity home = signedInHome();
        BalanceActivity bal = balance(home);
        // A fresh user has no transactions, so the empty view shows and the balance is "￥0".
        App.waitFor("the empty view", () -> shown(bal, R.id.rl_nothing));
        assertEquals("￥0", text(bal, R.id.tv_balance));
        assertFalse(shown(bal, R.id.tv_goto_use));

        StubServer.creditMoney(uid(), "40");
        // The credit arrives after the first load, so only the refresh listener's reload can show
        // it; the empty view must then hide.
        MoneyAiTest.pull(bal, false);
        App.waitFor("the new transaction", () -> count(bal, R.id.rv_bill) == 1 && !shown(bal, R.id.rl_nothing));
    }

    @Test
    public void coinBillsListEachTypeOnItsTab() {
        signedInHome();
        // Coins are credited after sign-in, and the bills screen is launched directly rather than
        // through the tabs.
        StubServer.creditCoins(uid(), 100);
        QLiveAccountBillsActivity bills = App.launch(QLiveAccountBillsActivity.class);
        // Waits until the tab titles exist before switching pages; the test expects page index 5
        // to list the 后台调整 bills, including the +100 credit.
        App.waitFor("the bill tabs", () -> App.texts(bills).contains("后台调整"));
        ((androidx.viewpager.widget.ViewPager) bills.findViewById(R.id.vp)).setCurrentItem(5);
        App.waitFor("the 后台调整 bill", () -> App.texts(bills).contains("+100金币"));
        App.show(bills);
    }
}
