// Stand-in for XToast: a floating window (an application overlay added through the WindowManager) with texts, click listeners, a duration and lifecycle callbacks.
package com.hjq.xtoast;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {
    public interface OnLifecycle {
        void onShow(XToast<?> toast);

        void onDismiss(XToast<?> toast);
    }

    public interface OnClickListener<V extends View> {
        void onClick(XToast<?> toast, V view);
    }

    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cancelTask = this::cancel;
    private View contentView;
    private int duration;
    private OnLifecycle lifecycle;
    private boolean showing;

    public XToast(Application application) {
        context = application;
        windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        params.type = Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.CENTER;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    }

    /** Milliseconds until the window closes by itself; 0 keeps it open. */
    public X setDuration(int duration) {
        this.duration = duration;
        return (X) this;
    }

    public X setContentView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return (X) this;
    }

    public X setAnimStyle(int styleId) {
        params.windowAnimations = styleId;
        return (X) this;
    }

    public X setText(int viewId, CharSequence text) {
        ((TextView) findView(viewId)).setText(text);
        return (X) this;
    }

    public X setYOffset(int px) {
        params.y = px;
        return (X) this;
    }

    public X setOnToastLifecycle(OnLifecycle lifecycle) {
        this.lifecycle = lifecycle;
        return (X) this;
    }

    public <V extends View> X setOnClickListener(int viewId, OnClickListener<V> listener) {
        final V view = (V) findView(viewId);
        view.setOnClickListener(v -> listener.onClick(this, view));
        return (X) this;
    }

    /** Adds the window; without the overlay permission the window cannot be added and the toast ends at once. */
    public void show() {
        if (showing || contentView == null) {
            return;
        }
        try {
            windowManager.addView(contentView, params);
        } catch (RuntimeException e) {
            Log.w("XToast", "cannot add the floating window", e);
            if (lifecycle != null) {
                lifecycle.onDismiss(this);
            }
            return;
        }
        showing = true;
        if (lifecycle != null) {
            lifecycle.onShow(this);
        }
        if (duration > 0) {
            handler.postDelayed(cancelTask, duration);
        }
    }

    public void cancel() {
        handler.removeCallbacks(cancelTask);
        if (!showing) {
            return;
        }
        showing = false;
        try {
            windowManager.removeViewImmediate(contentView);
        } catch (RuntimeException e) {
            Log.w("XToast", "floating window already gone", e);
        }
        if (lifecycle != null) {
            lifecycle.onDismiss(this);
        }
    }

    public Context getContext() {
        return context;
    }

    public void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private View findView(int viewId) {
        if (contentView == null) {
            throw new IllegalStateException("setContentView first");
        }
        return contentView.findViewById(viewId);
    }
}
