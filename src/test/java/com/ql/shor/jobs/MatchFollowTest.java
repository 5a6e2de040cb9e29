/*
 * Tests following a match as the signed-in demo user and being sent to login as a guest, using
 * MatchBrowseTest's helpers. The follow is made from a home row's iv_attend and checked on the
 * server through followed(). The follow tab's count then shows 1, and unfollowing in the manage
 * screen clears both the server list and the row. A guest's follow, row and room taps each must
 * start the login screen.
 */
package com.ql.shor.jobs;

import static com.ql.shor.jobs.MatchBrowseTest.find;
import static com.ql.shor.jobs.MatchBrowseTest.followed;
import static com.ql.shor.jobs.MatchBrowseTest.started;
import static com.ql.shor.jobs.MatchBrowseTest.text;
import static com.ql.shor.jobs.MatchBrowseTest.waitRow;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchManageActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Follow a match from the list, see it on the follow tab, manage and unfollow it; a guest is sent to log in. */
@RunWith(RobolectricTestRunner.class)
public class MatchFollowTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    @Test
    public void followFromListThenUnfollowInManage() {
        App.startToHome();
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        // The same match shows as 马竞 on the list and as 皇家马德里 on the follow tab; the server stores
        // it as "2013".
        waitRow(home, "马竞").findViewById(R.id.iv_attend).performClick();
        App.waitFor("the follow on the server", () -> followed().contains("2013"));

        App.click(home, R.id.btn_follow);
        App.waitFor("the followed match on the follow tab", () -> "1".equals(text(home, R.id.tv_booking_match_num)));
        waitRow(home, "皇家马德里");

        App.click(home, R.id.tv_match_more);
        QLiveMatchManageActivity manage = App.waitForScreen(QLiveMatchManageActivity.class);
        find(waitRow(manage, "皇家马德里"), v -> v.getId() == R.id.tv_attented).performClick();
        // Both the server and the manage list must be cleared for the wait to end.
        App.waitFor("the unfollow on the server and the list", () -> followed().isEmpty()
                && MatchBrowseTest.row(MatchBrowseTest.root(manage), "皇家马德里") == null);
    }

    @Test
    public void guestIsSentToLogIn() {
        QLiveHomeActivity home = App.startToHome();
        View match = waitRow(home, "马竞");
        match.findViewById(R.id.iv_attend).performClick();
        // started drains the queue, so each following check needs a fresh start of the login
        // screen.
        started(QLivePhoneLoginActivity.class);
        match.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        started(QLivePhoneLoginActivity.class);
        // Clears the last toast, so the check below cannot pass on the earlier one.
        ShadowToast.reset();
        waitRow(home, "深夜聊球").performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        started(QLivePhoneLoginActivity.class);
    }
}
