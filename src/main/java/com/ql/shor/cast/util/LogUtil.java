package com.ql.shor.cast.util;

import android.util.Log;

/**
 * Debug logging of the casting screens.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
