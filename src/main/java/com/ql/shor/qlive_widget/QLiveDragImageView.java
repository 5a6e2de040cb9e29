package com.ql.shor.qlive_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating image the user can drag around inside its parent. A gesture that moved further than
 * the touch slop is a drag: isDrag() then stays true until the next touch, so a click listener can
 * ignore the click that ends a drag. The drag listener is told when a drag ends.
 */
public class QLiveDragImageView extends AppCompatImageView {

    public interface OnCustomDragListener {
        void onDragEnd();
    }

    private OnCustomDragListener onCustomDragListener;
    private final int touchSlop;
    private boolean isDrag;
    private float downRawX;
    private float downRawY;
    private float startTransX;
    private float startTransY;

    public QLiveDragImageView(Context context) {
        this(context, null);
    }

    public QLiveDragImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QLiveDragImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnCustomDragListener(OnCustomDragListener listener) {
        onCustomDragListener = listener;
    }

    public boolean isDrag() {
        return isDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startTransX = getTranslationX();
                startTransY = getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!isDrag && Math.hypot(dx, dy) > touchSlop) {
                    isDrag = true;
                    setPressed(false);
                }
                if (isDrag) {
                    moveTo(startTransX + dx, startTransY + dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    if (onCustomDragListener != null) {
                        onCustomDragListener.onDragEnd();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /** Moves by translation, kept inside the parent's bounds. */
    private void moveTo(float transX, float transY) {
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            transX = clamp(transX, -getLeft(), parent.getWidth() - getRight());
            transY = clamp(transY, -getTop(), parent.getHeight() - getBottom());
        }
        setTranslationX(transX);
        setTranslationY(transY);
    }

    private static float clamp(float value, float min, float max) {
        return max < min ? value : Math.max(min, Math.min(max, value));
    }
}
