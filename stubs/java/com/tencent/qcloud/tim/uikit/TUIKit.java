// Stand-in for the TUIKit chat UI kit (the app's customised copy): holds the application context the kit uses.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

public class TUIKit {
    private static Context appContext;

    /** Called once by the application (its onCreate); a chat layout also sets it when created first. */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }
}
