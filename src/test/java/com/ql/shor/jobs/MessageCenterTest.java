/*
 * Robolectric tests of the message centre reached from the my tab. openMessageCentre waits for the
 * message entry to be shown before tapping it. One test reads the latest times on the centre rows,
 * then opens a system message and an interaction notice in full. The other checks that a guest is
 * sent to log in and that opening the system list hides the unseen dot. It then adds a newer
 * message to the StubServer store and checks that the dot comes back when the centre resumes.
 */
package com.ql.shor.jobs;

import static com.ql.shor.jobs.MessageFollowTest.row;
import static com.ql.shor.jobs.MessageFollowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLiveAllMessageActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveMessageDetailActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveNotifyMessageActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSystemMessageActivity;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre, system messages, interaction notices and a message in full. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    private static QLiveAllMessageActivity openMessageCentre(QLiveHomeActivity home) {
        App.click(home, R.id.my_tab);
        // Right after the tab click, the entry may be absent or hidden, so the wait checks both
        // before clicking.
        App.waitFor("my tab", () -> home.findViewById(R.id.lin_message) != null && home.findViewById(R.id.lin_message).isShown());
        App.click(home, R.id.lin_message);
        return App.waitForScreen(QLiveAllMessageActivity.class);
    }

    @Test
    public void readSystemAndNotifyMessages() {
        App.startToHome();
        QLiveAllMessageActivity centre = openMessageCentre(App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD));
        // Both row times load asynchronously; the wait lasts until neither is empty.
        App.waitFor("latest times", () -> !text(centre.getWindow().getDecorView(), R.id.tv_system_time).isEmpty()
                && !text(centre.getWindow().getDecorView(), R.id.tv_active_time).isEmpty());
        // At this point the system row has unseen messages, so its dot is visible.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_system_dot).getVisibility());
        // the 互动消息 row shows the newest notice's time (today's, not yesterday's)
        assertEquals(java.time.LocalDate.now() + " 10:00:00", text(centre.getWindow().getDecorView(), R.id.tv_active_time));

        App.click(centre, R.id.lin_system_msg);
        QLiveSystemMessageActivity system = App.waitForScreen(QLiveSystemMessageActivity.class);
        RecyclerView list = system.findViewById(R.id.cv_system_message);
        App.waitFor("system messages", () -> row(list, "版本更新") != null && row(list, "欢迎使用") != null);
        row(list, "版本更新").performClick();
        QLiveMessageDetailActivity detail = App.waitForScreen(QLiveMessageDetailActivity.class);
        assertTrue(App.texts(detail).contains("新版本优化了比分刷新速度。"));

        // The centre stays alive under the detail screen, so its interaction row can still be
        // clicked.
        App.click(centre, R.id.lin_active_msg);
        QLiveNotifyMessageActivity notify = App.waitForScreen(QLiveNotifyMessageActivity.class);
        RecyclerView notices = notify.findViewById(R.id.cv_system_message);
        App.waitFor("notices", () -> row(notices, "主播可可评论你的动态") != null && row(notices, "主播阿杰点赞了你的动态") != null);
        row(notices, "主播可可评论你的动态").performClick();
        QLiveMessageDetailActivity notice = App.waitForScreen(QLiveMessageDetailActivity.class);
        // The detail screen shows the notice's sender and its action as separate texts.
        assertTrue(App.texts(notice).containsAll(java.util.Arrays.asList("主播可可", "评论你的动态")));
    }

    @Test
    public void unseenDotFollowsTheNewestMessageAndGuestsLogIn() {
        // a guest is sent to log in
        QLiveHomeActivity guest = App.startToHome();
        App.click(guest, R.id.my_tab);
        App.waitFor("my tab", () -> guest.findViewById(R.id.lin_message) != null && guest.findViewById(R.id.lin_message).isShown());
        App.click(guest, R.id.lin_message);
        // For a guest, the screen started from the message entry is the phone login.
        assertTrue(App.follow() instanceof QLivePhoneLoginActivity);

        QLiveAllMessageActivity centre = openMessageCentre(App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD));
        App.waitFor("system time", () -> !text(centre.getWindow().getDecorView(), R.id.tv_system_time).isEmpty());
        App.click(centre, R.id.lin_system_msg);
        // Opening the system list is what clears the dot that is asserted below.
        App.follow();
        assertEquals(View.GONE, centre.findViewById(R.id.iv_system_dot).getVisibility());

        // a newer message arrives: the dot shows again on return
        synchronized (StubServer.store()) {
            // Works on user 1301's record in the store, inside a block synchronized on the store
            // itself.
            JSONObject u = StubServer.store().user("1301");
            JSONArray l = u.getJSONArray("sysmsg");
            // The sysmsg list is created if the user has none yet. The new message goes in at
            // index 0, with a far-future create_time, so it is the newest.
            if (l == null) u.put("sysmsg", l = new JSONArray());
            l.add(0, new JSONObject().fluentPut("id", "90001").fluentPut("title", "新消息").fluentPut("content", "内容")
                    .fluentPut("create_time", "2099-01-01 10:00:00").fluentPut("type", "1"));
        }
        // Calls onResume on the centre directly, as returning to it would, so it reloads and shows
        // the dot again.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(centre);
        App.waitFor("dot again", () -> centre.findViewById(R.id.iv_system_dot).getVisibility() == View.VISIBLE);
        // The system row's time now shows the added message's create_time.
        assertEquals("2099-01-01 10:00:00", text(centre.getWindow().getDecorView(), R.id.tv_system_time));
    }
}
