package com.ql.shor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J01: the start, from the launcher through the startup chain to home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    @Test
    public void firstStartAsksPrivacyConsentThenReachesHome() {
        QLiveSplashActivity splash = App.launch(QLiveSplashActivity.class);
        App.waitFor("the privacy dialog", () -> App.dialog() != null && App.dialog().isShowing());
        Dialog privacy = App.dialog();
        App.show(splash);
        privacy.findViewById(R.id.btn_agree).performClick();
        QLiveHomeActivity home = App.waitForScreen(QLiveHomeActivity.class);
        assertNotNull(home);
        assertTrue(App.texts(home).size() > 0);
    }

    @Test
    public void signInProbe() {
        App.startToHome();
        App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        assertNotNull(com.ql.shor.qlive_util.MyUserInstance.getInstance().getUserinfo());
    }
}
