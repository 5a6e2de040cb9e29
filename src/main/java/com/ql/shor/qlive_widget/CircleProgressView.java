/*
 * setProgress clamps the value and asks for a redraw. onDraw then centres a round ring inside the
 * padding and draws the full grey track, a blue arc over it and the number in the middle, using
 * the paints set up once in init. The clamped progress is the only state the two share.
 */
package com.ql.shor.qlive_widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring that fills clockwise from the top to the given percentage (0..100), with the percentage
 * written in its middle.
 */
public class CircleProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Always 0..100 after setProgress: 130 is stored as 100 and -5 as 0.
     */
    private int progress;

    public CircleProgressView(Context context) {
        super(context);
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setColor(Color.parseColor("#E6E9F0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#319CFC"));
        textPaint.setColor(Color.parseColor("#319CFC"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = progressPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The ring fits the smaller padded side, pulled in by half the stroke so the line's outer
        // edge stays inside; e.g. a 40 px box with a 9 px stroke gives r = 15.5. A box too small
        // for the stroke draws nothing.
        float r = size / 2f - stroke / 2f;
        if (r <= 0) {
            return;
        }
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawOval(oval, trackPaint);
        // The arc starts at -90 degrees, which is the top, and sweeps 3.6 degrees per percent, so
        // 25 gives a quarter circle.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, progressPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean moves the baseline
        // down until the middle of the glyphs sits on cy.
        canvas.drawText(progress + "%", cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
