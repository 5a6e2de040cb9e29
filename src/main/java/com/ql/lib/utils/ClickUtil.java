/*
 * Debounces taps with one static timestamp shared by all callers: a call within 500 ms of the last
 * accepted click returns false. Rejected calls don't move the timestamp, so taps at 0, 300 and 600
 * ms give true, false and true.
 */
package com.ql.lib.utils;

public class ClickUtil {
    private static long sLastClickTime;

    public static boolean canClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - sLastClickTime < 500) {
            return false;
        }
        sLastClickTime = currentTimeMillis;
        return true;
    }
}
