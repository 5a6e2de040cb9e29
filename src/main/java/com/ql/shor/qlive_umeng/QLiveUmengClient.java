package com.ql.shor.qlive_umeng;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Third-party (QQ, WeChat) sign-in. The Umeng share/sign-in SDK in this build has no sign-in
 * service, so no sign-in succeeds: without the platform's client app the listener hears
 * "Is not installed", otherwise that the service is unavailable.
 */
public class QLiveUmengClient {
    static final String NOT_INSTALLED = "Is not installed";
    static final String UNAVAILABLE = "第三方登录服务不可用";

    public static void login(Activity activity, Platform platform, QLiveUmengLogin.OnLoginListener listener) {
        if (listener == null) {
            return;
        }
        if (!isInstalled(activity, platform)) {
            listener.onError(platform, new IllegalStateException(NOT_INSTALLED));
            return;
        }
        listener.onError(platform, new UnsupportedOperationException(UNAVAILABLE));
    }

    /**
     * Results of the platform's sign-in screen. No such screen is started here, so there is
     * nothing to hand on.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    private static boolean isInstalled(Activity activity, Platform platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
