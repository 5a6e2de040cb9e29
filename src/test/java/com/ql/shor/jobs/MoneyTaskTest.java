/*
 * Tests the task centre's daily and make-up check-in, and the online-time, comment and watch
 * progress that the app reports to the stub server. Per-user check-in state, task counters and
 * coins live in the store and are read under its lock. Timed reports are driven by advancing the
 * main looper's clock with idleFor. `taskCenter` opens the centre from the "my" tab and waits
 * until the seven check-in cells are listed.
 */
package com.ql.shor.jobs;

import static com.ql.shor.jobs.MoneyAiTest.count;
import static com.ql.shor.jobs.MoneyAiTest.dialogWith;
import static com.ql.shor.jobs.MoneyAiTest.signedInHome;
import static com.ql.shor.jobs.MoneyAiTest.tap;
import static com.ql.shor.jobs.MoneyAiTest.tapRow;
import static com.ql.shor.jobs.MoneyAiTest.text;
import static com.ql.shor.jobs.MoneyAiTest.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveTaskCenterActivity;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The task centre, daily and make-up check-in, and the online, comment and watch progress the app reports. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTaskTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    static QLiveTaskCenterActivity taskCenter(QLiveHomeActivity home) {
        App.click(home, R.id.my_tab);
        App.click(home, R.id.lin_task);
        QLiveTaskCenterActivity tasks = App.waitForScreen(QLiveTaskCenterActivity.class);
        // The screen is ready once the check-in row has its seven day cells.
        App.waitFor("the check-in row", () -> count(tasks, R.id.rv_date) == 7);
        return tasks;
    }

    static int task(String k) {
        synchronized (StubServer.store()) {
            JSONObject t = StubServer.store().user(uid()).getJSONObject("task");
            // 0 when the user has no "task" object, and getIntValue also gives 0 for a missing
            // key, so an unreported stage reads 0.
            return t == null ? 0 : t.getIntValue(k);
        }
    }

    @Test
    public void dailyCheckInPaysTheDayRewardOnce() {
        QLiveHomeActivity home = signedInHome();
        QLiveTaskCenterActivity tasks = taskCenter(home);
        assertEquals("0", text(tasks, R.id.tv_coin));
        assertTrue(App.texts(tasks).contains("可签到"));
        // Position 0 is the day that shows as checkable.
        tapRow((RecyclerView) tasks.findViewById(R.id.rv_date), 0);
        assertTrue(App.texts(dialogWith("签到成功").getWindow().getDecorView()).contains("+50 金币"));
        App.waitFor("the new coins", () -> text(tasks, R.id.tv_coin).equals("50"));
        assertEquals(50, StubServer.coinsOf(uid()));

        // A second tap on the same day must not pay again. The idles give any request time to
        // finish before coins are checked to still be 50.
        tapRow((RecyclerView) tasks.findViewById(R.id.rv_date), 0);
        for (int i = 0; i < 10; i++) App.idle();
        assertEquals(50, StubServer.coinsOf(uid()));
        assertTrue(App.texts(tasks).contains("已签到"));
    }

    @Test
    public void makeUpCheckInCostsCoinsAndTooFewCoinsSaySo() {
        // Seeds a last check-in two days ago with a streak of 1: now less 2 × 86,400,000 ms,
        // formatted in the default time zone. The day between is missed, so it shows as a make-up
        // day.
        synchronized (StubServer.store()) {
            JSONObject c = new JSONObject();
            c.put("last", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 2 * 86400_000L)));
            c.put("streak", 1);
            StubServer.store().user(uid()).put("checkin", c);
        }
        QLiveHomeActivity home = signedInHome();
        QLiveTaskCenterActivity tasks = taskCenter(home);
        assertTrue(App.texts(tasks).contains("可补签"));
        // Position 1 is the make-up cell.
        tapRow((RecyclerView) tasks.findViewById(R.id.rv_date), 1);
        tap(dialogWith("补签"), R.id.tv_confirm);
        dialogWith("金币不足");
        // With 0 coins, the make-up is refused and the coins stay 0.
        assertEquals(0, StubServer.coinsOf(uid()));

        StubServer.creditCoins(uid(), 20);
        tapRow((RecyclerView) tasks.findViewById(R.id.rv_date), 1);
        tap(dialogWith("补签"), R.id.tv_confirm);
        dialogWith("签到成功");
        // Starting from 20 coins, the make-up must end at 60.
        App.waitFor("the make-up reward", () -> StubServer.coinsOf(uid()) == 60);
    }

    @Test
    public void halfAnHourOnlineACommentAndWatchingAreReportedAndTheOnlineRewardIsClaimed() {
        App.startToHome();
        // the app has counted 20 minutes online today: not yet reported
        SPUtils.getInstance().put("online_count", System.currentTimeMillis() + "-" + (20 * 60 * 1000), false);
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        App.idle();
        assertEquals(0, task("online"));
        // 30 minutes less a millisecond: the next five-minute tick reports it
        SPUtils.getInstance().put("online_count", System.currentTimeMillis() + "-" + (30 * 60 * 1000 - 1), false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        App.waitFor("the online stage", () -> task("online") >= 1);
        MyUserInstance.getInstance().setSendComment();
        App.waitFor("the comment stage", () -> task("SendComment") >= 1);
        // half an hour in a live room
        App.waitFor("a room on home", () -> LiveRoomWatchTest.find(home, "深夜聊球") != null);
        LiveRoomWatchTest.tap(home, "深夜聊球");
        App.waitForScreen(QLiveSuperPlayerActivity.class);
        // 29 minutes in the room is not enough, so WatchLive stays 0; the extra minute below
        // reaches 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        App.idle();
        assertEquals(0, task("WatchLive"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        App.waitFor("the watch stage", () -> task("WatchLive") >= 1);

        // one home reports each stage once
        assertEquals(1, task("online"));
        assertEquals(1, task("SendComment"));
        assertEquals(1, task("WatchLive"));
        QLiveTaskCenterActivity tasks = taskCenter(home);
        // The online task shows one of six stages done; claiming it pays 10 coins.
        assertEquals("(1/6)", text(tasks, R.id.tv_online_progress));
        App.click(tasks, R.id.iv_online_state);
        dialogWith("获得奖励");
        App.waitFor("the online reward", () -> StubServer.coinsOf(uid()) == 10);
    }
}
