/*
 * Tests the AI tab's model cards, the model screens for a subscriber, a non-subscriber and a
 * guest, and buying a model subscription against the balance kept in the stub store. Also holds
 * the static helpers that MoneyBalanceTest, MoneyTaskTest and MoneyVipTest import: view lookups by
 * id, row taps after a forced layout, dialog search by text or view, the next started intent,
 * refresh and load-more via the screen's own listeners, and the demo user's id and money read
 * under the store lock. The tests move from the home tab into a model screen, tap through the
 * dialogs and check both the shown text and the stored money.
 */
package com.ql.shor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.AIDiffDataActivity;
import com.ql.shor.qlive_ui.qlive_activity.AIMarginDataActivity;
import com.ql.shor.qlive_ui.qlive_activity.AiColdIndexActivity;
import com.ql.shor.qlive_ui.qlive_activity.PSimAiOrderCenterActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.stubserver.StubServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The AI tab and the model screens; buying an AI model subscription. */
@RunWith(RobolectricTestRunner.class)
public class MoneyAiTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so the app's requests reach a started stub server.
        App.startServer();
    }

    // ---- helpers shared by the Money*Test classes ----
    static String text(Activity a, int id) {
        // Throws if no view has the id (NullPointerException) or if it is not a TextView
        // (ClassCastException).
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        // isShown is true only if the view and all its ancestors are visible and it is attached to
        // a window, so a view on a hidden tab counts as not shown.
        return v != null && v.isShown();
    }

    static int count(Activity a, int id) {
        // Counts the adapter's items, not the laid-out rows, so items off screen count too; a list
        // with no adapter counts 0.
        RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(id)).getAdapter();
        return ad == null ? 0 : ad.getItemCount();
    }

    /** Taps the list row at position, as a finger does. */
    static void tapRow(RecyclerView rv, int position) {
        // Measures and lays the list out explicitly at 1080 wide and at most 4000 tall, so view
        // holders exist for the positions that fit. A position beyond that gets no holder and
        // fails the assert below.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        h.itemView.performClick();
        // Runs the work the click posted before the caller checks for its effect.
        App.idle();
    }

    /** Waits for a showing dialog (the latest such) that passes the check. */
    static Dialog dialogThat(String what, java.util.function.Predicate<Dialog> check) {
        // A one-slot array lets the lambda hand the match out, since a captured local must be
        // effectively final.
        Dialog[] found = new Dialog[1];
        App.waitFor("a dialog " + what, () -> {
            java.util.List<Dialog> all = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            // Walks from the newest dialog back, so the latest match wins; dismissed dialogs can
            // stay in the shown list, which is why isShowing is checked too.
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).isShowing() && check.test(all.get(i))) {
                    found[0] = all.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static Dialog dialogWith(String text) {
        // Matches on the string form of the window's text list, so part of a label, such as
        // "￥25元", is enough.
        return dialogThat("with " + text, d -> App.texts(d.getWindow().getDecorView()).toString().contains(text));
    }

    static Dialog dialogWithView(int id) {
        return dialogThat("with a view", d -> d.findViewById(id) != null);
    }

    static void tap(Dialog d, int id) {
        // Throws NullPointerException if the dialog has no view with that id.
        d.findViewById(id).performClick();
        App.idle();
    }

    /** The next screen the app started, not created. */
    static Intent nextStarted() {
        Intent[] found = new Intent[1];
        // getNextStartedActivity removes the intent it returns from the queue, so each call yields
        // a later start; the assignment inside the lambda keeps it for the return.
        App.waitFor("a started screen", () -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Pulls a list down (refresh) or up (load more): hands the gesture to the listener the screen set. */
    static void pull(Activity a, boolean loadMore) {
        pull(a.getWindow().getDecorView(), loadMore);
    }

    static void pull(View root, boolean loadMore) {
        SmartRefreshLayout l = (SmartRefreshLayout) root.findViewById(R.id.refreshLayout);
        try {
            // Reads the private listener field the screen set and calls it directly, in place of
            // the drag gesture. A missing field ends as an AssertionError.
            java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField(loadMore ? "mLoadMoreListener" : "mRefreshListener");
            f.setAccessible(true);
            Object listener = f.get(l);
            if (loadMore) ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) listener).onLoadMore(l);
            else ((com.scwang.smart.refresh.layout.listener.OnRefreshListener) listener).onRefresh(l);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        App.idle();
    }

    static String uid() {
        // The demo user's id, looked up by the demo phone number.
        return StubServer.userIdOf(App.DEMO_PHONE);
    }

    static String money() {
        // Money is stored as a string, so callers compare with "0" or "5", not numbers.
        synchronized (StubServer.store()) {
            return StubServer.store().user(uid()).getString("money");
        }
    }

    static QLiveHomeActivity signedInHome() {
        App.startToHome();
        return App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
    }

    @Test
    public void aiTabShowsTheModelCardsAndAModelScreenIsLockedWithoutSubscription() {
        QLiveHomeActivity home = signedInHome();
        App.click(home, R.id.video_tab);
        // The cards have loaded once the percentage text ends with "%".
        App.waitFor("the AI cards", () -> text(home, R.id.tv_offset_data).endsWith("%"));
        App.show(home);
        // One to three digits, an optional fraction, then "%": "62.5%" matches, "1234%" does not.
        assertTrue(text(home, R.id.tv_offset_data), text(home, R.id.tv_offset_data).matches("\\d{1,3}(\\.\\d+)?%"));
        assertTrue(text(home, R.id.tv_margin2_sub), text(home, R.id.tv_margin2_sub).matches("本期已完赛\\d+场，命中\\d+场，准确率\\d{1,3}(\\.\\d+)?%"));
        assertTrue(text(home, R.id.tv_arr_data).startsWith("近期命中"));

        App.click(home, R.id.v_offset);
        AIDiffDataActivity diff = App.waitForScreen(AIDiffDataActivity.class);
        // Signed in without a subscription: the lock shows with the monthly price, while the
        // history list still has rows.
        App.waitFor("the lock and the history", () -> shown(diff, R.id.v_lock) && text(diff, R.id.tv_price).equals("￥25/月")
                && count(diff, R.id.rv_history_index) > 0);
        assertFalse(shown(diff, R.id.rv_index));
        assertEquals("点击订阅", text(diff, R.id.tv_order_tip));
        App.click(diff, R.id.v_lock);
        // The lock opens a dialog found by its title view, and it must offer a confirm button.
        assertNotNull(dialogWithView(R.id.tv_win_title).findViewById(R.id.tv_confirm));
    }

    @Test
    public void modelScreensFilterByCategoryAndDateAndAGuestIsAskedToLogIn() {
        // Stays a guest, so the model screen shows the lock and the lock asks for login.
        QLiveHomeActivity home = App.startToHome();
        App.click(home, R.id.video_tab);
        App.waitFor("the AI cards", () -> text(home, R.id.tv_offset_data).endsWith("%"));
        App.click(home, R.id.v_index);
        AiColdIndexActivity cold = App.waitForScreen(AiColdIndexActivity.class);
        App.waitFor("the history", () -> count(cold, R.id.rv_history_index) > 0);
        assertTrue(shown(cold, R.id.v_lock));
        // Records the unfiltered count; the wait below passes only when the filter changes it.
        int all = count(cold, R.id.rv_history_index);
        // tapped as a finger does: RadioGroup.check would first report the button it unchecks
        App.click(cold, R.id.btn_single);
        App.waitFor("the 北单 filter", () -> count(cold, R.id.rv_history_index) != all);
        assertTrue(count(cold, R.id.rv_history_index) > 0);
        App.click(cold, R.id.v_lock);
        // A guest tapping the lock gets the login toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // Closes the cold-index screen before opening the next card from home.
        cold.finish();
        App.click(home, R.id.v_margin);
        AIMarginDataActivity margin = App.waitForScreen(AIMarginDataActivity.class);
        App.waitFor("today's margin list and the league strip", () -> text(margin, R.id.tv_index2).startsWith("本期共")
                && count(margin, R.id.rv_margin_league) > 0);
        int today = count(margin, R.id.rv_index);
        App.click(margin, R.id.btn_date1);
        App.waitFor("yesterday's results", () -> shown(margin, R.id.tv_info));
        App.show(margin);
        // The finished-match summary for the earlier date, e.g. "本期已完赛10场，正确6场，准确率60%".
        assertTrue(text(margin, R.id.tv_info), text(margin, R.id.tv_info).matches("本期已完赛\\d+场，正确\\d+场，准确率\\d+%"));
        int yesterday = count(margin, R.id.rv_index);
        // load more asks for page 2, which adds nothing to a short list
        pull(margin, true);
        // Nothing visible signals that page 2 came back empty, so repeated idles let the request
        // and its callback settle before the count is compared.
        for (int i = 0; i < 20; i++) App.idle();
        assertEquals(yesterday, count(margin, R.id.rv_index));
        // At least one of the two days' lists must have rows.
        assertTrue(today + yesterday > 0);
    }

    @Test
    public void buyingAModelWithTooLittleBalanceOffersRechargeAndCreditedMoneyUnlocksIt() {
        QLiveHomeActivity home = signedInHome();
        App.click(home, R.id.video_tab);
        App.waitFor("the AI cards", () -> text(home, R.id.tv_offset_data).endsWith("%"));
        App.click(home, R.id.v_offset);
        AIDiffDataActivity diff = App.waitForScreen(AIDiffDataActivity.class);
        App.waitFor("the lock", () -> shown(diff, R.id.v_lock));
        App.click(diff, R.id.v_lock);
        tap(dialogWithView(R.id.tv_win_title), R.id.tv_confirm);
        PSimAiOrderCenterActivity center = App.waitForScreen(PSimAiOrderCenterActivity.class);
        // The order centre has loaded once the package price reads "￥25元".
        App.waitFor("the package", () -> text(center, R.id.tv_price).equals("￥25元"));
        assertTrue(text(center, R.id.tv_tip), text(center, R.id.tv_tip).contains("暂未开通 差异分析 会员"));

        App.click(center, R.id.tv_confirm);
        Dialog confirm = dialogWith("￥25元");
        // The confirm dialog shows the 25 price against a balance of "￥0元".
        assertTrue(App.texts(confirm.getWindow().getDecorView()).contains("￥0元"));
        tap(confirm, R.id.tv_sure);
        Dialog amount = dialogWith("余额不足");
        tap(amount, R.id.tv_confirm);
        // Recharge only opens a web screen with a jump_url, so no money changes: it stays "0".
        Intent recharge = nextStarted();
        assertTrue(recharge.getStringExtra("jump_url"), recharge.getStringExtra("jump_url").contains("/mobile/recharge"));
        assertEquals("0", money());

        // 30 credited less the 25 price leaves the "5" checked at the end.
        StubServer.creditMoney(uid(), "30");
        App.click(center, R.id.tv_confirm);
        tap(dialogWith("￥25元"), R.id.tv_sure);
        // The model screen behind the order centre unlocks: the lock hides and the order tip turns
        // to the renewal text.
        App.waitFor("the model unlocked", () -> !shown(diff, R.id.v_lock) && text(diff, R.id.tv_order_tip).equals("续费"));
        App.show(diff);
        assertTrue(text(diff, R.id.tv_member_date).startsWith("会员截止"));
        assertEquals("5", money());
    }
}
