/*
 * Guides the user to let the app keep running in the background on the phone in hand. Both methods
 * match the lowercased manufacturer against the same maker groups in the same order, and the first
 * match wins. getBackgroundAccessSetupSteps returns the written steps.
 * skipHandlingBackgroundAccess opens that maker's auto-start screen, falling back to the app's
 * system settings page.
 */
package com.ql.shor.qlive_util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * Where each phone maker keeps the switch that lets the app run in the background (auto-start),
 * so pushes and reminders still arrive: the steps to show, and the settings screen to open.
 */
public class RomUtils {

    private static String maker() {
        // A missing manufacturer becomes an empty name, which matches no group and so gets the
        // generic steps and the app settings page.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    public static String getBackgroundAccessSetupSteps() {
        String m = maker();
        if (m.contains("xiaomi") || m.contains("redmi")) {
            return "打开“安全中心” → “应用管理” → “权限” → “自启动管理”，允许本应用自启动；并在“省电策略”中选择“无限制”。";
        } else if (m.contains("huawei") || m.contains("honor")) {
            return "打开“手机管家” → “应用启动管理”，关闭本应用的“自动管理”，并允许自启动、关联启动和后台活动。";
        } else if (m.contains("oppo") || m.contains("realme") || m.contains("oneplus")) {
            return "打开“设置” → “应用管理” → 本应用 → “耗电保护”，允许后台运行，并打开“允许自动启动”。";
        } else if (m.contains("vivo") || m.contains("iqoo")) {
            return "打开“i管家” → “应用管理” → “权限管理” → “自启动”，允许本应用自启动；并在“后台高耗电”中允许本应用。";
        } else if (m.contains("meizu")) {
            return "打开“手机管家” → “权限管理” → “后台管理”，将本应用设为“允许后台运行”。";
        } else if (m.contains("samsung")) {
            return "打开“设置” → “电池” → “后台使用限制”，将本应用从“休眠应用”中移除。";
        }
        // Every maker not matched above gets the stock Android path.
        return "打开“设置” → “应用” → 本应用 → “电池”，允许后台运行，并关闭电池优化。";
    }

    /**
     * Opens the maker's auto-start screen; when the phone has none, the app's own settings page.
     */
    public static void skipHandlingBackgroundAccess(Activity activity) {
        String m = maker();
        ComponentName component = null;
        if (m.contains("xiaomi") || m.contains("redmi")) {
            component = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (m.contains("huawei") || m.contains("honor")) {
            component = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } else if (m.contains("oppo") || m.contains("realme") || m.contains("oneplus")) {
            component = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
        } else if (m.contains("vivo") || m.contains("iqoo")) {
            component = new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
        } else if (m.contains("meizu")) {
            component = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
        }
        // Samsung has written steps but no screen here, so it goes straight to the app settings
        // page, like makers that match no group.
        if (component != null) {
            Intent intent = new Intent().setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // resolveActivity returns null when no activity by that name is installed, which sends
            // the user to the fallback instead of failing.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                try {
                    // Starting can still throw, for example a SecurityException when the screen is
                    // not exported; the catch falls through to the app settings page.
                    activity.startActivity(intent);
                    return;
                } catch (Exception ignored) {
                    // the maker's screen refused to open: fall back to the app settings
                }
            }
        }
        // The app details page for this package, opened when no maker screen applies or opens.
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(details);
    }
}
