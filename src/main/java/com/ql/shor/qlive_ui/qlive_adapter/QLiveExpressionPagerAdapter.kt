/*
 * Gives a ViewPager a fixed list of prebuilt expression pages. Each page is attached when the
 * pager creates its position and detached when it is destroyed. The view itself is the key that
 * isViewFromObject matches.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.view.View

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 *  desc   : 表情滑动 adapter
 */
class QLiveExpressionPagerAdapter(views: List<View>) : PagerAdapter() {

    private val views:List<View> = views

    override fun getCount(): Int {
        return views.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: View, position: Int, `object`: Any) {
        (container as ViewPager).removeView(views[position])
    }

    override fun instantiateItem(container: View, position: Int): Any {
        (container as ViewPager).addView(views[position])
        return views[position]
    }
}
