package com.ql.shor.qlive_util;

import java.util.Locale;

public class TimeTools {

    /**
     * Seconds as "mm:ss", e.g. 125 gives "02:05"; minutes go past 59 (3700 gives "61:40").
     * Negative values count as 0.
     */
    public static String getMinSecond(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }
}
