package com.ql.shor.qlive_widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with a left drawable (e.g. a coin before a price) where the drawable and the text are
 * centred together as one group, not the drawable at the edge and the text in the middle.
 */
public class QLiveDrawableTextView extends AppCompatTextView {

    public QLiveDrawableTextView(Context context) {
        super(context);
    }

    public QLiveDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QLiveDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null && getLineCount() <= 1) {
            int startGravity = Gravity.START | (getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
            if (getGravity() != startGravity) {
                // the group is centred by shifting it, so the text itself must start at the left
                setGravity(startGravity);
            }
            float textWidth = getPaint().measureText(getText().toString());
            float groupWidth = textWidth + left.getBounds().width() + getCompoundDrawablePadding();
            float available = getWidth() - getPaddingLeft() - getPaddingRight();
            float shift = (available - groupWidth) / 2f;
            if (shift > 0) {
                int save = canvas.save();
                canvas.translate(shift, 0);
                super.onDraw(canvas);
                canvas.restoreToCount(save);
                return;
            }
        }
        super.onDraw(canvas);
    }
}
