// Stand-in for the TUIKit chat UI kit (the app's customised copy): screen size.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
