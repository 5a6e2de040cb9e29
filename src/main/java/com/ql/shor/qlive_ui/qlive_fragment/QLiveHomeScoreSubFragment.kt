/*
 * Shows the score pages for one sport category as swipeable tabs under a MagicIndicator strip,
 * with a calendar panel that can be toggled open and closed. initView maps the "type" argument to
 * a sport id and observes a shared filter LiveData. Each filter value resets to the first tab and
 * asks the presenter for sub tabs, and its reply rebuilds the pages, adapter, pager listener and
 * title strip. Titles, beans and page fragments live in three lists that share one index, which
 * the page listener, the calendar code and tab restoring all rely on. The calendar fragment is
 * created the first time it opens and refreshed after that, and a clicked date reloads the visible
 * page and may be saved in the MyUserInstance singleton.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.haibin.calendarview.Calendar
import com.orhanobut.logger.Logger
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpFragment
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_interfaces.QLiveHomeCalendarSelectedCallback
import com.ql.shor.qlive_interfaces.QLiveHomeScoreFlexButtomCallback
import com.ql.shor.qlive_livedata.QLiveScoreFilterLiveData
import com.ql.shor.qlive_model.qlive_entity.QLiveLiveCategory
import com.ql.shor.qlive_model.qlive_entity.QLiveRaceSubTabBean
import com.ql.shor.qlive_model.qlive_entity.QLiveSearchTimeBean
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveTabFragmentAdapter
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class QLiveHomeScoreSubFragment : QLiveMvpFragment<QLiveHomePresenter>(), QLiveHomeContract.View, QLiveHomeCalendarSelectedCallback {

    private var isFirstRequest = true


    /**
     * 0热门
     * 1足球
     * 2篮球
     * 3赛果
     */
    private var mType = 0

    /**
     * Rebuilt by every initChild, and null until the first non-empty sub tab list arrives or while
     * the fragment has no context.
     */
    private var mAdapter: QLiveTabFragmentAdapter? = null

    /**
     * Page fragments, kept at the same index as mTitles and mQLiveRaceSubTabBeanArr; cleared and
     * refilled on each rebuild.
     */
    private val mFragments: MutableList<Fragment> = mutableListOf()

    @BindView(R.id.magic_indicator)
    @JvmField var magicIndicator: MagicIndicator?=null

    @BindView(R.id.viewPager) @JvmField
    var mViewPager: ViewPager? = null

    @BindView(R.id.ll_calendar) @JvmField
    var mLLcalendar:CardView?=null

    @BindView(R.id.iv_calendar) @JvmField
    var mIvCalendar:ImageView?=null

    @BindView(R.id.fl_calendar) @JvmField
    var mFlcalendar: FrameLayout? = null

    /**
     * Tab captions, read by the navigator adapter for its count and title views.
     */
    val mTitles = ArrayList<QLiveLiveCategory>()

    /**
     * Index of the selected page, set by onPageSelected and reset to 0 on every filter change; it
     * chooses the bean handed to the calendar and the page restored after a rebuild.
     */
    private var mCurrentTab = 0
    /**
     * Caption of the last selected tab; initTab keeps mCurrentTab after a rebuild only while the
     * caption at that index still equals this value, otherwise it falls back to tab 0.
     */
    var mCurrentTitle = ""

    /**
     * Entries may be null because the first one is mQLiveRaceSubTabBean; an empty list means no
     * tabs have been built, which onResume checks.
     */
    private val mQLiveRaceSubTabBeanArr = ArrayList<QLiveRaceSubTabBean?>()

    /**
     * The "全部" bean built once in initView and reused as the first page of every rebuild.
     */
    var mQLiveRaceSubTabBean:QLiveRaceSubTabBean? = null

    /**
     * Sport id passed to the presenter: 1 for FOOTBALL, 2 for BASKETBALL, 0 for HOT, MATCH_RESULT
     * and any other type.
     */
    var mSportId = 0

    /**
     * Null until the calendar is first opened; once set, each page change pushes the new tab's
     * data into it.
     */
    var mQLiveHomeCalendarFragment:QLiveHomeCalendarFragment? = null
    /**     * 底部选项按钮回传     */
    var mHomeScoreFlexButtomCallback: QLiveHomeScoreFlexButtomCallback? = null


    override fun getLayoutId(): Int = R.layout.fragment_home_score_sub

    override fun initView(view: View) {
        // Without a "type" argument mType stays 0, the HOT value.
        arguments?.let { mType = it.getInt("type") }

        // The presenter is attached here, before the observer below can trigger the first request.
        presenter = QLiveHomePresenter().also { it.attachView(this) }
        // The calendar card toggles the panel and swaps the icon to match; only opening calls
        // showCalendarView, which creates or refreshes the calendar.
        mLLcalendar?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if(mFlcalendar?.visibility==View.VISIBLE)
                {
                    mFlcalendar?.visibility = View.GONE
                    mIvCalendar?.setBackgroundResource(R.mipmap.flag_calendar)
                    return
                }
                mFlcalendar?.visibility = View.VISIBLE
                showCalendarView()
                mIvCalendar?.setBackgroundResource(R.mipmap.flag_calendar_selected)
            }
        })
        when(mType){
            HOT ->{//热门
                mSportId = 0
            }
            FOOTBALL ->{//足球
                mSportId = 1
            }
            BASKETBALL->{//篮球
                mSportId = 2
            }
            MATCH_RESULT ->{//赛果
                mSportId = 0
            }
        }
        // Example: FOOTBALL gives a "全部" bean with type 1 and DataBean(1, 0).
        mQLiveRaceSubTabBean = QLiveRaceSubTabBean("全部",mType, QLiveRaceSubTabBean.DataBean(mSportId,0))


        isFirstRequest = false
        // With this fragment as owner, LiveData delivers the latest value once the fragment is
        // active and then every later change; each delivery stores the filter, goes back to tab 0
        // and requests the sub tabs again.
        QLiveScoreFilterLiveData.getInstance().getIsFc().observe(this,Observer<String?>{ isFc->
            Logger.e("getdata  getRaceSubTab scSub fc change  $isFc  ${this.isFc}")
            this.isFc = isFc
            mCurrentTab = 0
            (presenter as QLiveHomePresenter?)?.getRaceSubTab(mSportId, mType, isFc)
        })
    }

    /**
     * A null or empty reply leaves the tabs already built in place.
     */
    override fun getRaceSubTab(data: ArrayList<QLiveRaceSubTabBean>?) {
        data?.let{
            if(it.size>0)
                initChild(it)
        }
    }




    /**
     * Last filter value, empty until the LiveData delivers one; onResume's retry sends it again.
     */
    private var isFc: String? = ""

    /**
     * Builds the pages in a fixed order: "全部", then "热门" only for MATCH_RESULT, then the server
     * items. Example: MATCH_RESULT with three server items gives five tabs, and index 1 in all
     * three lists is "热门".
     */
    private fun initChild(data: ArrayList<QLiveRaceSubTabBean>) {
        mTitles.clear()
        mQLiveRaceSubTabBeanArr.clear()
        mFragments.clear()
        // 全部
        mTitles.add(QLiveLiveCategory("全部"))
        mQLiveRaceSubTabBeanArr.add(mQLiveRaceSubTabBean)
        mFragments.add(QLiveScoreFragment.newInstance(mQLiveRaceSubTabBean))
        //添加热门tab
        if (mType == MATCH_RESULT) {
            val bean = QLiveRaceSubTabBean("热门",mType, QLiveRaceSubTabBean.DataBean(0,0))
            mTitles.add(QLiveLiveCategory("热门"))
            mQLiveRaceSubTabBeanArr.add(bean)
            mFragments.add(QLiveScoreFragment.newInstance(bean))
        }

        for (item in data) {
            // Each server item is given this fragment's type before its page is made.
            item.type = mType

            mTitles.add(QLiveLiveCategory(item.name))
            mFragments.add(QLiveScoreFragment.newInstance(item))
            mQLiveRaceSubTabBeanArr.add(item)
        }


        // Pages get the bottom-button callback set at the moment of this rebuild; a later
        // setCallback reaches only pages built after it.
        for (fragment in mFragments) {
            if(fragment is QLiveScoreFragment)
                (fragment as QLiveScoreFragment).setCallback(this.mHomeScoreFlexButtomCallback)
        }

        // childFragmentManager is used because the pages are nested inside this fragment.
        mAdapter = context?.let { QLiveTabFragmentAdapter(mFragments, mTitles, childFragmentManager, it) }

        // ViewPager treats any limit below 1 as 1, so one neighbour on each side is still kept.
        mViewPager?.offscreenPageLimit = 0
        // Drops the previous build's listeners, ViewPagerHelper.bind's included, so they do not pile up.
        mViewPager?.clearOnPageChangeListeners()
        mViewPager?.adapter= mAdapter
        mViewPager?.addOnPageChangeListener(object:ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Sends the chosen tab's DataBean and sport id to the calendar once it exists; tabs
            // whose bean or data is null are passed over.
            override fun onPageSelected(position: Int) {
                mCurrentTab = position
                if(mQLiveHomeCalendarFragment!=null&&mQLiveRaceSubTabBeanArr!=null&&mQLiveRaceSubTabBeanArr.size>0)
                {
                    var subBean = mQLiveRaceSubTabBeanArr[mCurrentTab]
                    val data = subBean?.data
                    if (data != null) {
                        mQLiveHomeCalendarFragment?.loadData(data, data.sportId)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        // Runs after the adapter is set, because initTab binds the indicator to this pager and
        // selects a page on it.
        initTab()



    }

    private fun initTab() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws a fixed 26dp line with 3dp rounded ends, whatever the title
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 26.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(resources.getColor(R.color.home_selected_color))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.layout_pager_title_score)
                val titleView = commonPagerTitleView.findViewById<TextView>(R.id.tv_title)
                titleView.text = mTitles[index].title
                commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

                    }

                    // Records the caption for restoring and shows the selected title at 16sp
                    // against 15sp for the others.
                    override fun onSelected(index: Int, totalCount: Int) {
                        mCurrentTitle = mTitles[index].title ?: ""
                        titleView.setTextColor(resources.getColor(R.color.home_selected_color))
                        titleView.textSize = 16f
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleView.setTextColor(resources.getColor(R.color.color_333333))
                        titleView.textSize = 15f
                    }
                })
                // Tapping a title moves the pager, and the bound indicator follows.
                commonPagerTitleView.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(v: View) {
                        mViewPager?.currentItem = index
                    }
                })

                return commonPagerTitleView
            }
        })
        magicIndicator?.navigator = commonNavigator

        // Binding makes pager scrolls and page changes drive the strip.
        ViewPagerHelper.bind(magicIndicator, mViewPager)

        // Example: if tab 2 was "英超" and the rebuilt list still has "英超" at index 2, tab 2 stays
        // selected; if the list is shorter or the caption differs, tab 0 is shown.
        if (mTitles.size > mCurrentTab && mTitles[mCurrentTab] != null && TextUtils.equals(mCurrentTitle, mTitles[mCurrentTab].title)) {
            mViewPager?.currentItem = mCurrentTab
        } else {
            mCurrentTab = 0
            mViewPager?.currentItem = mCurrentTab
        }

    }


    /**     * 日历选中日期     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        // Only user clicks act here; dates selected without a click are ignored.
        if(isClick)
        {

            // Toggles the panel in the same way as the card, but opening from here does not
            // refresh the calendar.
            if(mFlcalendar?.visibility==View.VISIBLE)
            {
                mFlcalendar?.visibility = View.GONE
                mIvCalendar?.setBackgroundResource(R.mipmap.flag_calendar)
            }else{
                mFlcalendar?.visibility = View.VISIBLE
                mIvCalendar?.setBackgroundResource(R.mipmap.flag_calendar_selected)
            }


            // The cast holds because initChild only adds QLiveScoreFragment pages. The adapter gives
            // the page it shows, which after a rebuild is the old page it re-attached by tag.
            if(mFragments!=null&&mFragments.size> (mViewPager?.currentItem?:0))
            {
                val scoreFragment = mAdapter?.instantiateItem(mViewPager?:return, mViewPager?.currentItem?:return) as QLiveScoreFragment
                // The visible page reloads for the clicked day's upTime.
                scoreFragment.onTimeChange(calendar.upTime)
            }

            // Saves the date only when upTime has at least six characters and a "-", and scheme
            // has "场" with some text before it.
            if(calendar.upTime!=null&&!TextUtils.isEmpty(calendar.upTime)&&calendar.upTime.length>=6&&calendar.scheme!=null&&!TextUtils.isEmpty(calendar.scheme)&& calendar.upTime.contains("-")&& calendar.scheme.length>0&&calendar.scheme.contains("场")&&
                !TextUtils.isEmpty(calendar.scheme.subSequence(0,calendar.scheme.indexOf("场")).toString()))
            {

                // betTime is upTime without its first five characters; count is the text of scheme
                // before "场", so "12场" gives 12.
                val betTime = calendar.upTime.substring(5,calendar.upTime.length)
                val upTime = calendar.upTime
                val count = calendar.scheme.substring(0,calendar.scheme.indexOf("场"))
                val bean = QLiveSearchTimeBean(betTime,upTime,count.toInt(),true)
                MyUserInstance.getInstance()?.selectSearchTimeBean = bean
            }
        }

    }

    /**     * 展示日历     */
    private fun showCalendarView() {
        // Requires mCurrentTab to be inside the bean list. It first copies the visible page's
        // selectDate into the singleton, so the calendar opens on that page's date.
        mQLiveRaceSubTabBeanArr?.let { beansArray->
            if(beansArray.size>=mCurrentTab+1){
                var bean = beansArray[mCurrentTab]
                mFragments?.let{fragments->
                    if(fragments.size>(mViewPager?.currentItem?:0)){
                        MyUserInstance.getInstance()?.let{
                            it.selectSearchTimeBean = (mAdapter?.instantiateItem(mViewPager?:return, mViewPager?.currentItem?:return) as QLiveScoreFragment).selectDate
                        }
                    }
                }
                // The first open creates the calendar with the current tab's bean and adds it to
                // fl_calendar. commitAllowingStateLoss lets the add go ahead after state has been
                // saved, and the return skips the update because newInstance already has the bean.
                if(mQLiveHomeCalendarFragment==null)
                {
                    mQLiveHomeCalendarFragment = QLiveHomeCalendarFragment.newInstance(bean)
                    mQLiveHomeCalendarFragment?.setCallBack(this)
                    var trans = childFragmentManager.beginTransaction()
                    mQLiveHomeCalendarFragment?.let {calendar->
                        trans.add(R.id.fl_calendar, calendar).commitAllowingStateLoss()
                    }
                    return
                }
                bean?.data
                // Later opens refresh the existing calendar with the current tab's bean.
                mQLiveHomeCalendarFragment?.updateSubTabData(bean)

            }
        }


    }

    companion object {
        /**
         * Values of the "type" argument and of mType; they decide mSportId and whether the "热门"
         * tab is added.
         */
        val HOT = 0
        val FOOTBALL = 1
        val BASKETBALL = 2
        val MATCH_RESULT = 3


        /**
         * The type is stored under "type", the key initView reads back.
         */
        fun newInstance(type:Int):QLiveHomeScoreSubFragment{
            var fragment = QLiveHomeScoreSubFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**     * 网络请求异常处理     */
    override fun onQLiveErrorCathed(throwable: Throwable?) {
        // Hides the loading indicator and shows the throwable's message as a toast.
        dismissQLiveLoading()
        /*网络请求异常处理*/
        ToastUtils.showT(throwable?.message)
    }

    /**
     * Requests the sub tabs again only while none have been built, for example after an empty
     * result. mQLiveRaceSubTabBean being set means initView has run.
     */
    override fun onResume() {
        super.onResume()
        mQLiveRaceSubTabBean?.let{
            if(mQLiveRaceSubTabBeanArr.isEmpty())
            {
                Logger.e("getdata  getRaceSubTab scSub onResume")
                (presenter as QLiveHomePresenter?)?.getRaceSubTab(mSportId, mType, isFc)
            }
        }
        /*重新远程获取数据*/
    }

    /**
     * Only stores the callback; pages receive it on the next initChild.
     */
    fun setCallback(callback: QLiveHomeScoreFlexButtomCallback?) {
        this.mHomeScoreFlexButtomCallback = callback
    }


}
