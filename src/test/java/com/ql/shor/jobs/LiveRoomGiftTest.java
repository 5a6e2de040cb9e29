package com.ql.shor.jobs;

import static com.ql.shor.jobs.LiveRoomWatchTest.ME;
import static com.ql.shor.jobs.LiveRoomWatchTest.enterRoom;
import static com.ql.shor.jobs.LiveRoomWatchTest.find;
import static com.ql.shor.jobs.LiveRoomWatchTest.tap;
import static com.ql.shor.jobs.LiveRoomWatchTest.text;
import static com.ql.shor.jobs.LiveRoomWatchTest.toast;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sending gifts in a live room, from the shop (coins) and from the bag. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomGiftTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    private static QLiveSuperPlayerActivity openGifts() {
        App.startToHome();
        QLiveSuperPlayerActivity room = enterRoom("深夜聊球");
        App.waitFor("the gift button", () -> room.findViewById(R.id.chat_gitf_iv).getVisibility() == View.VISIBLE);
        App.click(room, R.id.chat_gitf_iv);
        App.waitFor("the shop's gifts", () -> find(room.findViewById(R.id.fl_gift), "鲜花") != null);
        return room;
    }

    /** A finger on the middle of the view: whatever lies on top there takes the tap. */
    private static void touch(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y, 0));
        App.idle();
    }

    /** A shop gift takes its price in coins on the server; a bag gift takes one from the bag and no coins. */
    @Test
    public void sendShopGiftThenBagGift() {
        StubServer.creditCoins(ME, 100);
        StubServer.giveBagGift(ME, "3", 2);
        QLiveSuperPlayerActivity room = openGifts();
        assertEquals("金币：100", text(room, R.id.tv_gift_balance));

        tap(room.findViewById(R.id.fl_gift), "鲜花");
        App.click(room, R.id.tv_send_gift);
        App.waitFor("the new balance", () -> "金币：90".equals(text(room, R.id.tv_gift_balance)));
        assertEquals("赠送成功", toast());
        assertEquals(90, StubServer.coinsOf(ME));

        App.click(room, R.id.tv_bag_tab);
        App.waitFor("the bag", () -> find(room.findViewById(R.id.fl_gift), "足球") != null);
        touch(find(room.findViewById(R.id.fl_gift), "足球"));
        App.click(room, R.id.tv_send_gift);
        App.waitFor("the bag gift sent", () -> StubServer.bagCount(ME, "3") == 1);
        assertEquals(90, StubServer.coinsOf(ME));
    }

    /** Rules: nothing picked asks to pick a gift; too few coins shows the server's message and takes nothing. */
    @Test
    public void noGiftPickedAndTooFewCoins() {
        QLiveSuperPlayerActivity room = openGifts();
        App.click(room, R.id.tv_send_gift);
        assertEquals("请选择礼物", toast());

        tap(room.findViewById(R.id.fl_gift), "跑车");
        App.click(room, R.id.tv_send_gift);
        App.waitFor("the refusal", () -> "金币不足".equals(toast()));
        assertEquals(0, StubServer.coinsOf(ME));
        assertEquals("金币：0", text(room, R.id.tv_gift_balance));
    }
}
