/*
 * Builds a MagicIndicator tab strip with one text title per entry of titles and a fixed-width line
 * under the selected one, then ties it to the pager in both directions. Tapping a title sets the
 * pager's current item. ViewPagerHelper feeds the pager's scrolling back to the indicator, so the
 * titles and the line follow swipes.
 */
package com.ql.shor.qlive_util

import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.ql.shor.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** The plain tab strip of text titles over a line indicator, following and switching the pager. */
object LineTabs {

    fun bind(context: Context, indicator: MagicIndicator?, pager: ViewPager?, titles: List<String>,
             lineWidthDp: Double, adjustMode: Boolean) {
        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            // The count is read from titles each time the navigator asks, and the title views
            // index into the same list.
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.setNormalColor(context.resources.getColor(R.color.color_9398B0))
                titleView.setSelectedColor(context.resources.getColor(R.color.theme_bg))
                titleView.textSize = 14f
                titleView.text = titles[index]
                titleView.setOnClickListener { pager?.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val line = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at lineWidthDp whatever the title width; for
                // example, 20 dp on a 3x screen gives a 60 px line, 9 px high.
                line.setMode(LinePagerIndicator.MODE_EXACTLY)
                line.setLineWidth(UIUtil.dip2px(context, lineWidthDp).toFloat())
                line.setLineHeight(UIUtil.dip2px(context, 3.0).toFloat())
                line.setColors(context.resources.getColor(R.color.theme_bg))
                return line
            }
        }
        // With adjustMode the titles share the indicator's width equally instead of sitting in a
        // scrollable row.
        navigator.isAdjustMode = adjustMode
        indicator?.navigator = navigator
        ViewPagerHelper.bind(indicator, pager)
    }
}
