/*
 * Static readers of device facts: build device and model names, the default locale's language, a
 * combined user-agent string, and picture-in-picture support.
 */
package com.ql.shor.qlive_util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebSettings;

import java.util.Locale;

public class DeviceUtils {

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getUA(Context context) {
        try {
            String httpUserAgent = System.getProperty("http.agent");
            // Joins WebView's default agent and the JVM http.agent property with "__". Any
            // exception gives an empty string.
            return WebSettings.getDefaultUserAgent(context) + "__" + httpUserAgent;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    public static boolean deviceSupportsPictureInPictureMode(Context context) {
        // A null context or package manager reports no support.
        if ((context == null)
                || (context.getPackageManager() == null)) {
            return false;
        }

        return (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE));
    }
}
