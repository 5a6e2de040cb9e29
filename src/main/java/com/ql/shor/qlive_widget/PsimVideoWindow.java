package com.ql.shor.qlive_widget;

import android.app.Activity;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * The floating video window: a live room that went into picture-in-picture mode keeps playing in
 * a small window over other screens.
 */
public class PsimVideoWindow {

    /**
     * Closes the floating video: every activity now in picture-in-picture mode is finished.
     */
    public static void closeFloat() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity != null && !activity.isFinishing() && activity.isInPictureInPictureMode()) {
                activity.finish();
            }
        }
    }
}
