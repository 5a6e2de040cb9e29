/*
 * Tests the match quiz in the 猜球 tab of 皇马 vs 马竞: pick opens the tab, taps a side and returns the
 * bet dialog, and submit types an amount and taps the finish button. One test bets 30 of 100 coins
 * on a draw, moves the match's start three hours back, opens a live room, injects a quiz-finished
 * group message and checks the 90-coin award, the balance and the bills. The other walks the
 * amount checks, then zeroes the stored balance so that only the server can turn the bet down.
 * find looks for dialogs in the quiz fragment's child fragment manager.
 */
package com.ql.shor.jobs;

import static com.ql.shor.jobs.RoomAnchorTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_dialog.QLiveCoinShortDialog;
import com.ql.shor.qlive_dialog.QLiveQuizSubmitDialog;
import com.ql.shor.qlive_dialog.QLiveQuizResultDialog;
import com.ql.shor.qlive_ui.qlive_activity.QLiveAccountBillsActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchInfoActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import com.ql.shor.qlive_ui.qlive_fragment.QLiveQuizFragment;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The match quiz in a match room's "猜球" tab. */
@RunWith(RobolectricTestRunner.class)
public class RoomQuizTest {

    private String uid;

    @Before
    public void setUp() throws Exception {
        App.startServer();
        // The demo user's id is looked up from its phone number before each test; coin credits and
        // balance checks use it.
        uid = StubServer.userIdOf(App.DEMO_PHONE);
    }

    /** Opens the quiz tab of 皇马 vs 马竞 (kick-off in two hours, at least 10 coins a bet) and picks a side. */
    private static QLiveQuizSubmitDialog pick(String side) {
        QLiveMatchInfoActivity room = RoomSchemeTest.openMatchTab("皇马", "马竞", "猜球");
        // Waits for a row holding both the quiz heading and the side, so the same label elsewhere
        // on the screen is not matched.
        App.waitFor("this match's quiz", () -> RoomAnchorTest.hasRow(room.getWindow().getDecorView(), "本场赛事竞猜", side));
        View row = row(room.getWindow().getDecorView(), "本场赛事竞猜", side);
        // Clicks the side's own text view inside that row rather than the row itself.
        RoomAnchorTest.withText(row, side).performClick();
        // App.idle runs before the search so the dialog opened by the click can be attached.
        App.idle();
        QLiveQuizSubmitDialog d = find(room, QLiveQuizSubmitDialog.class);
        // The hint shows the 10-coin minimum, the rule amountRulesAndTooFewCoins then tests.
        assertEquals("最少竞猜金币≥10", ((TextView) RoomRedpacketTest.root(d).findViewById(R.id.et_price)).getHint().toString());
        return d;
    }

    @SuppressWarnings("unchecked")
    static <T extends DialogFragment> T find(QLiveMatchInfoActivity room, Class<T> cls) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            // Only quiz fragments that are currently added are searched; the unchecked cast is
            // covered by the isInstance test on the next line.
            if (!(f instanceof QLiveQuizFragment) || !f.isAdded()) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (cls.isInstance(c)) return (T) c;
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static void submit(QLiveQuizSubmitDialog d, String amount) {
        ((TextView) RoomRedpacketTest.root(d).findViewById(R.id.et_price)).setText(amount);
        // tv_finish sends the amount; App.idle afterwards lets the click's toast or request go out
        // before callers check.
        RoomRedpacketTest.root(d).findViewById(R.id.tv_finish).performClick();
        App.idle();
    }

