/*
 * Treats a string as empty when it is null or equals "".
 */
package com.ql.shor.qlive_util;

import android.text.TextUtils;

public class MyTextUtils {
    public static boolean isEmpty(String text) {
        if (text == null) {
            return true;
        }

        if (TextUtils.equals(text, "")) {
            return true;
        }

        return false;
    }
}
