package com.ql.shor.qlive_util;

import android.content.Context;
import android.content.Intent;

/**
 * Shares a text straight to WeChat or QQ through the system share intent; without the app
 * installed, a toast says so.
 */
public class ShareUtils {
    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";

    public static void shareWechat(Context context, String text) {
        share(context, text, WECHAT, "请先安装微信客户端");
    }

    public static void shareQQ(Context context, String text) {
        share(context, text, QQ, "请先安装QQ客户端");
    }

    private static void share(Context context, String text, String pkg, String notInstalled) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
        intent.setPackage(pkg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtils.showT(notInstalled);
            return;
        }
        context.startActivity(intent);
    }
}
