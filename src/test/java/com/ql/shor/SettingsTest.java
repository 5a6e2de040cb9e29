/*
 * Drives the settings screen and sign-out through the app's real activities under Robolectric,
 * with StubServer restarted before each test. One test fills the cache and clears it, opens the
 * linked pages, switches to the second API line and then waits until a request reaches the server
 * under that host. The other signs out through the confirm dialog and signs back in. It then
 * expires the token on the server and checks that rebuilding home ends on login with no home
 * screen left behind.
 */
package com.ql.shor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.ql.lib.utils.AppManager;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLivePushRightSetupActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSettingActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveWebShopActivity;
import com.ql.shor.qlive_ui.qlive_activity.SettingApiLineActivity;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Settings and log out / an expired login, from the "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    /**
     * Starts from home: it taps the my tab and then its settings row, and returns the settings
     * activity that those taps started.
     */
    private static QLiveSettingActivity openSettings(QLiveHomeActivity home) {
        App.click(home, R.id.my_tab);
        App.click(home, R.id.ll_setting);
        return App.waitForScreen(QLiveSettingActivity.class);
    }

    @Test
    public void settingsClearCacheOpenPagesAndSwitchTheApiLine() throws Exception {
        QLiveHomeActivity home = App.startToHome();
        // Writes a 200 KB file into the cache directory, so the shown size is 200 × 1024 bytes
        // plus whatever the start left there. The pattern therefore accepts 200.00KB to 299.99KB.
        try (FileOutputStream out = new FileOutputStream(new File(home.getCacheDir(), "junk"))) {
            out.write(new byte[200 * 1024]);
        }
        QLiveSettingActivity settings = openSettings(home);
        TextView cache = settings.findViewById(R.id.tv_cache);
        assertTrue(cache.getText().toString(), cache.getText().toString().matches("2\\d\\d\\.\\d\\dKB"));
        // Tapping the size clears the cache, and the same label is expected to read 0K.
        App.click(settings, R.id.tv_cache);
        assertEquals("0K", cache.getText().toString());

        App.click(settings, R.id.rl_push_setup);
        App.waitForScreen(QLivePushRightSetupActivity.class);
        App.click(settings, R.id.rl_forus);
        // The About page is expected to be opened on the server's /mobile/about path.
        QLiveWebShopActivity about = App.waitForScreen(QLiveWebShopActivity.class);
        String aboutUrl = about.getIntent().getStringExtra("jump_url");
        assertTrue(aboutUrl, aboutUrl.startsWith(StubServer.url() + "/mobile/about"));

        App.click(settings, R.id.rl_api_line);
        SettingApiLineActivity lines = App.waitForScreen(SettingApiLineActivity.class);
        RecyclerView list = lines.findViewById(R.id.rv_line);
        // The line list fills asynchronously, so the test waits until the server's two lines are
        // in the adapter.
        App.waitFor("two lines", () -> list.getAdapter().getItemCount() == 2);
        // RecyclerView has child views only after a measure and layout pass. Forcing one with 1000
        // by 2000 bounds makes both rows present, so the second can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).performClick();
        String line2 = StubServer.url().replace("127.0.0.1", "localhost");
        assertEquals(line2, SPUtils.getInstance().getString("CUR_API_LINE"));
        lines.finish();
        settings.finish();
        // With settings closed, opening the video tab sends fresh requests, and the next wait
        // expects one of them to go to the chosen line.
        App.click(home, R.id.video_tab); // the AI tab loads its models
        App.waitFor("a request on the new line", () -> {
            synchronized (StubServer.paths) {
                return StubServer.paths.stream().anyMatch(p -> p.startsWith(line2.substring("http://".length()) + "/api/"));
            }
        });
    }

    @Test
    public void logOutEndsTheSessionAndAnExpiredLoginSendsToLogin() {
        App.startToHome();
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        QLiveSettingActivity settings = openSettings(home);
        assertEquals("退出登录", ((TextView) settings.findViewById(R.id.tv_exit)).getText().toString());
        App.click(settings, R.id.tv_exit);
        // Sign-out asks for confirmation in a DialogFragment, and its confirm button is found by
        // its text.
        App.clickText(App.dialogFragmentView(settings), "确定");
        App.waitForScreen(QLivePhoneLoginActivity.class);
        // After sign-out the stored USER_REGIST entry is empty and visitorIsLogin2 reports no
        // login.
        assertEquals("", SPUtils.getInstance().getString("USER_REGIST"));
        assertFalse(MyUserInstance.getInstance().visitorIsLogin2());

        home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        // Only the server side is expired. home.recreate rebuilds the screen, and the test expects
        // that rebuild to end on the login screen.
        StubServer.expireToken(StubServer.userIdOf(App.DEMO_PHONE));
        home.recreate();
        App.waitForScreen(QLivePhoneLoginActivity.class);
        // the screens behind it are closed, so Back can't return to the signed-out home
        assertNull(AppManager.getAppManager().findActivity(QLiveHomeActivity.class));
        // Passes when the stored token is either null or empty.
        assertNull(MyUserInstance.getInstance().getUserinfo().getToken() == null ? null : emptyToNull(MyUserInstance.getInstance().getUserinfo().getToken()));
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }
}
