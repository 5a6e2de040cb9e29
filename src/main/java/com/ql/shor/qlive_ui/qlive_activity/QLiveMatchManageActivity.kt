/*
 * Builds a fixed two-page tab screen in initData. The pages are QLivePreMatchFragment 0 and 1,
 * paired by position with the two titles, and each page loads its own data.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.ql.shor.R
import com.ql.shor.qlive_util.LineTabs
import com.ql.shor.common.QLiveBase2Activity
import com.ql.shor.qlive_ui.qlive_adapter.QLiveBaseFragmentAdapter
import com.ql.shor.qlive_ui.qlive_fragment.QLivePreMatchFragment
import net.lucode.hackware.magicindicator.MagicIndicator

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
    /**
     * Order matters: title 0 labels page 0 and title 1 labels page 1.
     */
    private val mTitles = arrayListOf("未完赛", "已完赛")

    override fun getContentLayout(): Int = R.layout.activity_match_manage

    override fun initData() {
        setBaseTitle("关注的比赛")
        hideOtherMenu(true)
        // The empty view is always hidden here; an empty list is left to the pages to handle.
        rlNothing?.visibility = View.GONE
        mFragments.add(QLivePreMatchFragment.newInstance(0))
        mFragments.add(QLivePreMatchFragment.newInstance(1))
        mViewPager?.adapter = QLiveBaseFragmentAdapter(mFragments, mTitles, supportFragmentManager)
        // A limit of two keeps both pages alive while the user switches between them.
        mViewPager?.offscreenPageLimit = mFragments.size
        // The flag is passed as true, the same value the bills screen passes for five tabs or
        // fewer.
        LineTabs.bind(this, magicIndicator, mViewPager, mTitles, 30.0, true)
    }
}
