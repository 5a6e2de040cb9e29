/*
 * A ViewFlipper that turns each non-null row view from a BaseAdapter into a child, and flips
 * between the children on a timer with a slide-up transition when there are at least two.
 * setAdapter moves the data observer to the new adapter and rebuilds. The observer rebuilds again
 * on every change or invalidation, so the children follow the adapter's current rows.
 */
package com.ql.shor.qlive_widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ViewFlipper;

/**
 * Shows the rows of an adapter one at a time, each sliding up to the next every 3 seconds (a
 * vertical ticker). With a single row nothing moves. The rows are rebuilt when the adapter's data
 * changes.
 */
public class VerticalScrollLayout extends ViewFlipper {
    private static final int INTERVAL_MS = 3000;
    private static final int ANIM_MS = 500;
    private BaseAdapter adapter;
    /**
     * One observer is shared by every adapter this layout is given, and it is registered with at
     * most one adapter at a time.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public VerticalScrollLayout(Context context) {
        super(context);
        init();
    }

    public VerticalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFlipInterval(INTERVAL_MS);
        // The incoming row starts one full height below its place (y goes from 1 to 0) while the
        // outgoing row moves from 0 to -1, so over 500 ms the new row pushes the old one up.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_MS);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_MS);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregistering from the old adapter first means its later changes no longer rebuild this
        // view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    private void fill() {
        // Each call stops the timer and removes every child first, so a null adapter or zero rows
        // leaves an empty view that does not move.
        stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // convertView is always null, so every row is built fresh; rows the adapter returns as
            // null are skipped.
            View row = adapter.getView(i, null, this);
            if (row != null) {
                addView(row);
            }
        }
        // This counts the children actually added, not the adapter's rows: with 3 rows of which
        // one is null, 2 children flip, and a single child stays still.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
