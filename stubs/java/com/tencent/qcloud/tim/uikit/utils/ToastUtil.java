// Stand-in for the TUIKit chat UI kit (the app's customised copy): short toasts, from any thread.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {
    public static void toastShortMessage(String message) {
        final Context context = TUIKit.getAppContext();
        if (context == null || message == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}
