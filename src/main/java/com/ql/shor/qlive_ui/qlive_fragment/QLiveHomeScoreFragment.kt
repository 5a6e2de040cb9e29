/*
 * A score screen in which a radio group of sport categories switches between five child fragments
 * shown in the R.id.fl_content container. An "all / fc" strip posts a filter flag through
 * QLiveScoreFilterLiveData, and a search item opens QLiveSearchScoreActivity. initView has to run
 * before any radio change, because it builds mFragments and installs the listener that indexes
 * into it. Each child fragment is added once and afterwards only hidden or shown, so it keeps its
 * state. Sub fragments report through a callback that toggles the filter bar mLlFlex.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.OnClick
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpFragment
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_eventbus.QLiveLoginChangeBus
import com.ql.shor.qlive_livedata.QLiveScoreFilterLiveData
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_activity.QLiveSearchScoreActivity
import com.ql.shor.qlive_util.MyUserInstance
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the home contract view, and the only contract callback it overrides here closes the
 * loading indicator on error.
 */
class QLiveHomeScoreFragment : QLiveMvpFragment<QLiveHomePresenter>(), QLiveHomeContract.View {

    @BindView(R.id.rg_sport)
    @JvmField
    var rgSport1: RadioGroup? = null

    @BindView(R.id.btn_hot)
    @JvmField
    var btn_hot1: RadioButton? = null

    @BindView(R.id.btn_football)
    @JvmField
    var btn_football1:RadioButton? = null

    @BindView(R.id.btn_basketball)
    @JvmField
    var btn_basketball1:RadioButton? = null

    @BindView(R.id.btn_match_result)
    @JvmField
    var btn_match_result1:RadioButton? = null

    @BindView(R.id.btn_follow)
    @JvmField
    var btn_follow1:RadioButton? = null

    @BindView(R.id.ll_all)
    @JvmField
    var mLLall: LinearLayout? = null

    @BindView(R.id.ll_fc)
    @JvmField
    var mLLfc: LinearLayout? = null

    @BindView(R.id.ll_search)
    @JvmField
    var mLLsearch:LinearLayout? = null

    @BindView(R.id.iv_all)
    @JvmField
    var mIVall:ImageView? = null

    @BindView(R.id.iv_fc)
    @JvmField
    var mIVfc:ImageView? = null

    @BindView(R.id.iv_search)
    @JvmField
    var mIVsearch:ImageView? = null

    @BindView(R.id.tv_all)
    @JvmField
    var mTVall:TextView? = null

    @BindView(R.id.tv_fc)
    @JvmField
    var mTVfc:TextView? = null

    @BindView(R.id.tv_search)
    @JvmField
    var mTVsearch:TextView? = null

    /**
     * Filter bar whose visibility is set by the sub fragment callbacks and hidden by the follow
     * tab.
     */
    @BindView(R.id.ll_flex)
    @JvmField
    var mLlFlex: LinearLayout? = null

    /**
     * Tab codes passed to selectTab to choose which of the three filter items gets the selected
     * styling.
     */
    companion object {
        private val ALL = 0
        private val FC = 1
        private val SEARCH = 2
    }


