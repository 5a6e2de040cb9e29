/*
 * Adds nothing of its own; it only passes construction on to MarqueeTextView and inherits its
 * scrolling.
 */
package com.ql.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A scrolling welcome line.
 */
public class MarqueeView extends MarqueeTextView {

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
