/*
 * Covers the app start from the splash screen: privacy consent accepted or declined, maintenance
 * mode, an optional update, a forced update, and a failed start that retries. Each test gets a
 * fresh StubServer and sets the server state it needs. It then launches the splash activity
 * through App and runs the main looper until the expected dialog or screen appears. exitsOn turns
 * a System.exit call into a return value, so that declining privacy can be checked without ending
 * the test JVM.
 */
package com.ql.shor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.ql.shor.common.MyApp;
import com.ql.lib.utils.AppManager;
import com.ql.shor.qlive_dialog.QLiveUpdateDialog;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSettingActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSplashActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveWebShopActivity;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start, from the launcher through the startup chain to home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    @Test
    public void firstStartAsksPrivacyConsentThenReachesHome() {
        // The splash is launched directly rather than through startToHome, so the privacy dialog
        // can be inspected before agreeing.
        QLiveSplashActivity splash = App.launch(QLiveSplashActivity.class);
        App.waitFor("the privacy dialog", () -> App.privacyDialog() != null);
        Dialog privacy = App.privacyDialog();
        App.show(splash);
        // the player licence is checked with the config; the stand-in refuses and the gate stays shut
        App.waitFor("the licence answer", () -> MyApp.getsInstance().licenseErrMap != null);
        assertFalse(MyApp.isLicenseCheckSuccess);
        privacy.findViewById(R.id.btn_agree).performClick();
        QLiveHomeActivity home = App.waitForScreen(QLiveHomeActivity.class);
        assertTrue(App.texts(home).contains("比分"));
        // isFirst defaults to true when absent, so false here means that consent was stored.
        assertFalse(SPUtils.getInstance().getBoolean("isFirst", true));
    }

    @Test
    public void decliningPrivacyExitsAndALaterStartSkipsTheDialog() {
        QLiveSplashActivity splash = App.launch(QLiveSplashActivity.class);
        App.waitFor("the privacy dialog", () -> App.privacyDialog() != null);
        // Cancel is expected to exit the process. The click runs inside exitsOn, which reports the
        // exit instead of letting it happen.
        assertTrue(exitsOn(() -> App.privacyDialog().findViewById(R.id.btn_cancel).performClick()));
        assertTrue(splash.isFinishing());

        // A later start is simulated by storing isFirst as false. The dialogs shown so far are
        // counted, so only the ones shown after this launch are checked for the agree button.
        SPUtils.getInstance().put("isFirst", false);
        int dialogs = ShadowDialog.getShownDialogs().size();
        App.launch(QLiveSplashActivity.class);
        assertNotNull(App.waitForScreen(QLiveHomeActivity.class));
        for (Dialog d : ShadowDialog.getShownDialogs().subList(dialogs, ShadowDialog.getShownDialogs().size())) {
            assertNull(d.findViewById(R.id.btn_agree));
        }
    }

    @Test
    public void maintenanceOpensTheMaintenancePage() {
        // With maintenance on, the start is expected to open the web page activity on a server URL
        // instead of home.
        StubServer.setMaintenance(true);
        App.launch(QLiveSplashActivity.class);
        QLiveWebShopActivity page = App.waitForScreen(QLiveWebShopActivity.class);
        String url = page.getIntent().getStringExtra("jump_url");
        assertTrue(url, url.startsWith(StubServer.url()));
    }

    @Test
    public void anOfferedUpdateCanBeClosedAndSettingsFindsIt() {
        // The seeded config is edited before the start: version 1.1.0 with update notification on,
        // which the test expects to be offered as an update over the 1.0.0 that settings shows.
        com.alibaba.fastjson.JSONObject config = StubServer.store().db.getJSONObject("config");
        config.put("version_android", "1.1.0");
        config.put("update_notify_android", "1");
        QLiveHomeActivity home = App.startToHome();
        App.waitFor("the update dialog", () -> updateDialog() != null);
        // Closing an optional update only dismisses the dialog, and home stays open.
        updateDialog().findViewById(R.id.tv_close).performClick();
        assertNull(updateDialog());
        assertFalse(home.isFinishing());

        App.click(home, R.id.my_tab);
        App.click(home, R.id.ll_setting);
        QLiveSettingActivity settings = App.waitForScreen(QLiveSettingActivity.class);
        assertTrue(App.texts(settings).toString(), App.texts(settings).contains("1.0.0"));
        // The version row is expected to offer the same update again.
        App.click(settings, R.id.rl_version);
        assertNotNull(updateDialog());
    }

    @Test
    public void closingAForcedUpdateEndsTheApp() {
        StubServer.setForcedUpdate("2.0.0");
        QLiveSplashActivity splash = App.launch(QLiveSplashActivity.class);
        // The update dialog may come after privacy consent or after a started activity, so each
        // pass agrees if needed and creates any newly started screens before checking.
        App.waitFor("the update dialog", () -> {
            if (App.privacyDialog() != null) App.privacyDialog().findViewById(R.id.btn_agree).performClick();
            App.follow();
            return updateDialog() != null;
        });
        updateDialog().findViewById(R.id.tv_close).performClick();
        // Closing a forced update is expected to finish every activity AppManager tracks,
        // including the splash.
        assertEquals(0, AppManager.getAppManager().activitySize());
        assertTrue(splash.isFinishing());
    }

    /** The update dialog while it shows. */
    private static Dialog updateDialog() {
        // getShownDialogs lists every dialog shown so far, including closed ones, so only a
        // QLiveUpdateDialog that is still showing counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof QLiveUpdateDialog) return d;
        }
        return null;
    }

    @Test
    public void aFailedStartShowsRefreshAndTappingItRetries() throws Exception {
        String url = StubServer.url();
        // The server is stopped before launch, so the start's requests fail and the splash shows
        // its refresh icon.
        StubServer.stop();
        QLiveSplashActivity splash = App.launch(QLiveSplashActivity.class);
        View refresh = splash.findViewById(R.id.iv_refresh);
        App.waitFor("the refresh icon", () -> refresh.getVisibility() == View.VISIBLE);
        StubServer.start(Integer.parseInt(url.replaceAll(".*:", "")));
        refresh.performClick();
        App.waitFor("the privacy dialog", () -> App.privacyDialog() != null);
        // After the retry succeeds, the working address is expected to be stored as the current
        // API line.
        assertEquals(StubServer.url(), SPUtils.getInstance().getString("CUR_API_LINE"));
    }

    /** Whether the action ends the app's process (System.exit, trapped here so the test JVM lives on). */
    @SuppressWarnings("removal")
    static boolean exitsOn(Runnable action) {
        // A local exception type, so that only the exit check is caught and no other
        // SecurityException.
        class Exit extends SecurityException {
        }
        SecurityManager prior = System.getSecurityManager();
        // checkPermission allows everything, so only exit is blocked; checkExit throws before the
        // JVM can exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit();
            }
        });
        try {
            action.run();
            // The action finished without trying to exit.
            return false;
        } catch (Exit e) {
            return true;
        } finally {
            // The earlier security manager is restored whether or not an exit was attempted.
            System.setSecurityManager(prior);
        }
    }
}
