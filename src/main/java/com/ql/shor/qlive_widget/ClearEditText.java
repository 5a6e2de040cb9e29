/*
 * init picks the clear icon and adds a text watcher. After each edit the watcher calls
 * updateClearButton, which puts the icon in the end slot only while there is text, and then
 * notifies the listener. clearDrawable keeps the icon in a field because the slot itself is
 * emptied whenever the text is.
 */
package com.ql.shor.qlive_widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An input with a clear button at its end, shown while it has text; a tap on it empties the input.
 * The button is the end drawable from the layout, or the system's clear icon. Every text change
 * is reported to the listener.
 */
public class ClearEditText extends AppCompatEditText {

    public interface onContentChangedListener {
        void onContentChanged();
    }

    private Drawable clearDrawable;
    private onContentChangedListener listener;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Index 2 of the relative drawables is the end slot, in the order start, top, end, bottom.
        clearDrawable = drawables[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            if (clearDrawable != null) {
                // Compound drawables are drawn at their bounds, so the fallback icon is sized to
                // 1.2 times the text size; e.g. 36 px text gives a 43 px square.
                int size = (int) (getTextSize() * 1.2f);
                clearDrawable.setBounds(0, 0, size, size);
            }
        } else if (clearDrawable.getBounds().isEmpty()) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        // Called once here so that an input starting empty hides an icon given in the layout.
        updateClearButton();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
                if (listener != null) {
                    listener.onContentChanged();
                }
            }
        });
    }

    public void setListener(onContentChangedListener listener) {
        this.listener = listener;
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable end = length() > 0 ? clearDrawable : null;
        // The drawables are set only when the end slot actually changes, not on every keystroke.
        if (drawables[2] != end) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clearDrawable != null && length() > 0) {
            int width = clearDrawable.getBounds().width();
            // In right-to-left layouts the end slot sits on the left, so the hit area is measured
            // from the left padding instead.
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            boolean onButton = rtl
                    ? event.getX() <= getPaddingLeft() + width
                    : event.getX() >= getWidth() - getPaddingRight() - width;
            if (onButton) {
                // Emptying the text fires the watcher, which hides the icon and notifies the
                // listener. Returning true keeps this lift from reaching the base class.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
