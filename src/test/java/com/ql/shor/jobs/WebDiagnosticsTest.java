package com.ql.shor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLiveAnchorCenterFollowActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveReportItemActivity;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

/** Log upload through the COS replacement, a content report, the activation ping. */
@RunWith(RobolectricTestRunner.class)
public class WebDiagnosticsTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
        WebPagesTest.siteDomainOfAnEarlierStart();
    }

    /** The zips the COS replacement keeps under err-log/ in the configured bucket. */
    static File[] uploadedLogs(Context context) {
        File[] files = new File(context.getCacheDir(), "cos/stub-1250000000/err-log").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void thePortalsUploadLogZipsTheLogFolderToCosForAGuestAndForAUser() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Files.write(new File(app.getExternalFilesDir("log"), "player.log").toPath(), "playback error 1001".getBytes());
        QLiveHomeActivity home = WebPagesTest.startToHome();
        // a guest's keys come from the signed timestamp exchange
        WebPagesTest.js(WebPagesTest.portal(home).webView, "{\"method\":\"uploadLog\"}");
        App.waitFor("the guest's log zip", () -> uploadedLogs(app).length == 1);
        File guest = uploadedLogs(app)[0];
        String uid = StubServer.userIdOf(App.DEMO_PHONE);
        assertTrue(guest.getName(), !guest.getName().startsWith(uid + "-") && guest.getName().endsWith(".zip"));
        try (ZipFile zip = new ZipFile(guest)) {
            assertTrue(zip.stream().anyMatch(e -> e.getName().endsWith("player.log")));
        }

        // a user's zip is named after the user
        home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        WebPagesTest.js(WebPagesTest.portal(home).webView, "{\"method\":\"uploadLog\"}");
        App.waitFor("the user's log zip", () -> uploadedLogs(app).length == 2);
        assertTrue(java.util.Arrays.stream(uploadedLogs(app)).anyMatch(f -> f.getName().startsWith(uid + "-")));
    }

    @Test
    public void reportingAnAnchorNeedsAReasonAndReachesTheServer() {
        WebPagesTest.startToHome();
        App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        WebNewsTest.tapPush("{\"action\":\"anchor\",\"data\":{\"anchor_id\":\"1001\"}}");
        QLiveAnchorCenterFollowActivity anchor = App.waitForScreen(QLiveAnchorCenterFollowActivity.class);
        App.click(anchor, R.id.rl_report);
        QLiveReportItemActivity report = App.waitForScreen(QLiveReportItemActivity.class);
        App.click(report, R.id.tv_report_submit);
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());

        RadioGroup reasons = report.findViewById(R.id.rg_report_reason);
        reasons.getChildAt(3).performClick();
        ((android.widget.EditText) report.findViewById(R.id.et_report_content)).setText("直播间发广告");
        App.click(report, R.id.tv_report_submit);
        App.waitFor("the report answer", report::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        JSONArray reports = StubServer.store().db.getJSONArray("reports");
        JSONObject r = reports.getJSONObject(reports.size() - 1);
        assertEquals("1001", r.getString("relateid"));
        assertEquals("广告引流", r.getString("title"));
        assertEquals("直播间发广告", r.getString("content"));
        assertEquals(StubServer.userIdOf(App.DEMO_PHONE), r.getString("uid"));
    }

    @Test
    public void theFirstStartSendsTheActivationPing() {
        WebPagesTest.startToHome();
        App.waitFor("the activation ping", () -> {
            synchronized (StubServer.store()) {
                JSONArray a = StubServer.store().db.getJSONArray("activations");
                return a != null && !a.isEmpty();
            }
        });
    }
}
