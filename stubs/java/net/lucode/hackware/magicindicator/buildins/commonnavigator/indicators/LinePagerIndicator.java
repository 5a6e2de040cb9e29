// Stand-in for MagicIndicator's LinePagerIndicator: a rounded line along the bottom under the selected title that
// slides with the pager; as wide as the title (MODE_MATCH_EDGE) or a fixed lineWidth (MODE_EXACTLY).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * The library also defines MODE_WRAP_CONTENT (1), which this stub lacks; any mode other than
     * MODE_EXACTLY is drawn edge to edge like MODE_MATCH_EDGE.
     */
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private List<Integer> colors;
    private ViewGroup titleRow;
    private int position;
    private float positionOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    /** One colour per title, repeated when there are more titles than colours. */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void setTitleRow(ViewGroup titleRow) {
        this.titleRow = titleRow;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleRow == null || titleRow.getChildCount() == 0 || colors == null || colors.isEmpty()) return;
        int count = titleRow.getChildCount();
        int current = Math.max(0, Math.min(position, count - 1));
        View from = titleRow.getChildAt(current);
        View to = titleRow.getChildAt(Math.min(current + 1, count - 1));
        float left = left(from) + (left(to) - left(from)) * positionOffset;
        float right = right(from) + (right(to) - right(from)) * positionOffset;
        rect.set(left, getHeight() - lineHeight, right, getHeight());
        // The colour is that of the current page only, with no blending toward the next page's
        // colour while scrolling as the library does.
        paint.setColor(colors.get(current % colors.size()));
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    private float left(View title) {
        float x = titleRow.getLeft() + title.getLeft();
        return mode == MODE_EXACTLY ? x + (title.getWidth() - lineWidth) / 2 : x;
    }

    private float right(View title) {
        float x = titleRow.getLeft() + title.getRight();
        return mode == MODE_EXACTLY ? x - (title.getWidth() - lineWidth) / 2 : x;
    }
}
