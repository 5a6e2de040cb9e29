/*
 * Converts dp to whole pixels, rounding to the nearest, using the display density read once when
 * the class loads.
 */
package com.ql.shor.qlive_util;

import com.ql.shor.common.MyApp;

public class DpUtil {
    private static float scale = MyApp.getInstance().getResources().getDisplayMetrics().density;

    public static int dp2px(int dp) {
        return (int) ((float) dp * scale + 0.5F);
    }
}