    /**
     * The order matters: indices 0 to 4 are hot, football, basketball, match result and follow,
     * and the radio listener depends on it. The list is empty until initFragments runs.
     */
    private val mFragments: MutableList<Fragment> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_score
    }

    override fun initView(view: View) {
        // TextUtils.equals accepts null, so a missing user, config or switch value leaves the
        // match result button hidden.
        if (TextUtils.equals("1",MyUserInstance.getInstance()?.userConfig?.config?.switch_playback_check)){
            btn_match_result1?.visibility = View.VISIBLE
        }else{
            btn_match_result1?.visibility = View.GONE
        }

        // initView may run again when the view is recreated while this fragment instance lives on,
        // and EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The list is empty only on the first initView of this instance. Fragments the child
        // manager restored from saved state are removed here so they don't stack under the freshly
        // created ones.
        if (mFragments.size == 0) {
            val restored = childFragmentManager.beginTransaction()
            for (f in childFragmentManager.fragments) {
                restored.remove(f)
            }
            restored.commit()
            initFragments()
        }
        // Checking a button maps its id to a list index; for example, btn_basketball selects
        // mFragments[2].
        rgSport1?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.btn_hot -> {
                    addFragment(mFragments[0])
                }
                R.id.btn_football -> {
                    addFragment(mFragments[1])
                }
                R.id.btn_basketball -> {
                    addFragment(mFragments[2])
                }
                R.id.btn_match_result->{
                    addFragment(mFragments[3])
                }
                R.id.btn_follow -> {
                    // The follow fragment is not a QLiveHomeScoreSubFragment and gets no callback,
                    // so the filter bar is hidden here by hand.
                    mLlFlex?.visibility = View.GONE
                    addFragment(mFragments[4])
                }
                else -> {
                }
            }
        }

    }

    @OnClick(R.id.ll_all,R.id.ll_fc,R.id.ll_search)
    fun onClick(view: View){
        // Returns early when isFastClick reports true, so a quick second tap is ignored.
        if (isFastClick()){
            return
        }

        when(view.id){
            R.id.ll_all->{
                selectTab(ALL)
                // postValue hands the value to the main thread later, so observers see "0" for all
                // and "1" for fc after this method returns.
                QLiveScoreFilterLiveData.getInstance().isFc.postValue("0")
            }
            R.id.ll_fc->{
                selectTab(FC)
                QLiveScoreFilterLiveData.getInstance().isFc.postValue("1")
            }
            R.id.ll_search->{
                startActivity(Intent(activity,QLiveSearchScoreActivity::class.java))
            }
        }
    }

    override fun onDestroy() {
        // This pairs with the register in initView. Because it happens in onDestroy and not
        // onDestroyView, the registration outlives view recreation, which is why initView checks
        // isRegistered.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initFragments() {
        mFragments.add(QLiveHomeScoreSubFragment.newInstance(QLiveHomeScoreSubFragment.HOT))
        mFragments.add(QLiveHomeScoreSubFragment.newInstance(QLiveHomeScoreSubFragment.FOOTBALL))
        mFragments.add(QLiveHomeScoreSubFragment.newInstance(QLiveHomeScoreSubFragment.BASKETBALL))
        mFragments.add(QLiveHomeScoreSubFragment.newInstance(QLiveHomeScoreSubFragment.MATCH_RESULT))
        mFragments.add(QLiveFllowFragment())
        // Adding the hot fragment at once lets content appear before the user touches the radio
        // group.
        addFragment(mFragments[0])
        for (fragment in mFragments) {
            if (fragment is QLiveHomeScoreSubFragment) {
                // Show or hide the filter bar as the sub fragment reports
                fragment.setCallback { isStartRunning ->
                    if (isStartRunning && mLlFlex?.visibility == View.GONE) {
                        // The visibility checks avoid redundant sets: true shows the bar only if
                        // it is gone, and false hides it only if it is visible.
                        mLlFlex?.visibility = View.VISIBLE
                    }
                    if (!isStartRunning && mLlFlex?.visibility == View.VISIBLE) {
                        mLlFlex?.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun addFragment(tabFragment: Fragment?) {
        if (tabFragment == null) return
        // An added fragment only needs showing. Otherwise the others are hidden first, because a
        // newly added fragment is visible and would overlap them.
        if (tabFragment.isAdded) {
            showFragment(tabFragment)
            return
        }
        hideElseFragment(tabFragment)
        childFragmentManager.beginTransaction().add(R.id.fl_content, tabFragment).commit()
    }

    private fun showFragment(fragment: Fragment?) {
        hideElseFragment(fragment)
        val transaction = childFragmentManager.beginTransaction()
        // The hide transaction is already committed before this check, so the hides are queued
        // ahead of the show.
        if (fragment == null) return
        transaction.show(fragment).commit()
    }

    private fun hideElseFragment(fragment: Fragment?) {
        val transaction = childFragmentManager.beginTransaction()
        for (i in mFragments.indices) {
            val f = mFragments[i]
            // This skips the target fragment and any fragment not yet added, since hide applies
            // only to added fragments. With a null target nothing is hidden, and an empty
            // transaction is committed.
            if (fragment != f && fragment != null && f.isAdded) {
                transaction.hide(f)
            }
        }
        transaction.commit()
    }

    /**
     * Checking a button fires the radio listener, which swaps the fragment. An index of 1 selects
     * football, 2 selects basketball, and any other value does nothing.
     */
    fun changeRadioGroup(index:Int) {
        when(index){
            1 -> rgSport1?.check(R.id.btn_football)
            2 -> rgSport1?.check(R.id.btn_basketball)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginChange(message: QLiveLoginChangeBus) {
    }

    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }

    /**
     * Only one of the three items gets the rounded white background, the selected text colour and
     * the selected icon, and the other two are reset. For example, FC highlights ll_fc and clears
     * ll_all and ll_search. Values other than the three codes change nothing.
     */
    private fun selectTab(tab:Int){
        if (tab == ALL){
            mLLall?.setBackgroundResource(R.drawable.shape_corner_white_20)
            mLLfc?.setBackgroundResource(R.color.transparent)
            mLLsearch?.setBackgroundResource(R.color.transparent)
            mTVall?.setTextColor(resources.getColor(R.color.match_tab_selected_color))
            mTVfc?.setTextColor(resources.getColor(R.color.white))
            mTVsearch?.setTextColor(resources.getColor(R.color.white))
            mIVall?.setBackgroundResource(R.mipmap.flag_all_match_selected)
            mIVfc?.setBackgroundResource(R.mipmap.flag_fc_match)
            mIVsearch?.setBackgroundResource(R.mipmap.flag_search_match)

        }else if (tab == FC){
            mLLall?.setBackgroundResource(R.color.transparent)
            mLLfc?.setBackgroundResource(R.drawable.shape_corner_white_20)
            mLLsearch?.setBackgroundResource(R.color.transparent)
            mTVall?.setTextColor(resources.getColor(R.color.white))
            mTVfc?.setTextColor(resources.getColor(R.color.match_tab_selected_color))
            mTVsearch?.setTextColor(resources.getColor(R.color.white))
            mIVall?.setBackgroundResource(R.mipmap.flag_all_match)
            mIVfc?.setBackgroundResource(R.mipmap.flag_fc_match_selected)
            mIVsearch?.setBackgroundResource(R.mipmap.flag_search_match)
        }else if (tab == SEARCH){
            mLLall?.setBackgroundResource(R.color.transparent)
            mLLfc?.setBackgroundResource(R.color.transparent)
            mLLsearch?.setBackgroundResource(R.drawable.shape_corner_white_20)
            mTVall?.setTextColor(resources.getColor(R.color.white))
            mTVfc?.setTextColor(resources.getColor(R.color.white))
            mTVsearch?.setTextColor(resources.getColor(R.color.match_tab_selected_color))
            mIVall?.setBackgroundResource(R.mipmap.flag_all_match)
            mIVfc?.setBackgroundResource(R.mipmap.flag_fc_match)
            mIVsearch?.setBackgroundResource(R.mipmap.flag_search_match_selected)
        }
    }
}
