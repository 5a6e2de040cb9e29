// Stand-in for the TUIKit chat UI kit (the app's customised copy): text helpers.
package com.tencent.qcloud.tim.uikit.utils;

import android.text.TextUtils;

public class TUIKitConstants {
    /** Plain text to HTML: special characters escaped, line breaks kept. */
    public static String covert2HTMLString(String original) {
        if (original == null) {
            return "";
        }
        return TextUtils.htmlEncode(original).replace("\n", "<br>");
    }
}
