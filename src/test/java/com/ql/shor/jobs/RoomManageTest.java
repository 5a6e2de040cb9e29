/*
 * Tests the room management tabs in anchor 1003's own live room: manager and muted lists are
 * seeded on the stub server's record for that anchor, the anchor signs in, one entry is removed
 * from each tab, and both the toast and the stored list are checked. A second test signs in as the
 * demo user and checks that those tabs and the red packet button are absent. openHotRoom and
 * fragment are shared with the other room tests: the first goes from home to a room by a hot list
 * row, the second picks a fragment of one class from the room's support fragment manager.
 */
package com.ql.shor.jobs;

import static com.ql.shor.jobs.RoomAnchorTest.row;
import static com.ql.shor.jobs.RoomAnchorTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity;
import com.ql.shor.qlive_ui.qlive_fragment.QLiveRoomManagerFragment;
import com.ql.shor.qlive_ui.qlive_fragment.QLiveRoomNoTalkFragment;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Room management (room managers, muted users) in the anchor's own live room. */
@RunWith(RobolectricTestRunner.class)
public class RoomManageTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    /** Signs in and taps the live room with this title in home's hot lives. */
    static QLiveSuperPlayerActivity openHotRoom(String phone, String password, String title) {
        App.startToHome();
        Activity home = App.signIn(phone, password);
        // Polls the home window until a list row showing the title appears, then clicks it; the
        // room is returned only once the player activity is on screen.
        App.waitFor("the hot room " + title, () -> RoomAnchorTest.hasRow(home.getWindow().getDecorView(), title));
        row(home.getWindow().getDecorView(), title).performClick();
        return App.waitForScreen(QLiveSuperPlayerActivity.class);
    }

    static <T extends Fragment> T fragment(QLiveSuperPlayerActivity room, Class<T> cls) {
        // Searches only the activity's top-level fragments, not child fragment managers; the first
        // instance in list order is returned.
        for (Fragment f : room.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static JSONArray list(String userId, String key) {
        // Returns the array stored under key in the user record; callers hold the store's lock
        // while reading it.
        return StubServer.store().find("users", "id", userId).getJSONArray(key);
    }

    @Test
    public void anchorRemovesAManagerAndLiftsAMute() {
        synchronized (StubServer.store()) {
            // Both lists are replaced under the lock before the room opens, as mutable lists so
            // the server can remove entries from them.
            StubServer.store().find("users", "id", "1003").put("mgrs", new JSONArray(new java.util.ArrayList<>(Collections.singletonList("1301"))));
            StubServer.store().find("users", "id", "1003").put("banned", new JSONArray(new java.util.ArrayList<>(Collections.singletonList("1005"))));
        }
        QLiveSuperPlayerActivity room = openHotRoom("13900001003", "anchor1003", "深夜聊球");
        // The management tabs are built after the room loads, so the test polls for the 房管 tab
        // text before clicking it.
        App.waitFor("the manager tabs", () -> withText(room.getWindow().getDecorView(), "房管") != null);

        withText(room.getWindow().getDecorView(), "房管").performClick();
        View managers = fragment(room, QLiveRoomManagerFragment.class).getView();
        App.waitFor("the managers", () -> RoomAnchorTest.hasRow(managers, "演示用户"));
        // loading more asks for the next page, which is empty: the one manager is not listed twice
        QLiveRoomManagerFragment managerTab = fragment(room, QLiveRoomManagerFragment.class);
        RecyclerView.Adapter<?> rows = ((RecyclerView) managers.findViewById(R.id.rl_mange)).getAdapter();
        MoneyAiTest.pull(managers, true);
        // Stops waiting as soon as the fragment's page counter is 1 or the adapter count moves
        // away from 1; the assertion below then requires exactly one row.
        App.waitFor("the next page's reply", () -> managerTab.getPage() == 1 || rows.getItemCount() != 1);
        assertEquals(1, rows.getItemCount());
        // iv_cancel inside that manager's row removes the manager.
        row(managers, "演示用户").findViewById(R.id.iv_cancel).performClick();
        App.waitFor("the manager removed", () -> "解除房管".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (StubServer.store()) {
            // Checks that the server's list was emptied, not only that the row went away.
            assertTrue(list("1003", "mgrs").isEmpty());
        }
        // With no managers left the fragment shows its rl_nothing view.
        App.waitFor("the empty manager list", () -> managers.findViewById(R.id.rl_nothing).getVisibility() == View.VISIBLE);

        withText(room.getWindow().getDecorView(), "禁言").performClick();
        View muted = fragment(room, QLiveRoomNoTalkFragment.class).getView();
        // The muted tab lists user 1005 under the name 主播大鹏, seeded above into banned.
        App.waitFor("the muted users", () -> RoomAnchorTest.hasRow(muted, "主播大鹏"));
        row(muted, "主播大鹏").findViewById(R.id.iv_cancel).performClick();
        App.waitFor("the mute lifted", () -> "已解除禁言".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (StubServer.store()) {
            assertTrue(list("1003", "banned").isEmpty());
        }
        App.waitFor("the empty muted list", () -> muted.findViewById(R.id.rl_nothing).getVisibility() == View.VISIBLE);
    }

    /** A viewer who is neither the anchor nor a room admin (nor a VIP gift sender) gets the chat tab only, without the red packet button. */
    @Test
    public void viewerHasNoManagementTabs() {
        QLiveSuperPlayerActivity room = openHotRoom(App.DEMO_PHONE, App.DEMO_PASSWORD, "深夜聊球");
        App.waitFor("the chat tab", () -> withText(room.getWindow().getDecorView(), "聊天") != null);
        // withText returns null when no view carries that text, so these asserts prove the tab
        // labels were never built.
        assertNull(withText(room.getWindow().getDecorView(), "房管"));
        assertNull(withText(room.getWindow().getDecorView(), "禁言"));
        // Also checks that no manager or mute fragment is attached to the activity, not even one
        // without a visible tab.
        assertEquals(0, room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QLiveRoomManagerFragment || f instanceof QLiveRoomNoTalkFragment).count());
        View chat = fragment(room, com.ql.shor.qlive_ui.qlive_fragment.QLiveChatFragment.class).getView();
        // The red packet button must be GONE, not merely INVISIBLE.
        assertEquals(View.GONE, chat.findViewById(R.id.iv_redpacket).getVisibility());
    }
}
