/*
 * Extends NestedScrollView so that one registered listener is told the new vertical offset after
 * each scroll change, passed straight from onScrollChanged. With no listener set, scrolling
 * behaves as in the base class.
 */
package com.ql.shor.qlive_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that reports its vertical scroll position on every scroll.
 */
public class ScrollListenNestedScrollView extends NestedScrollView {

    public interface OnScrollListener {
        void onScroll(View v, int scrollY);
    }

    private OnScrollListener onScrollListener;

    public ScrollListenNestedScrollView(Context context) {
        super(context);
    }

    public ScrollListenNestedScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenNestedScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class's own handling runs before the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new top offset t is passed on; the horizontal and old offsets are dropped.
        // Calling setOnScrollListener again replaces the previous listener.
        if (onScrollListener != null) {
            onScrollListener.onScroll(this, t);
        }
    }
}
