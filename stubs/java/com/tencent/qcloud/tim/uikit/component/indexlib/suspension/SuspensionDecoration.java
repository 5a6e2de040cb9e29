// Stand-in for the TUIKit chat UI kit (the app's customised copy): draws the index letter as a header above the
// first item of each letter group of an A-Z list, and keeps the current group's header pinned at the top.
package com.tencent.qcloud.tim.uikit.component.indexlib.suspension;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends BaseIndexPinyinBean> datas;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int headerHeight;
    private final int textPadding;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        this.datas = datas;
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        float density = res.getDisplayMetrics().density;
        headerHeight = (int) (30 * density);
        textPadding = (int) (16 * density);
        bgPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(14 * res.getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setDatas(List<? extends BaseIndexPinyinBean> datas) {
        this.datas = datas;
        return this;
    }

    private String tagAt(int position) {
        if (datas == null || position < 0 || position >= datas.size() || datas.get(position) == null) {
            return null;
        }
        return datas.get(position).getBaseIndexTag();
    }

    private boolean startsGroup(int position) {
        String tag = tagAt(position);
        return tag != null && (position == 0 || !tag.equals(tagAt(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, startsGroup(position) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                drawHeader(c, parent, child.getTop() - headerHeight, tagAt(position));
            }
        }
    }

    /**
     * The pinned header is always drawn flat at the list's top padding, with no shift. The next
     * group's header scrolls under it instead of pushing it up, unlike the public indexlib
     * SuspensionDecoration, which moves the pinned header up as the group's last item leaves the
     * top.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        String tag = tagAt(position);
        if (tag != null) {
            drawHeader(c, parent, parent.getPaddingTop(), tag);
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, int top, String tag) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + headerHeight, bgPaint);
        float baseline = top + headerHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        c.drawText(tag, parent.getPaddingLeft() + textPadding, baseline, textPaint);
    }
}
