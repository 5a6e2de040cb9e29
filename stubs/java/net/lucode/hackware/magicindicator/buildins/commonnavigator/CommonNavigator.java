// Stand-in for MagicIndicator's CommonNavigator: one title view per adapter item in a horizontal row (equal widths in
// adjust mode, otherwise wrapped and scrollable), the selected title marked and the indicator drawn over the row.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean attached;
    private int selected;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private LinearLayout titleRow;
    private HorizontalScrollView scrollView;
    private IPagerIndicator indicator;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (attached) rebuild();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) return;
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        if (attached) rebuild();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (attached) rebuild();
    }

    /** Called by MagicIndicator when this navigator is put into it. */
    public void onAttachToMagicIndicator() {
        attached = true;
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        Context context = getContext();
        titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout content = new FrameLayout(context);
        content.addView(titleRow, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(context, i);
            titleRow.addView(title, adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator != null) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The library gives its indicator computed title positions, not the row itself; this
            // stub hands over the row.
            indicator.setTitleRow(titleRow);
        }
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        titleRow.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (indicator != null) ((View) indicator).invalidate();
                scrollToSelected();
            }
        });
        selected = count == 0 ? 0 : Math.min(selected, count - 1);
        markSelected();
        if (indicator != null) indicator.onPageScrolled(selected, 0f, 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        selected = position;
        markSelected();
        // While the pager is still moving its scroll events place the indicator; when idle it jumps here.
        if (indicator != null && scrollState == ViewPager.SCROLL_STATE_IDLE) indicator.onPageScrolled(position, 0f, 0);
        scrollToSelected();
    }

    public void onPageScrollStateChanged(int state) {
        // The library also passes the scroll state on to the indicator; here it is only kept for
        // onPageSelected.
        scrollState = state;
    }

    private void markSelected() {
        if (titleRow == null) return;
        int count = titleRow.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleRow.getChildAt(i);
            if (i == selected) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    private void scrollToSelected() {
        if (scrollView == null || selected >= titleRow.getChildCount()) return;
        View title = titleRow.getChildAt(selected);
        scrollView.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - scrollView.getWidth() / 2, 0);
    }
}
