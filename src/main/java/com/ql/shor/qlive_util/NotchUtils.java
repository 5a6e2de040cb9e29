package com.ql.shor.qlive_util;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * The height of the display cutout (notch) at the top of the screen.
 */
public class NotchUtils {

    /**
     * Returns the top cutout inset in pixels, or 0 when there is none, the system is older than
     * Android 9, or the window is not attached yet.
     */
    public static int getNotchHeightIfExist(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        if (insets == null) {
            return 0;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
