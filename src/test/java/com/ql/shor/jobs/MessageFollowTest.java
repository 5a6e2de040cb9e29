/*
 * Robolectric tests that seed who follows whom in the stub server's store, sign the demo user in
 * or stay a guest, and drive the follow tab, the follow-management screen and the fans list by
 * clicks. Each test then checks both the views and the stored server state. The store helpers
 * `follows` and `followsOf` lock the store object, and so do the test assertions that read it. The
 * `find`, `text` and `row` helpers locate fragments, text views and list rows by what they show.
 * Every test relies on `setUp` having started the server first.
 */
package com.ql.shor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLiveFanMangActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveFollowMangActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_ui.qlive_fragment.QLiveFllowFragment;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Followed anchors on the follow tab, managing them, and my fans. */
@RunWith(RobolectricTestRunner.class)
public class MessageFollowTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test's seeding, sign-in and requests go to a started
        // stub server.
        App.startServer();
    }

    /** Server-side state a person would have made earlier: who follows whom (live notify on). */
    static void follows(String userId, String... anchors) {
        // Locks the store object, the same monitor the tests hold when they read it, so readers
        // holding that lock see both puts together.
        synchronized (StubServer.store()) {
            JSONObject u = StubServer.store().user(userId);
            // The varargs are copied into a mutable ArrayList rather than wrapped in the
            // fixed-size Arrays.asList view. "follows" and "notify" each get their own copy, so
            // turning notify off for one anchor leaves the follow list as it was; follows("1301",
            // "1001", "1005") stores ["1001", "1005"] in both.
            u.put("follows", new JSONArray(new java.util.ArrayList<>(Arrays.asList((Object[]) anchors))));
            u.put("notify", new JSONArray(new java.util.ArrayList<>(Arrays.asList((Object[]) anchors))));
        }
    }

    /**
     * Returns a clone taken under the lock, so the caller can compare it after releasing the lock;
     * a user without "follows" yields an empty array, never null.
     */
    static JSONArray followsOf(String userId) {
        synchronized (StubServer.store()) {
            JSONArray a = StubServer.store().user(userId).getJSONArray("follows");
            return a == null ? new JSONArray() : (JSONArray) a.clone();
        }
    }

    @Test
    public void followTabListsFollowedAnchorsAndManageUnfollows() {
        // User 1301 is the id the test treats as the signed-in demo user; both seeded anchors
        // start with live notify on.
        follows("1301", "1001", "1005");
        App.startToHome();
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        App.click(home, R.id.btn_follow);
        QLiveFllowFragment tab = find(home, QLiveFllowFragment.class);
        View v = tab.getView();
        // Of the two seeded anchors, one must be counted as live and one as not live. `text`
        // returns null for a missing view, so the equals checks never throw while the tab is still
        // loading.
        App.waitFor("follow lists", () -> "1".equals(text(v, R.id.tv_living_num)) && "1".equals(text(v, R.id.tv_no_living_num)));
        assertEquals(View.GONE, v.findViewById(R.id.rl_null).getVisibility());
        assertTrue(App.texts(v.findViewById(R.id.rv_no_living)).contains("主播大鹏"));

        v.findViewById(R.id.rl_follow).performClick();
        QLiveFollowMangActivity manage = App.waitForScreen(QLiveFollowMangActivity.class);
        RecyclerView list = manage.findViewById(R.id.rv_follow);
        // the list asks for the anchors not live now (haslive 0)
        App.waitFor("followed anchors", () -> row(list, "主播大鹏") != null);
        // The anchor counted as live is absent from the not-live list.
        assertNull(row(list, "主播小王"));
        assertTrue(App.texts(row(list, "主播大鹏")).contains("提醒已开"));

        // live notify off for one anchor: the row and the server change
        row(list, "主播大鹏").findViewById(R.id.ll_notify).performClick();
        // By the later server checks, this row is anchor 1005: notify off removes 1005 from
        // "notify", and unfollowing leaves only "1001".
        App.waitFor("notify off", () -> App.texts(row(list, "主播大鹏")).contains("提醒已关"));
        synchronized (StubServer.store()) {
            assertFalse(StubServer.store().user("1301").getJSONArray("notify").contains("1005"));
        }

        // unfollow after confirming
        row(list, "主播大鹏").findViewById(R.id.ll_attend).performClick();
        // Lets the click's work run so the confirmation dialog is showing before App.dialog()
        // fetches it.
        App.idle();
        AlertDialog confirm = (AlertDialog) App.dialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor("row removed", () -> row(list, "主播大鹏") == null);
        // JSONArray is a List, so it compares element by element with the expected list.
        assertEquals(Arrays.asList("1001"), followsOf("1301"));
    }

    @Test
    public void myFansListAndFollowBack() {
        // Makes 1002 a fan of the demo user 1301 before the app loads.
        follows("1002", "1301");
        App.startToHome();
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        App.click(home, R.id.my_tab);
        // The fans entry belongs to the "my" tab, so the check waits for it to exist and be shown
        // before clicking.
        App.waitFor("my tab", () -> home.findViewById(R.id.ll_fans) != null && home.findViewById(R.id.ll_fans).isShown());
        App.click(home, R.id.ll_fans);
        QLiveFanMangActivity fans = App.waitForScreen(QLiveFanMangActivity.class);
        RecyclerView list = fans.findViewById(R.id.rv_follow);
        App.waitFor("fans", () -> row(list, "主播阿杰") != null);
        assertTrue(App.texts(row(list, "主播阿杰")).contains("每晚陪你看球"));
        assertEquals(View.GONE, fans.findViewById(R.id.rl_nothing).getVisibility());

        row(list, "主播阿杰").findViewById(R.id.iv_follow).performClick();
        // Following back is checked on the server's follow list of 1301, not on the row's look.
        App.waitFor("followed back", () -> followsOf("1301").contains("1002"));
    }

    @Test
    public void guestSeesEmptyFollowTabAndIsSentToLogin() {
        // No sign-in here, so the app runs as a guest.
        QLiveHomeActivity home = App.startToHome();
        App.click(home, R.id.btn_follow);
        QLiveFllowFragment tab = find(home, QLiveFllowFragment.class);
        App.idle();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rl_null).getVisibility());
        // managing follows is ignored for a guest; the fans entry of the "my" tab asks to log in
        tab.getView().findViewById(R.id.rl_follow).performClick();
        App.click(home, R.id.my_tab);
        App.waitFor("my tab", () -> home.findViewById(R.id.ll_fans) != null && home.findViewById(R.id.ll_fans).isShown());
        App.click(home, R.id.ll_fans);
        // The fans tap should lead to the phone login screen rather than the fans list.
        assertTrue(App.follow() instanceof QLivePhoneLoginActivity);
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> cls) {
        // Polls the recursive search until the fragment exists with a view, then searches again to
        // return it.
        App.waitFor(cls.getSimpleName(), () -> find(activity.getSupportFragmentManager().getFragments(), cls) != null);
        return find(activity.getSupportFragmentManager().getFragments(), cls);
    }

    /**
     * Depth-first search over a fragment list. A fragment matches only once its view exists, and
     * it is returned before its own children are searched. The search descends only into added
     * fragments, since asking an unattached fragment for its child manager throws.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f) && f.getView() != null) return (T) f;
            if (f.isAdded()) {
                T t = find(f.getChildFragmentManager().getFragments(), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        TextView t = root.findViewById(id);
        // Null when no view has that id; a view that is not a TextView would throw
        // ClassCastException.
        return t == null ? null : t.getText().toString();
    }

    /** The row of a list that shows the text, or null. */
    static View row(ViewGroup list, String text) {
        // Scans only the children attached to the list, i.e. the rows laid out now, and returns
        // the first whose texts contain the given text. A row not yet bound or scrolled off is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (App.texts(child).contains(text)) return child;
        }
        return null;
    }
}
