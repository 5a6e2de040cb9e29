/*
 * Watches every global layout of an activity's decor view and tells one KeyboardListener when the
 * soft keyboard appears, disappears or changes height. The keyboard height is the part of the root
 * view below the visible window frame. create registers the layout listener at once, and destroy
 * must be called to unregister it and drop the callback.
 */
package com.ql.shor.qlive_util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard of an activity opens or closes, from the change of the window's
 * visible height. A change of more than a quarter of the screen counts as the keyboard.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardChange(boolean isShowing, int keyboardHeight);
    }

    private final View contentView;
    private KeyboardListener keyboardListener;
    private boolean showing;
    private int lastHeight;

    private KeyboardChangeListener(Activity activity) {
        contentView = activity.getWindow().getDecorView();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardChangeListener create(Activity activity) {
        return new KeyboardChangeListener(activity);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        keyboardListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = contentView.getRootView().getHeight();
        // Example: a 2400 px root with the visible frame ending at 1500 gives 900, above the 600
        // threshold, so the keyboard counts as shown; max keeps the height from going negative.
        int keyboardHeight = Math.max(0, screenHeight - visible.bottom);
        boolean nowShowing = keyboardHeight > screenHeight / 4;
        // Layout passes with no change are dropped; while the keyboard stays shown, a new height
        // is still reported.
        if (nowShowing == showing && (!nowShowing || keyboardHeight == lastHeight)) {
            return;
        }
        showing = nowShowing;
        lastHeight = keyboardHeight;
        if (keyboardListener != null) {
            keyboardListener.onKeyboardChange(nowShowing, nowShowing ? keyboardHeight : 0);
        }
    }

    public void destroy() {
        keyboardListener = null;
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
