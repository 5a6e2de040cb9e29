package com.ql.shor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ql.stubserver.StubServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as its host would, under Robolectric: the stand-in server on a free local port (the setting
 * qlive.server points the app's fixed hosts at it), activities created as the app starts them, and each
 * screen that opens printed with the texts it shows.
 */
public final class App {

    public static boolean print = true;
    private static final List<ActivityController<?>> open = new ArrayList<>();

    private App() {
    }

    /** A fresh server store and IM for each test. */
    private static int port;

    public static String startServer() throws Exception {
        V2TIMManager.reset(); // before the server starts: its start imports the seeded accounts and groups into the IM
        port = StubServer.start(port);
        System.setProperty("qlive.server", StubServer.url());
        // APIService makes its page URLs from the H5 domain and the config's site domain when the class is first
        // initialised. On the JVM that is Retrofit's first call (its proxy initialises the interface), before the
        // config has stored them; on a device it is later. Keep them as an earlier start of the app had stored them
        // (the config only while APIService initialises: this start fetches its own).
        com.blankj.utilcode.util.SPUtils.getInstance().put("site_h5_prep_domain", StubServer.url());
        com.blankj.utilcode.util.SPUtils.getInstance().put("USER_CONFIG", "{\"config\":{\"site_domain\":\"" + StubServer.url() + "\"}}");
        com.ql.shor.qlive_net.APIService.GetActivityId.length(); // initialises APIService (once a JVM) while it is stored
        com.ql.shor.qlive_util.MyUserInstance.Companion.setConfig(null);
        com.blankj.utilcode.util.SPUtils.getInstance().put("USER_CONFIG", "");
        open.clear();
        return StubServer.url();
    }

    /**
     * Robolectric gives each test a new Application but keeps the statics of the classes it loaded: before the
     * Application is created, clear the process-wide state the app keeps in them, as a new process would start
     * (called by {@link ProcessReset}).
     */
    static void resetProcess() throws Exception {
        // The last test's server and calls end with its process: their late answers would reach this test's app.
        StubServer.stop();
        com.lzy.okgo.OkGo.getInstance().cancelAll();
        setStatic(com.ql.lib.utils.AppManager.class, "activityStack", null);
        setStatic(com.ql.shor.qlive_net.QLiveRetrofitClient.class, "instance", null);
        setStatic(com.ql.shor.common.MyApp.class, "thirdSdkStarted", false);
        setStatic(com.ql.shor.common.MyApp.class, "isLicenseCheckSuccess", false);
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        setStatic(com.ql.shor.qlive_livedata.QLiveScoreFilterLiveData.class, "instance", null);
        setStatic(com.ql.shor.qlive_livedata.QLiveChatLiveData.class, "instance", null);
        setStatic(com.ql.shor.qlive_util.RedPacketManager.class, "instance", null);
        for (String list : new String[]{"userStatusList", "friendsList", "enquityList", "attendGroupList"}) {
            setStatic(com.ql.shor.common.MyApp.class, list, new androidx.lifecycle.MutableLiveData<>());
        }
        ((java.util.Map<?, ?>) getStatic(com.blankj.utilcode.util.SPUtils.class, "SP_UTILS_MAP")).clear();
        com.ql.shor.qlive_util.MyUserInstance.instance = null;
        com.ql.shor.qlive_util.MyUserInstance.Companion.setUserInfo(null);
        com.ql.shor.qlive_util.MyUserInstance.Companion.setConfig(null);
        Object commonParams = com.lzy.okgo.OkGo.getInstance().getCommonParams();
        java.lang.reflect.Field values = commonParams.getClass().getDeclaredField("values");
        values.setAccessible(true);
        ((java.util.Map<?, ?>) values.get(commonParams)).clear();
    }

    private static Object getStatic(Class<?> cls, String field) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void setStatic(Class<?> cls, String field, Object value) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        Class<T> cls;
        try {
            cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (launchMode(intent) == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int i = 0; i < open.size(); i++) {
                ActivityController<?> c = open.get(i);
                if (c.get().getClass() != cls || c.get().isFinishing() || c.get().isDestroyed()) continue;
                // As Android does for a single-task activity that is open: the activities above it are
                // finished and it gets the intent (paused, onNewIntent, resumed).
                for (ActivityController<?> above : open.subList(i + 1, open.size())) above.get().finish();
                c.newIntent(intent);
                idle();
                show(c.get());
                return (T) c.get();
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        open.add(controller);
        idle();
        show(controller.get());
        return controller.get();
    }

    private static int launchMode(Intent intent) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The app is closed: each open screen is finished and destroyed, newest first, as the system does. */
    public static void closeApp() {
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity a = open.get(i).get();
            if (a.isDestroyed()) continue;
            a.finish();
            open.get(i).pause().stop().destroy();
        }
        open.clear();
        idle();
    }

    /** The user leaves the app with this screen on top and comes back: it stops, then starts and resumes. */
    public static void leaveAndReturn(Activity activity) {
        for (ActivityController<?> c : open) {
            if (c.get() == activity) {
                c.pause().stop().restart().resume();
                idle();
                return;
            }
        }
        throw new AssertionError("not open: " + activity);
    }

    /** Creates the activities the app started since the last call, in order; returns the last one. */
    public static Activity follow() {
        Application app = RuntimeEnvironment.getApplication();
        Activity last = null;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                if (print) System.out.println("-> outside the app: " + next);
                continue;
            }
            last = launch(next);
        }
        return last;
    }

    /** Waits (running the main looper) until the condition holds, or fails after 40 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + "; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts and creates it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T waitForScreen(Class<T> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Activity[] found = new Activity[1];
        waitFor(cls.getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) continue;
                Activity a = launch(next);
                if (cls.isInstance(a)) found[0] = a;
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    /** Runs what is due on the main looper, moving its clock on a little so that timers and delays fire. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    /** The visible texts of a view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The privacy dialog of a first start, while it shows. */
    public static Dialog privacyDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btn_agree) != null) return d;
        }
        return null;
    }

    /** Prints a screen: its class, its fragments and the texts on it, and an open dialog's texts. */
    public static void show(Activity activity) {
        if (!print) return;
        StringBuilder sb = new StringBuilder("== screen: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) sb.append("\n   fragment: ").append(f.getClass().getSimpleName());
            }
        }
        sb.append("\n   texts: ").append(texts(activity));
        Dialog d = dialog();
        if (d != null && d.isShowing()) sb.append("\n   dialog: ").append(texts(d.getWindow().getDecorView()));
        System.out.println(sb);
    }

    /** The README's start: the launcher, privacy consent on a first start, the startup chain, home. */
    public static com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity startToHome() {
        launch(com.ql.shor.qlive_ui.qlive_activity.QLiveSplashActivity.class);
        waitFor("the privacy dialog or home", () -> privacyDialog() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        if (privacyDialog() != null) privacyDialog().findViewById(R.id.btn_agree).performClick();
        return waitForScreen(com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity.class);
    }

    /** Logs in through the phone login screen, as a person does, and waits for home. */
    public static com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity signIn(String phone, String password) {
        Activity login = launch(com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity.class);
        ((TextView) login.findViewById(R.id.phone_number_et)).setText(phone);
        ((TextView) login.findViewById(R.id.pwd_et)).setText(password);
        ((android.widget.CheckBox) login.findViewById(R.id.user_strategy_cb)).setChecked(true);
        click(login, R.id.login_button);
        return waitForScreen(com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity.class);
    }

    /** The demo user the stand-in server is seeded with. */
    public static final String DEMO_PHONE = "13800000000", DEMO_PASSWORD = "demo1234";

    /** Clicks the first visible view under root that shows the text (or its clickable parent). */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of the newest dialog fragment the activity shows (the app's dialogs are DialogFragments). */
    public static View dialogFragmentView(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof androidx.fragment.app.DialogFragment) {
                Dialog d = ((androidx.fragment.app.DialogFragment) fragments.get(i)).getDialog();
                if (d != null) return d.getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog on " + activity.getClass().getSimpleName());
    }

    /** Finds a view by id and clicks it, then runs the main looper. */
    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        v.performClick();
        idle();
    }
}
