package com.ql.shor.jobs;

import static com.ql.shor.jobs.MatchBrowseTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.ql.lib.model.QLiveHotLive;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.lib.utils.AppManager;
import com.ql.shor.common.MyApp;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchInfoActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** The IM group NOTIFY_ROOM tells home a match starts / an anchor goes live; a floating alert opens the room. */
@RunWith(RobolectricTestRunner.class)
public class MatchAlertTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    /**
     * Signs in, closes the app and starts it again, then broadcasts to NOTIFY_ROOM. The login screen logs in to IM
     * itself, so home finds IM logged in and skips its own login, the only place it joins NOTIFY_ROOM: the alerts
     * reach a user from the next start (a closed home has logged out of IM).
     */
    static void broadcast(String action, String data) {
        App.startToHome();
        App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        App.closeApp();
        App.startToHome();
        boolean[] joined = new boolean[1]; // the answer comes on the main looper, which waitFor runs
        App.waitFor("home joining NOTIFY_ROOM", () -> {
            V2TIMManager.getGroupManager().getGroupMembersInfo("NOTIFY_ROOM", java.util.Collections.singletonList(
                    V2TIMManager.getInstance().getLoginUser()), new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMGroupMemberFullInfo> members) {
                    joined[0] = !members.isEmpty();
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
            return joined[0];
        });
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

    /** The alerts float over other screens: the user has granted the overlay permission. */
    private static void overlayGranted() {
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void matchStartAlertOpensTheMatchRoom() {
        overlayGranted();
        long now = System.currentTimeMillis() / 1000;
        broadcast("RaceStartLiveMessage", "{\"id\":\"2013\",\"time\":" + now
                + ",\"hometeam\":{\"name_zh\":\"皇家马德里\",\"short_name_zh\":\"皇马\"},\"awayteam\":{\"name_zh\":\"马德里竞技\"}}");
        View w = alert(R.id.tv_team_A);
        assertEquals(1, MyApp.getsInstance().bookMatchList.size());
        assertEquals("皇马", ((TextView) w.findViewById(R.id.tv_team_A)).getText().toString());
        assertEquals("马德里竞技", ((TextView) w.findViewById(R.id.tv_team_B)).getText().toString());
        w.findViewById(R.id.rl_start_team).performClick();
        assertEquals("matchroom_2013", started(QLiveMatchInfoActivity.class).getStringExtra("matchroomID"));
    }

    @Test
    public void anchorLiveAlertOpensTheLiveRoom() {
        overlayGranted();
        broadcast("AnchorStartLiveMessage", "{\"liveid\":\"5001\",\"nick_name\":\"主播A\",\"start_stamp\":\""
                + System.currentTimeMillis() / 1000 + "\"}");
        View w = alert(R.id.tv_nickname);
        assertEquals(1, MyApp.getsInstance().hotLiveList.size());
        assertEquals("主播A", ((TextView) w.findViewById(R.id.tv_nickname)).getText().toString());
        w.findViewById(R.id.rl_start_team).performClick();
        assertEquals("5001", ((QLiveHotLive) started(QLiveSuperPlayerActivity.class).getSerializableExtra("studio_info")).getLiveid());
    }

    /** Without the overlay permission an alert asks for it; once granted, home shows the alert on return. */
    @Test
    public void withoutTheOverlayPermissionTheAlertAsksForItAndShowsOnReturn() {
        broadcast("AnchorStartLiveMessage", "{\"liveid\":\"5001\",\"nick_name\":\"主播A\",\"start_stamp\":\""
                + System.currentTimeMillis() / 1000 + "\"}");
        QLiveHomeActivity home = (QLiveHomeActivity) AppManager.getAppManager().currentActivity();
        App.waitFor("the overlay permission dialog", () -> home.getSupportFragmentManager().findFragmentByTag("CustomToast") != null);
        View dialog = App.dialogFragmentView(home);
        assertTrue(App.texts(dialog).contains("开赛和开播提醒需要悬浮窗权限，是否去开启？"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent settings = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());

        overlayGranted(); // in the system setting; back on home, it resumes
        android.app.Instrumentation ins = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        ins.callActivityOnPause(home);
        ins.callActivityOnResume(home);
        View w = alert(R.id.tv_nickname);
        assertEquals("主播A", ((TextView) w.findViewById(R.id.tv_nickname)).getText().toString());
    }
}
