package com.ql.shor.jobs;

import static com.ql.shor.jobs.MatchBrowseTest.started;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ql.lib.model.QLiveHotLive;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchInfoActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity;
import com.ql.stubserver.StubServer;
import com.tencent.imsdk.group.GroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** J41b: the IM group NOTIFY_ROOM tells home a match starts / an anchor goes live; a floating alert opens the room. */
@RunWith(RobolectricTestRunner.class)
public class MatchAlertTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    /**
     * Signs in and broadcasts to NOTIFY_ROOM. The login screen logs in to IM itself, so home finds IM logged in and
     * skips its own login, the only place it joins NOTIFY_ROOM: the demo user is made a member as on an earlier start.
     */
    static void broadcast(String action, String data) {
        App.startToHome();
        App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        V2TIMManager.setGroupMemberRole("NOTIFY_ROOM", StubServer.userIdOf(App.DEMO_PHONE), GroupMemberInfo.MEMBER_ROLE_MEMBER);
        String msg = "{\"Action\":\"" + action + "\",\"Data\":" + data + "}";
        V2TIMManager.sendCustomMessageFrom("admin", null, "NOTIFY_ROOM", msg.getBytes(StandardCharsets.UTF_8));
    }

    /** The floating alert window that shows this view id, once it is added. */
    static View alert(int id) {
        View[] found = new View[1];
        App.waitFor("the floating alert", () -> {
            ShadowWindowManagerImpl wm = org.robolectric.shadow.api.Shadow.extract(
                    RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE));
            List<View> views = wm.getViews();
            for (View v : views) if (v.findViewById(id) != null) found[0] = v;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void matchStartAlertOpensTheMatchRoom() {
        long now = System.currentTimeMillis() / 1000;
        broadcast("RaceStartLiveMessage", "{\"id\":\"2013\",\"time\":" + now
                + ",\"hometeam\":{\"name_zh\":\"皇家马德里\",\"short_name_zh\":\"皇马\"},\"awayteam\":{\"name_zh\":\"马德里竞技\"}}");
        View w = alert(R.id.tv_team_A);
        assertEquals("皇马", ((TextView) w.findViewById(R.id.tv_team_A)).getText().toString());
        assertEquals("马德里竞技", ((TextView) w.findViewById(R.id.tv_team_B)).getText().toString());
        w.findViewById(R.id.rl_start_team).performClick();
        assertEquals("matchroom_2013", started(QLiveMatchInfoActivity.class).getStringExtra("matchroomID"));
    }

    @Test
    public void anchorLiveAlertOpensTheLiveRoom() {
        broadcast("AnchorStartLiveMessage", "{\"liveid\":\"5001\",\"nick_name\":\"主播A\",\"start_stamp\":\""
                + System.currentTimeMillis() / 1000 + "\"}");
        View w = alert(R.id.tv_nickname);
        assertEquals("主播A", ((TextView) w.findViewById(R.id.tv_nickname)).getText().toString());
        w.findViewById(R.id.rl_start_team).performClick();
        assertEquals("5001", ((QLiveHotLive) started(QLiveSuperPlayerActivity.class).getSerializableExtra("studio_info")).getLiveid());
    }
}
