/*
 * Hosts a score search screen in which a pager of tabs (all results, matches, an optional replay
 * tab, leagues and teams) is fed by one search box. A config switch read in initViews decides
 * whether the replay tab exists, and initIndicator and initFragmxents both rely on it, so it must
 * be set before initData builds the tabs. A search trims the text and pushes it to every fragment
 * at once. Child fragments call back to set the keyword, refill the search box and jump to the
 * match tab with a category filter.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.OnClick
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_interfaces.QLiveMatchScoreTabCallback
import com.ql.shor.qlive_model.qlive_entity.QLiveLiveCategory
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveTabFragmentAdapter
import com.ql.shor.qlive_ui.qlive_fragment.QLiveSearchAllScoreFragment
import com.ql.shor.qlive_ui.qlive_fragment.QLiveSearchMatchScoreFragment
import com.ql.shor.qlive_ui.qlive_fragment.QLiveSearchOtherScoreFragment
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.TextPagerTitleView
import com.ql.shor.qlive_util.ToastUtils
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil
import kotlin.jvm.JvmField
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class QLiveSearchScoreActivity : QLiveMvpActivity<QLiveHomePresenter?>(), QLiveHomeContract.View {

    @BindView(R.id.magic_indicator)
    @JvmField
    var magicIndicator: MagicIndicator? = null

    @BindView(R.id.viewPager)
    @JvmField
    var mViewPager: ViewPager? = null

    @BindView(R.id.et_search)
    @JvmField
    var etSearch: EditText? = null

    /**
     * Position of the selected page, kept in step by the page listener and by title clicks.
     */
    private var mCurrentIndex = 0
    /**
     * Assigned only from the fragment callbacks, not by search(), so a typed search leaves it
     * unchanged.
     */
    var keyword: String = ""
    /**
     * Tab titles; their order and count must match mFragments, since both lists share one index
     * space.
     */
    private val mTitles = ArrayList<QLiveLiveCategory>()
    private val mFragments: MutableList<Fragment> = ArrayList()
    private var mQLiveTabFragmentAdapter: QLiveTabFragmentAdapter? = null
    var mQLiveSearchAllScoreFragment: QLiveSearchAllScoreFragment? = null
    var mQLiveSearchMatchScoreFragment: QLiveSearchMatchScoreFragment? = null
    var mSearchFinishedMatchFragment: QLiveSearchMatchScoreFragment? = null
    var mLeagueMatchFragment: QLiveSearchOtherScoreFragment? = null
    var mTeamFragment: QLiveSearchOtherScoreFragment? = null
    /**
     * Defaults to true and is replaced by the config flag in initViews; it adds or removes the
     * replay tab, which shifts the league and team indices.
     */
    private var isPlaySwitchOpen = true

    override fun getContentLayout(): Int {
        return R.layout.search_score_activity
    }

    override fun initData() {
        initIndicator()
        initFragmxents()
        mQLiveTabFragmentAdapter = QLiveTabFragmentAdapter(
            mFragments,
            mTitles,
            supportFragmentManager,
            this
        )
        // Keeping every page alive lets search() update all fragments, not only the visible one
        // and its neighbours.
        mViewPager?.offscreenPageLimit = mFragments.size
        mViewPager?.adapter = mQLiveTabFragmentAdapter
        mViewPager?.currentItem = mCurrentIndex
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                mCurrentIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }



    override fun initViews() {
        val config = MyUserInstance.getInstance()?.userConfig?.config?.switch_playback_check
        // Only the exact string "1" turns the replay tab on; a null or other value turns it off.
        isPlaySwitchOpen = TextUtils.equals("1",config)
        hideBaseTitle(true)
        //搜索
        etSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(etSearch?.text?.toString() ?: "")
            }
            // Returning false leaves the IME action unconsumed, so default editor handling still
            // runs.
            false
        }
        etSearch?.setOnClickListener {
            // The half second delay gives the view time to react to the click before the keyboard
            // is requested.
            etSearch?.postDelayed({ SoftKeyBoardUtil.showKeyBoard(etSearch) }, 500)
        }


    }

    @OnClick(R.id.tv_cancel, R.id.iv_back_arrow)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_cancel -> {
                // The cancel button searches only when the trimmed text is non-empty. The editor
                // action path below shows a prompt instead of searching on blank input.
                val search = etSearch?.text?.toString()?.trim { it <= ' ' }
                if (!TextUtils.isEmpty(search)) {
                    search(search)
                }
            }
            R.id.iv_back_arrow -> {
                finish()
            }
        }

    }


    /**
     * Builds the pages in the same order as initIndicator builds the titles and wires the
     * callbacks that move the user to the match tab.
     */
    private fun initFragmxents() {
        //全部-----------------------------------------------------------------------------------
        mQLiveSearchAllScoreFragment = QLiveSearchAllScoreFragment()
        mQLiveSearchAllScoreFragment?.setCallback(object : QLiveMatchScoreTabCallback {
            // Tab indices are 0 all, 1 match, 2 replay when the switch is on; with the switch off,
            // index 2 is the league tab and only the page change happens.
            override fun selectedTab(tab: Int) {
                mViewPager?.setCurrentItem(tab)
                if(tab == 1){
                    mQLiveSearchMatchScoreFragment?.updateData(keyword, 0, "","")
                }else if(tab == 2){
                    if(isPlaySwitchOpen){
                        mSearchFinishedMatchFragment?.updateData(keyword, 0, "","")
                    }
                }
            }

            // A null keyword stores "" in the field but passes null on to search(), which trims it
            // before use.
            override fun updateKeyword(keyword: String?) {
                //赋值搜索
                this@QLiveSearchScoreActivity.keyword = keyword?:""
                etSearch?.setText(keyword)
                search(keyword)
            }
        })
        // A second callback of another shape carries a category filter; it requires non-null
        // keyword, category name and match type, and always targets index 1, the match tab.
        mQLiveSearchAllScoreFragment?.setCallback { keyword, categoryId, categoryName, matchType ->

            this@QLiveSearchScoreActivity.keyword = keyword!!
            etSearch?.setText(keyword)
            mViewPager?.setCurrentItem(1)
            mQLiveSearchMatchScoreFragment?.updateData(keyword, categoryId, categoryName!!,matchType!!)

        }
        mFragments.add(mQLiveSearchAllScoreFragment ?: return)
        //比赛---------------------------------------------------------------------------------
        mQLiveSearchMatchScoreFragment = QLiveSearchMatchScoreFragment()
        mFragments.add(mQLiveSearchMatchScoreFragment!!)
        //回放---------------------------------------------------------------------------------
        if(isPlaySwitchOpen){
            mSearchFinishedMatchFragment = QLiveSearchMatchScoreFragment()
            val bundle = Bundle()
            // The "isfinished" argument set to "1" is what sets this second match fragment apart
            // from the plain match tab.
            bundle.putString("isfinished","1")
            mSearchFinishedMatchFragment?.setArguments(bundle)
            mFragments.add(mSearchFinishedMatchFragment ?: return)
        }

//联赛-----------------------------------------------------------------------------------
        mLeagueMatchFragment = QLiveSearchOtherScoreFragment()
        val bundle = Bundle()
        // Type 1 marks the league list and type 2 below marks the team list within the same
        // fragment class.
        bundle.putInt("type",1)
        mLeagueMatchFragment?.setArguments(bundle)
        // Picking a league copies its keyword and category into the match tab, as the all tab's
        // filter callback does.
        mLeagueMatchFragment?.setCallback { keyword, categoryId, categoryName, matchType ->
            this@QLiveSearchScoreActivity.keyword = keyword!!
            etSearch?.setText(keyword)
            mViewPager?.setCurrentItem(1)
            mQLiveSearchMatchScoreFragment?.updateData(keyword, categoryId, categoryName!!,matchType!!)

        }
        mFragments.add(mLeagueMatchFragment ?: return)

        //球队-----------------------------------------------------------------------------------
        mTeamFragment = QLiveSearchOtherScoreFragment()
        val bundle2 = Bundle()
        bundle2.putInt("type",2)
        mTeamFragment?.setArguments(bundle2)
        // Picking a team takes the same route to the match tab as the league callback.
        mTeamFragment?.setCallback{ keyword, categoryId, categoryName, matchType ->
            this@QLiveSearchScoreActivity.keyword = keyword!!
            etSearch?.setText(keyword)
            mViewPager?.setCurrentItem(1)
            mQLiveSearchMatchScoreFragment?.updateData(keyword, categoryId, categoryName!!,matchType!!)

        }
        mFragments.add(mTeamFragment ?: return)


    }


    /**
     * Builds the title list first, because the navigator adapter reads mTitles for its count and
     * labels.
     */
    private fun initIndicator() {

        // With the switch on there are five titles (replay at index 2); with it off there are
        // four, and league moves to index 2.
        mTitles.add(QLiveLiveCategory("全部"))
        mTitles.add(QLiveLiveCategory("比赛"))
        if(isPlaySwitchOpen){
            mTitles.add(QLiveLiveCategory("回放"))
        }
        mTitles.add(QLiveLiveCategory("联赛"))
        mTitles.add(QLiveLiveCategory("球队"))

        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // Exact mode draws the underline at the fixed 22dp width instead of stretching it
                // to the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.setLineWidth(UIUtil.dip2px(context, 22.0).toFloat())
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0).toFloat())
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0).toFloat())
                indicator.setColors(
                    resources.getColor(R.color.color_319CFC)
                )
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val qLiveBackViewPagerTitleView =
                    TextPagerTitleView(context)
                qLiveBackViewPagerTitleView.normalColor = resources.getColor(R.color.color_7F7F7F)
                qLiveBackViewPagerTitleView.selectedColor =
                    resources.getColor(R.color.color_319CFC)// 标题正常和选中颜色
                qLiveBackViewPagerTitleView.setNormalTextSize(15f)
                qLiveBackViewPagerTitleView.setSelectedTextSize(15f)
                qLiveBackViewPagerTitleView.text = mTitles[index].title
                // Setting mCurrentIndex here as well keeps it right even before the page listener
                // fires.
                qLiveBackViewPagerTitleView.setOnClickListener {
                    mViewPager?.setCurrentItem(index)
                    mCurrentIndex = index
                }
                return qLiveBackViewPagerTitleView
            }
        }
        commonNavigator.isAdjustMode = true

        magicIndicator?.navigator = commonNavigator
        // Binding links the indicator to the pager's scroll and selection events so the underline
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager)
    }

    /**
     * Errors from the presenter only hide the loading view; no message is shown.
     */
    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }

    /**
     * Trims the keyword and shows a prompt when the result is empty; otherwise it hides the
     * keyboard and sends the same trimmed text to each fragment that exists.
     */
    fun search(keyword:String?) {
        val trimmedKeyword = keyword?.trim()
        if (TextUtils.equals(trimmedKeyword, "")) {
            ToastUtils.showT("请输入要搜索的内容")
            return
        }
        SoftKeyBoardUtil.hideKeyBoard(etSearch)
        // Turning off focus keeps the keyboard from reopening on its own; tapping the box still
        // runs the click listener in initViews.
        etSearch?.setFocusable(false)
        etSearch?.setFocusableInTouchMode(false)
        mQLiveSearchAllScoreFragment?.search(trimmedKeyword?:"")
        mQLiveSearchMatchScoreFragment?.search(trimmedKeyword?:"")
        // The replay fragment is only created when the switch is on, so checking the switch here
        // again is a second guard.
        mSearchFinishedMatchFragment?.run {
            if(isPlaySwitchOpen){
                search(trimmedKeyword?:"")
            }
        }
        mLeagueMatchFragment?.search(trimmedKeyword?:"")
        mTeamFragment?.search(trimmedKeyword?:"")

    }

}
