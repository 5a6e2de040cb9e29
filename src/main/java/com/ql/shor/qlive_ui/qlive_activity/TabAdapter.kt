/*
 * Builds the MagicIndicator tab strip for the match room from a nullable category list: getCount
 * sizes the strip, getTitleView makes one tappable title per category and getIndicator draws the
 * shared underline. Titles and pager stay in step only through the activity, whose viewPager a tap
 * moves and whose unread private-message count decides the badge at the moment a title is built.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveLiveCategory
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

/**
 * Tabs of the match room. Each title is a BadgePagerTitleView around a SimplePagerTitleView; the
 * "私聊" tab carries a red-dot ImageView badge while the room counts unread private messages.
 * A tap moves the room's pager to that tab.
 */
class TabAdapter(private val b: ArrayList<QLiveLiveCategory>?, private val activity: QLiveMatchInfoActivity) : CommonNavigatorAdapter() {

    /**
     * A null category list yields an empty strip instead of failing.
     */
    override fun getCount(): Int = b?.size ?: 0

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val badgePagerTitleView = BadgePagerTitleView(context)
        val titleView = SimplePagerTitleView(context)
        // A missing list or a null title falls back to an empty string, which never matches the
        // private-chat label below.
        val title = b?.get(index)?.title ?: ""
        titleView.text = title
        titleView.textSize = 14f
        titleView.setNormalColor(context.resources.getColor(R.color.color_9398B0))
        titleView.setSelectedColor(context.resources.getColor(R.color.theme_bg))
        // The safe call makes a tap do nothing while the activity has no pager.
        titleView.setOnClickListener { activity.viewPager?.currentItem = index }
        badgePagerTitleView.setInnerPagerTitleView(titleView)
        // The count is read only when this title view is built, so a later change shows only after
        // the titles are built again.
        if (TextUtils.equals("私聊", title) && activity.unReadPrivateMsgCount > 0) {
            val badge = ImageView(context)
            badge.setImageResource(R.drawable.shape_red)
            val size = UIUtil.dip2px(context, 6.0)
            badge.layoutParams = android.view.ViewGroup.LayoutParams(size, size)
            badgePagerTitleView.setBadgeView(badge)
            // The 6 dp dot is anchored to the right edge of the text and pulled 6 dp back toward
            // it, with its top level with the text top.
            badgePagerTitleView.setXBadgeRule(BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6.0)))
            badgePagerTitleView.setYBadgeRule(BadgeRule(BadgeAnchor.CONTENT_TOP, 0))
            // Without this the library would clear the dot as soon as the tab is selected, while
            // messages may still be unread.
            badgePagerTitleView.setAutoCancelBadge(false)
        }
        return badgePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // Exact mode keeps the line at 20 dp whatever the title width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
        indicator.setLineWidth(UIUtil.dip2px(context, 20.0).toFloat())
        indicator.setLineHeight(UIUtil.dip2px(context, 3.0).toFloat())
        indicator.setRoundRadius(UIUtil.dip2px(context, 2.0).toFloat())
        indicator.setColors(context.resources.getColor(R.color.theme_bg))
        return indicator
    }
}
