package com.ql.shor.qlive_util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ql.shor.common.MyApp;

/**
 * Short toasts on the application context. A new text replaces the toast still showing, and a call
 * from a background thread is posted to the main thread. Empty texts show nothing.
 */
public class ToastUtils {
    private static Toast toast;

    public static void showT(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showT(msg));
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
