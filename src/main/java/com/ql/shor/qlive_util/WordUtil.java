package com.ql.shor.qlive_util;

import androidx.annotation.StringRes;

import com.ql.shor.common.MyApp;

/**
 * String resources read through the application context, for code that has no Context at hand.
 */
public class WordUtil {

    public static String getString(@StringRes int res) {
        return MyApp.getInstance().getString(res);
    }
}