    @Test
    public void betOnADraw() {
        // Starts the bet with 100 coins; staking 30 leaves 100 - 30 = 70.
        StubServer.creditCoins(uid, 100);
        QLiveQuizSubmitDialog d = pick("平");
        QLiveMatchInfoActivity matchRoom = (QLiveMatchInfoActivity) d.getActivity();
        submit(d, "30");
        App.waitFor("the bet taken", () -> "竞猜成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(70, StubServer.coinsOf(uid));
        synchronized (StubServer.store()) {
            // The first stored vote records the 平 side as item draw with amount 30.
            JSONObject vote = StubServer.store().find("matches", "id", "2013").getJSONArray("qvotes").getJSONObject(0);
            assertEquals("draw", vote.getString("item"));
            assertEquals(30, vote.getIntValue("amount"));
        }

        // The match ends 0-0 (the server settles the quiz: 3 x 30 coins); the user, now in a live room, gets the
        // room's quiz-finished notice, sees the award and opens the bills.
        synchronized (StubServer.store()) {
            // Start time set three hours back in epoch seconds, so the match counts as over; a
            // draw pays 3 x 30 = 90, and 70 + 90 = 160 is the balance checked later.
            StubServer.store().find("matches", "id", "2013").put("time", System.currentTimeMillis() / 1000 - 3 * 3600);
        }
        // Finishing the match screen returns to RoomSchemeTest.main, whose hot list holds the
        // room.
        matchRoom.finish();
        App.waitFor("the hot room", () -> RoomAnchorTest.hasRow(RoomSchemeTest.main.getWindow().getDecorView(), "深夜聊球"));
        row(RoomSchemeTest.main.getWindow().getDecorView(), "深夜聊球").performClick();
        QLiveSuperPlayerActivity room = App.waitForScreen(QLiveSuperPlayerActivity.class);
        // Thirty App.idle passes give the room time to load before the message is sent; the count
        // is fixed, not a waited-for condition.
        for (int i = 0; i < 30; i++) App.idle();
        // Injects a custom message from admin into group LIVEROOM_1003 with action
        // QuizBalanceFinished and quiz id 2013, the match's record id.
        V2TIMManager.sendCustomMessageFrom("admin", null, "LIVEROOM_1003",
                "{\"Action\":\"QuizBalanceFinished\",\"Data\":{\"quiz_id\":\"2013\"}}".getBytes(StandardCharsets.UTF_8));
        QLiveQuizResultDialog result = RoomRedpacketTest.waitShown(room, QLiveQuizResultDialog.class);
        // +90 is the 3 x 30 payout.
        assertTrue(App.texts(RoomRedpacketTest.root(result)).contains("+90"));
        assertEquals(160, StubServer.coinsOf(uid));
        RoomRedpacketTest.root(result).findViewById(R.id.tv_finish).performClick();
        QLiveAccountBillsActivity bills = App.waitForScreen(QLiveAccountBillsActivity.class);
        App.waitFor("the bill types", () -> RoomAnchorTest.withText(bills.getWindow().getDecorView(), "竞猜") != null);
        RoomAnchorTest.withText(bills.getWindow().getDecorView(), "竞猜").performClick();
        // The 竞猜 bill filter must list both the award and the 30-coin stake.
        App.waitFor("the quiz bills", () -> RoomAnchorTest.hasRow(bills.getWindow().getDecorView(), "竞猜奖励", "+90金币")
                && RoomAnchorTest.hasRow(bills.getWindow().getDecorView(), "竞猜投注", "-30金币"));
    }

    /** The amount the code checks: empty, below the minimum, above the coins held; then coins spent meanwhile (server 1001). */
    @Test
    public void amountRulesAndTooFewCoins() {
        StubServer.creditCoins(uid, 50);
        QLiveQuizSubmitDialog d = pick("皇马胜");
        // Empty, then 5 below the 10 minimum, then 60 above the 50 coins held; each toast is read
        // right after submitting.
        submit(d, "");
        assertEquals("请输入金币", ShadowToast.getTextOfLatestToast());
        submit(d, "5");
        assertEquals("最少竞猜金币10", ShadowToast.getTextOfLatestToast());
        submit(d, "60");
        assertEquals("余额不足，购买失败", ShadowToast.getTextOfLatestToast());
        // The dialog stays open after a refused amount, so the next submit reuses it.
        assertTrue(d.isAdded());
        QLiveMatchInfoActivity room = (QLiveMatchInfoActivity) d.getActivity();
        synchronized (StubServer.store()) {
            // The stored balance drops to 0 while the app still shows 50, so 40 passes the app's
            // own check and only the server can refuse it.
            StubServer.store().find("users", "id", uid).put("gold", 0);
        }
        submit(d, "40");
        // find throws AssertionError while the dialog is not there yet, so the poll turns that
        // into false.
        App.waitFor("the coins-short dialog", () -> {
            try {
                return find(room, QLiveCoinShortDialog.class) != null;
            } catch (AssertionError e) {
                return false;
            }
        });
        synchronized (StubServer.store()) {
            // No vote was stored: qvotes is either absent or empty.
            assertTrue(StubServer.store().find("matches", "id", "2013").getJSONArray("qvotes") == null
                    || StubServer.store().find("matches", "id", "2013").getJSONArray("qvotes").isEmpty());
        }
    }
}
