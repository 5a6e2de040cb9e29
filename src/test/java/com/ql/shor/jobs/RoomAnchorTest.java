/*
 * Robolectric tests that reach the anchor page through a simulated push notification and check
 * both what the page shows and what the stub server stored after follow, unfollow, opening a live
 * room and reporting. The static helpers push, row, hasRow, withText and user are reused by the
 * other room tests in this package. row and hasRow walk the view tree depth-first and return the
 * innermost RecyclerView child whose texts include every wanted string. Direct reads and writes of
 * the server's store sit inside synchronized blocks on the store object.
 */
package com.ql.shor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ql.lib.model.QLiveHotLive;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_jpush.QLiveJPushReceiver;
import com.ql.shor.qlive_ui.qlive_activity.QLiveAnchorCenterFollowActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveReportItemActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.NotificationMessage;

/** The anchor page (follow, open the anchor's live room, report). */
@RunWith(RobolectricTestRunner.class)
public class RoomAnchorTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so the app has a server to call; the tests below rely on users,
        // anchors and matches the server already holds, such as user 1301 and anchor 1001.
        App.startServer();
    }

    /** A person taps a push about an anchor: the app opens the anchor page. */
    static QLiveAnchorCenterFollowActivity tapAnchorPush(String anchorId) {
        // The push alone triggers navigation; waitForScreen then blocks until the anchor page
        // activity is up and returns it, so callers get a running activity rather than an intent.
        push(anchorId);
        return App.waitForScreen(QLiveAnchorCenterFollowActivity.class);
    }

    static void push(String anchorId) {
        NotificationMessage m = new NotificationMessage();
        // The extras JSON is built by concatenation, so anchorId is inserted verbatim and must not
        // contain quotes or backslashes; the receiver sees action anchor with the id under
        // data.anchor_id.
        m.notificationExtras = "{\"action\":\"anchor\",\"data\":{\"anchor_id\":\"" + anchorId + "\"}}";
        // Calls the receiver's opened-notification handler directly with the application context,
        // as the system would when the notification is tapped.
        new QLiveJPushReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), m);
    }

    /** The list row (a child of a RecyclerView, the innermost one) under root that shows all the given texts. */
    static View row(View root, String... texts) {
        // The texts become a list checked with containsAll, so their order does not matter and a
        // repeated text needs only one match.
        View found = findRow(root, java.util.Arrays.asList(texts));
        // The failure message lists every text under root, so a failing run shows what the screen
        // did display.
        if (found == null) throw new AssertionError("no row with " + java.util.Arrays.toString(texts) + " in " + App.texts(root));
        return found;
    }

    private static View findRow(View v, java.util.List<String> texts) {
        // A hidden or gone view is skipped together with all its descendants, so rows of an
        // invisible list never match.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof ViewGroup) {
            // Children are searched before the view itself, so a row of a nested RecyclerView wins
            // over the outer row that contains it; this is what makes the result the innermost
            // row.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findRow(((ViewGroup) v).getChildAt(i), texts);
                if (f != null) return f;
            }
        }
        // Only a direct child of a RecyclerView counts as a row; a TextView inside a row is not
        // one even if it holds all the texts, and the walk returns the enclosing row when it
        // reaches it.
        boolean isRow = v.getParent() instanceof androidx.recyclerview.widget.RecyclerView;
        return isRow && App.texts(v).containsAll(texts) ? v : null;
    }

    static boolean hasRow(View root, String... texts) {
        // Same search as row, but answers false instead of throwing, so it can be polled inside
        // App.waitFor.
        return findRow(root, java.util.Arrays.asList(texts)) != null;
    }

    static View withText(View root, String text) {
        // Matches the whole text exactly, not a substring; the view itself is tested before its
        // children, so the first match in depth-first order is returned, and visibility is not
        // checked here.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static JSONObject user(String id) {
        // Finds the stored user record whose id field equals id; callers read or change it while
        // holding the store's lock.
        return StubServer.store().find("users", "id", id);
    }

    @Test
    public void followOpenRoomAndReportFromAnchorPage() {
        App.startToHome();
        App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        // The user is signed in first, so the push opens the anchor page directly; in
        // unfollowMatchNotLiveAndGuest the same push made as a guest lands on the login screen.
        QLiveAnchorCenterFollowActivity page = tapAnchorPush("1001");
        // Waiting for both the anchor's name and the unfollowed button text means the profile
        // reply has been bound to the page.
        App.waitFor("the anchor's profile", () -> App.texts(page).contains("主播小王") && App.texts(page).contains("+关注"));
        assertTrue(App.texts(page).contains("英超深度解说"));

        // The same area both follows and unfollows; the test waits for the button text, then
        // checks the follow list stored for user 1301.
        App.click(page, R.id.rl_attend_color);
        App.waitFor("followed", () -> App.texts(page).contains("已关注"));
        synchronized (StubServer.store()) {
            assertTrue(user("1301").getJSONArray("follows").contains("1001"));
        }

        // The anchor is live in 曼城 vs 利物浦: tapping that match opens the anchor's room.
        ViewGroup rv = page.findViewById(R.id.rv);
        // The match list loads asynchronously; clicking before it has children would find no row.
        App.waitFor("the anchor's matches", () -> rv.getChildCount() > 0);
        row(rv, "曼城", "利物浦").performClick();
        // peekNextStartedActivity leaves the intent queued, so the following
        // getNextStartedActivity still returns it; the room is checked through its intent.
        App.waitFor("the live room", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QLiveSuperPlayerActivity.class.getName(), room.getComponent().getClassName());
        // The live info travels as the serializable extra studio_info; 5001 is the live id
        // expected for this anchor's match.
        assertEquals("5001", ((QLiveHotLive) room.getSerializableExtra("studio_info")).getLiveid());

        App.click(page, R.id.rl_report);
        QLiveReportItemActivity report = App.waitForScreen(QLiveReportItemActivity.class);
        // Submitting with no reason chosen only raises a toast, which is read straight after the
        // click without waiting.
        App.click(report, R.id.tv_report_submit);
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        // The reason is found by its exact text anywhere in the report window's decor view.
        withText(report.getWindow().getDecorView(), "广告引流").performClick();
        ((TextView) report.findViewById(R.id.et_report_content)).setText("直播间里发广告");
        App.click(report, R.id.tv_report_submit);
        App.waitFor("the report sent", report::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        synchronized (StubServer.store()) {
            // The newest report is the last element of the stored reports array; relateid holds
            // the anchor id and title the chosen reason.
            JSONArray reports = StubServer.store().db.getJSONArray("reports");
            JSONObject r = reports.getJSONObject(reports.size() - 1);
            assertEquals("1001", r.getString("relateid"));
            assertEquals("广告引流", r.getString("title"));
        }
    }

    /** Unfollowing from the page; a match the anchor is not live in says so; a guest is sent to log in. */
    @Test
    public void unfollowMatchNotLiveAndGuest() {
        App.startToHome();
        push("1101");
        // A push made while signed out opens the phone login screen instead of the anchor page.
        App.waitForScreen(QLivePhoneLoginActivity.class);
        App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        synchronized (StubServer.store()) {
            // A mutable ArrayList is stored so the server can remove the id on unfollow;
            // Collections.singletonList on its own would be immutable.
            user("1301").put("follows", new JSONArray(new java.util.ArrayList<>(java.util.Collections.singletonList("1101"))));
        }
        QLiveAnchorCenterFollowActivity page = tapAnchorPush("1101");
        // Waiting for 已关注 checks that the page read the follow state seeded above.
        App.waitFor("the expert, followed", () -> App.texts(page).contains("红单专家") && App.texts(page).contains("已关注"));
        App.click(page, R.id.rl_attend_color);
        App.waitFor("unfollowed", () -> App.texts(page).contains("+关注"));
        synchronized (StubServer.store()) {
            assertFalse(user("1301").getJSONArray("follows").contains("1101"));
        }
        ViewGroup rv = page.findViewById(R.id.rv);
        App.waitFor("the expert's matches", () -> rv.getChildCount() > 0);
        // The first match row is clicked without choosing; the expert is not live in it, so the
        // app shows a toast instead of opening a room.
        rv.getChildAt(0).performClick();
        App.waitFor("the not-started toast", () -> "比赛尚未开始".equals(ShadowToast.getTextOfLatestToast()));
    }
}
