package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush client entry point (push service, not available here): init connects to nothing, so no
 * registration id or push ever arrives.
 */
public class JPushInterface {

    public static void init(Context context) {
    }
}
