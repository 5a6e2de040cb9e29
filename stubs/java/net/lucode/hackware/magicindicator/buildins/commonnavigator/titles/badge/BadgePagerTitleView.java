// Stand-in for MagicIndicator's BadgePagerTitleView: wraps a title view and lays a badge view over it, placed by the
// x/y BadgeRules against the title's text (top-right corner without rules); the badge is dropped on selection when
// autoCancelBadge is on.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;
    private boolean autoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return innerPagerTitleView;
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (this.innerPagerTitleView == innerPagerTitleView) return;
        if (this.innerPagerTitleView != null) removeView((View) this.innerPagerTitleView);
        this.innerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView != null) {
            addView((View) innerPagerTitleView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public View getBadgeView() {
        return badgeView;
    }

    public void setBadgeView(View badgeView) {
        if (this.badgeView == badgeView) return;
        if (this.badgeView != null) removeView(this.badgeView);
        this.badgeView = badgeView;
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setXBadgeRule(BadgeRule xBadgeRule) {
        this.xBadgeRule = xBadgeRule;
        requestLayout();
    }

    public void setYBadgeRule(BadgeRule yBadgeRule) {
        this.yBadgeRule = yBadgeRule;
        requestLayout();
    }

    public boolean isAutoCancelBadge() {
        return autoCancelBadge;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onSelected(index, totalCount);
        if (autoCancelBadge) setBadgeView(null);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onDeselected(index, totalCount);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (badgeView == null || innerPagerTitleView == null) return;
        View inner = (View) innerPagerTitleView;
        // The text's box inside the (centred) title; the whole title when it is not a TextView.
        float contentLeft = inner.getLeft();
        float contentRight = inner.getRight();
        float contentTop = inner.getTop();
        // The library reads these edges from the title's own content getters; this stub measures
        // the TextView's text itself.
        if (inner instanceof TextView) {
            TextView text = (TextView) inner;
            Paint.FontMetrics metrics = text.getPaint().getFontMetrics();
            float textWidth = text.getPaint().measureText(text.getText().toString());
            float textHeight = metrics.descent - metrics.ascent;
            contentLeft = inner.getLeft() + (inner.getWidth() - textWidth) / 2;
            contentRight = contentLeft + textWidth;
            contentTop = inner.getTop() + (inner.getHeight() - textHeight) / 2;
        }
        int x = getWidth() - badgeView.getMeasuredWidth();
        int y = 0;
        // The library places badges by more anchors than these two; here an x rule not on
        // CONTENT_RIGHT, or a y rule not on CONTENT_TOP, leaves the badge at the top-right
        // default.
        if (xBadgeRule != null && xBadgeRule.anchor == BadgeAnchor.CONTENT_RIGHT) {
            x = (int) contentRight + xBadgeRule.offset;
        }
        if (yBadgeRule != null && yBadgeRule.anchor == BadgeAnchor.CONTENT_TOP) {
            y = (int) contentTop + yBadgeRule.offset;
        }
        badgeView.layout(x, y, x + badgeView.getMeasuredWidth(), y + badgeView.getMeasuredHeight());
    }
}
