package com.ql.shor.qlive_ui.qlive_activity

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.ql.shor.R
import com.ql.shor.common.QLiveBase2Activity
import com.ql.shor.qlive_ui.qlive_adapter.QLiveBaseFragmentAdapter
import com.ql.shor.qlive_ui.qlive_fragment.QLivePreMatchFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Followed matches, in two tabs: those not finished yet (QLivePreMatchFragment type 0) and the
 * finished ones (type 1). Each page lists, pages and unfollows on its own.
 */
class QLiveMatchManageActivity : QLiveBase2Activity() {

    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: RelativeLayout? = null

    @BindView(R.id.viewPager)
    @JvmField
    var mViewPager: ViewPager? = null

    @BindView(R.id.magic_indicator)
    @JvmField
    var magicIndicator: MagicIndicator? = null

    private val mFragments = ArrayList<Fragment>()
    private val mTitles = arrayListOf("未完赛", "已完赛")

    override fun getContentLayout(): Int = R.layout.activity_match_manage

    override fun initData() {
        setBaseTitle("关注的比赛")
        hideOtherMenu(true)
        rlNothing?.visibility = View.GONE
        mFragments.add(QLivePreMatchFragment.newInstance(0))
        mFragments.add(QLivePreMatchFragment.newInstance(1))
        mViewPager?.adapter = QLiveBaseFragmentAdapter(mFragments, mTitles, supportFragmentManager)
        mViewPager?.offscreenPageLimit = mFragments.size
        val navigator = CommonNavigator(this)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mTitles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.setNormalColor(context.resources.getColor(R.color.color_9398B0))
                titleView.setSelectedColor(context.resources.getColor(R.color.theme_bg))
                titleView.textSize = 14f
                titleView.text = mTitles[index]
                titleView.setOnClickListener { mViewPager?.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.setLineWidth(UIUtil.dip2px(context, 30.0).toFloat())
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0).toFloat())
                indicator.setColors(context.resources.getColor(R.color.theme_bg))
                return indicator
            }
        }
        navigator.isAdjustMode = true
        magicIndicator?.navigator = navigator
        ViewPagerHelper.bind(magicIndicator, mViewPager)
    }
}
