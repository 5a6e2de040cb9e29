/*
 * Robolectric tests that simulate tapping push notifications and check where the app routes them.
 * tapPush builds the notification extras and hands them to the push receiver. It then launches the
 * home activity from the intent that the receiver started, and the routing is observed there. One
 * test checks that a race push opens the match room with the right teams. The other walks the
 * race, activity, live, task and anchor routes, first as a guest and then signed in.
 */
package com.ql.shor.jobs;

import static com.ql.shor.jobs.MatchBrowseTest.started;
import static com.ql.shor.jobs.MatchBrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ql.lib.model.QLiveHotLive;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_jpush.QLiveJPushReceiver;
import com.ql.shor.qlive_ui.qlive_activity.QLiveAnchorCenterFollowActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchInfoActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveTaskCenterActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveWebShopActivity;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import cn.jpush.android.api.NotificationMessage;

/** A tapped push notification routes from home to its screen, behind each route's login gate. */
@RunWith(RobolectricTestRunner.class)
public class MatchNotifyTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    /** Taps a notification whose extras are {action, data}: the receiver opens home with them. */
    static QLiveHomeActivity tapPush(String action, String data) {
        NotificationMessage msg = new NotificationMessage();
        // The data argument is spliced in raw, not quoted, so it must itself be a JSON object
        // literal, e.g. {"live_id":"5001"}.
        msg.notificationExtras = "{\"action\":\"" + action + "\",\"data\":" + data + "}";
        new QLiveJPushReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), msg);
        return App.launch(started(QLiveHomeActivity.class));
    }

    @Test
    public void raceNotificationOpensTheMatchRoom() {
        App.startToHome();
        App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        // Match 2013 with sport id 1; the header checks below expect the home team on the left and
        // the away team on the right.
        tapPush("race", "{\"match_id\":\"2013\",\"sport_id\":1}");
        QLiveMatchInfoActivity m = App.waitForScreen(QLiveMatchInfoActivity.class);
        App.waitFor("the header", () -> "皇马(主)".equals(text(m, R.id.leftteam_tv)));
        assertEquals("马竞(客)", text(m, R.id.rightteam_tv));
    }

    @Test
    public void eachRouteOpensItsScreenBehindItsGate() {
        App.startToHome();
        tapPush("race", "{\"match_id\":\"2013\",\"sport_id\":1}");
        // As a guest, the race route is refused with the login toast instead of opening the room.
        App.waitFor("the guest refused", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        tapPush("activity", "{\"activity_id\":\"1\"}");
        // The activity route opens its web page even for a guest. Its url is the StubServer base,
        // the activity path and sp_source=36 appended.
        assertEquals(StubServer.url() + "/h5/activity/1?sp_source=36", started(QLiveWebShopActivity.class).getStringExtra("jump_url"));

        App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        tapPush("live", "{\"live_id\":\"5001\"}");
        assertEquals("5001", ((QLiveHotLive) started(QLiveSuperPlayerActivity.class).getSerializableExtra("studio_info")).getLiveid());
        // Live 5005 is an ended live, so the app shows the ended toast instead of starting the
        // player.
        tapPush("live", "{\"live_id\":\"5005\"}");
        App.waitFor("an ended live refused", () -> "直播已结束".equals(ShadowToast.getTextOfLatestToast()));
        tapPush("task", "{}");
        started(QLiveTaskCenterActivity.class);
        tapPush("anchor", "{\"anchor_id\":\"1001\"}");
        // The anchor route passes the anchor id to the follow screen in the id extra.
        assertEquals("1001", started(QLiveAnchorCenterFollowActivity.class).getStringExtra("id"));
    }
}
