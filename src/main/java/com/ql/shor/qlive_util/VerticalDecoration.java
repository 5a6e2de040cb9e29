package com.ql.shor.qlive_util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider drawn between list rows: the given drawable (its own height or width is the divider's
 * size), or the theme's list divider when none is given. Vertical unless an orientation is passed.
 */
public class VerticalDecoration extends DividerItemDecoration {

    public VerticalDecoration(Context context) {
        super(context, RecyclerView.VERTICAL);
    }

    public VerticalDecoration(Context context, @DrawableRes int drawableRes) {
        this(context, RecyclerView.VERTICAL, drawableRes);
    }

    public VerticalDecoration(Context context, int orientation, @DrawableRes int drawableRes) {
        super(context, orientation);
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            setDrawable(drawable);
        }
    }
}
