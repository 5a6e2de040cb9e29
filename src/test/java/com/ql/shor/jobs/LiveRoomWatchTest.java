/*
 * Robolectric tests that drive the app from home into live rooms and match lines against
 * StubServer, and check the player licence refusal text, the VIP dialog on VIP-only lines, the
 * cast screen's stream url and the guest redirect to login. The static helpers are shared:
 * LiveRoomGiftTest imports ME, enterRoom, find, tap, text and toast from here. Each test starts
 * the server in setUp and sets any config switch before calling App.startToHome. It then signs in
 * through enterRoom or App.signIn and waits on visible texts before it taps.
 */
package com.ql.shor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.cast.BrowserScreenActivity;
import com.ql.shor.common.MyApp;
import com.ql.shor.qlive_dialog.OpenVipDialog;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchInfoActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity;
import com.ql.stubserver.StubServer;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Watching a live room or a match line, the player licence gate, VIP-only lines, casting. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomWatchTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, ahead of any config() call or app start in the test body.
        App.startServer();
    }

    // ---- helpers shared by the LiveRoom*Test classes ----

    /** Turns on a switch of the server's config (before the app loads it). */
    static void config(String key, String value) {
        // getJSONObject gives the store's own "config" object, so put writes into it and replaces
        // any value already under key.
        StubServer.store().db.getJSONObject("config").put(key, value);
    }

    /** The first visible TextView under root whose text contains text, or null. */
    static TextView find(View root, String text) {
        // Uses getVisibility, not isShown: a hidden node cuts off its whole subtree, while the
        // visibility of ancestors above root is not checked.
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        // A TextView is tested before its children, and the match is a substring test, so "深夜聊球"
        // also matches a longer label that contains it.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            // Children are searched in index order, depth first, so the first match in layout
            // order wins.
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static TextView find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /** Taps the view showing text as a person does: the clickable view around it, or a list row's clickable part. */
    static void tap(View root, String text) {
        // The text's own view is the starting point; a missing text fails with every text under
        // root listed.
        View v = find(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text + " in " + App.texts(root));
        // Climbs parent by parent to the first view with a click listener.
        while (v != null && !v.hasOnClickListeners()) {
            // Inside a list row the climb stops at the row: the first descendant of the row with a
            // listener is taken, else the row itself. That descendant can be a different child of
            // the row than the one showing the text.
            if (v.getParent() instanceof RecyclerView) {
                View c = clickable(v);
                if (c != null) v = c;
                break;
            }
            // Above the top View the parent is not a View, so v becomes null and the check below
            // turns that into an assertion.
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) throw new AssertionError("nothing to tap at " + text);
        // performClick calls the listener directly with no touch event, so views lying on top of v
        // do not take the tap.
        v.performClick();
        App.idle();
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search of v and then its descendants for the first view with a click listener,
     * or null.
     */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        // Throws if id is absent or is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        // Only the latest toast is seen; it is null while no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        // Breadth-first walk: the queue starts with the activity's fragments and grows by each
        // added fragment's child fragments, so the first instance of cls in that order is
        // returned, or null.
        List<Fragment> todo = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.remove(0);
            if (cls.isInstance(f)) return (T) f;
            // Only added fragments are expanded, since a fragment without a host has no child
            // manager to read.
            if (f.isAdded()) todo.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    /**
     * The user id the gift tests pass to StubServer for coins and bag counts.
     */
    static final String ME = "1301";

    /** From the started app, the demo user signs in and opens the room shown under title on home. */
    static QLiveSuperPlayerActivity enterRoom(String title) {
        // Expects the app already started; every caller runs App.startToHome first.
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        App.waitFor("the room " + title + " on home", () -> find(home, title) != null);
        tap(home, title);
        return App.waitForScreen(QLiveSuperPlayerActivity.class);
    }

    // ---- tests ----

    /** Home → a hot room: the room shows; the player waits for a licence that is refused; casting finds no device. */
    @Test
    public void watchRoomFromHomeLicenceGateHoldsAndCastFindsNoDevice() {
        // Set before startToHome, so it is already in the config when the app starts.
        config("switch_cast_android", "1");
        App.startToHome();
        QLiveSuperPlayerActivity room = enterRoom("深夜聊球");
        App.waitFor("the anchor card", () -> find(room, "主播可可") != null);
        App.waitFor("the licence refusal", () -> "播放器授权失败，暂时无法播放".equals(text(room, R.id.tv_waiting)));
        // The refusal leaves the static licence flag false, and the player gets no url and stays
        // idle.
        assertFalse(MyApp.isLicenseCheckSuccess);
        SuperPlayerView player = room.findViewById(R.id.superVodPlayerView);
        assertNull(player.getPlayUrl());
        assertEquals(SuperPlayerView.STATE_IDLE, player.getPlayState());

        App.click(room, R.id.iv_small_cast);
        BrowserScreenActivity cast = App.waitForScreen(BrowserScreenActivity.class);
        // The cast screen gets the room's stream url under the extra "url", built on the stub
        // server's url.
        assertEquals(StubServer.url() + "/live/5003.flv", cast.getIntent().getStringExtra("url"));
        assertEquals("正在搜索设备…", text(cast, R.id.tv_search));
        RecyclerView devices = cast.findViewById(R.id.deviceListView);
        assertEquals(0, devices.getAdapter().getItemCount());
    }

    /** A live match's lines and anchors; a VIP-only line opens OpenVipDialog for a user without VIP. */
    @Test
    public void matchLinesVipOnlyLineAsksForVipOthersPlay() {
        config("switch_vip_nami_qingyuan", "1");
        config("switch_cast_android", "1");
        App.startToHome();
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        App.waitFor("the live match on home", () -> find(home, "利物浦") != null);
        tap(home, "利物浦");
        QLiveMatchInfoActivity match = App.waitForScreen(QLiveMatchInfoActivity.class);
        App.waitFor("the match's lines", () -> find(match, "高清中文1") != null && find(match, "主播阿杰") != null);

        tap(match, "高清中文1");
        // Read right after the tap with no wait, so the dialog must already be added once tap has
        // returned.
        OpenVipDialog vip = fragment(match, OpenVipDialog.class);
        assertNotNull("a VIP-only line asks for VIP", vip);
        assertNull(App.follow());

        tap(match, "超清中文1");
        QLiveSuperPlayerActivity line = App.waitForScreen(QLiveSuperPlayerActivity.class);
        App.waitFor("the licence refusal", () -> "播放器授权失败，暂时无法播放".equals(text(line, R.id.tv_waiting)));
        assertEquals("直播", text(line, R.id.tv_video));
        App.click(line, R.id.iv_small_cast);
        BrowserScreenActivity cast = App.waitForScreen(BrowserScreenActivity.class);
        assertEquals(StubServer.url() + "/line/2011/wa.flv", cast.getIntent().getStringExtra("url"));

        tap(match, "主播阿杰");
        QLiveSuperPlayerActivity room = App.waitForScreen(QLiveSuperPlayerActivity.class);
        // Opening an anchor's room finishes the line player that was still open.
        assertTrue("the line's player closes when a room opens", line.isFinishing());
        App.waitFor("the anchor's room", () -> find(room, "主播阿杰") != null);

        // the room's own lines follow the same VIP switches: the free line plays, the VIP-only one asks for VIP
        App.waitFor("the room's lines", () -> room.findViewById(R.id.tv_more_video).getVisibility() == View.VISIBLE);
        // tv_more_video lists the room's lines, which are then tapped by their texts.
        App.click(room, R.id.tv_more_video);
        tap(room, "超清中文1");
        assertNull(App.follow());
        tap(room, "高清中文1");
        assertNotNull("a VIP-only line asks for VIP in the room", fragment(room, OpenVipDialog.class));
    }

    /** Rules: a guest tapping a room is sent to log in; without the cast switch casting is refused. */
    @Test
    public void guestIsSentToLoginAndCastNeedsItsSwitch() {
        // No sign-in here, so the tap below is a guest's.
        QLiveHomeActivity home = App.startToHome();
        App.waitFor("hot rooms", () -> find(home, "深夜聊球") != null);
        tap(home, "深夜聊球");
        // Checked at once after the tap, before waiting for the login screen.
        assertEquals("请先登录", toast());
        App.waitForScreen(QLivePhoneLoginActivity.class);

        // enterRoom signs in from there and reaches the same room.
        QLiveSuperPlayerActivity room = enterRoom("深夜聊球");
        App.click(room, R.id.iv_small_cast);
        // switch_cast_android is not set in this test, so casting is refused with a toast.
        assertEquals("暂不支持投屏", toast());
        assertNull(App.follow());
    }
}
