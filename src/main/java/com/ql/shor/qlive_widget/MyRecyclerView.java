/*
 * On each touch down the list asks its parent not to intercept. On a move it hands the gesture
 * back once the finger has gone more than the touch slop vertically and further up-down than
 * sideways. A lift or cancel always releases the parent again.
 */
package com.ql.shor.qlive_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list that lives inside a vertical scroll view: a sideways drag keeps the touch for
 * the list, an up-and-down drag is left to the scroll view around it.
 */
public class MyRecyclerView extends RecyclerView {
    private float downX;
    private float downY;
    private final int touchSlop;

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Without this the surrounding scroll view could take the gesture on its first
                // small move, before the list can scroll sideways.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // For example, with a 24 px slop, a move of 10 px across and 30 px down returns
                // the gesture, while 30 across and 20 down does not.
                if (dy > touchSlop && dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
