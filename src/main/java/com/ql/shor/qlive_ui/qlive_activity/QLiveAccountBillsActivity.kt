/*
 * Asks the home presenter for the bill types and turns each returned type into one tab page.
 * initData shows the loading dialog and sends the request. getProfitConsumeType closes the dialog
 * and then either shows the empty view or fills the two lists in step and binds them to the pager
 * and tab strip. An error reply only closes the loading dialog.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.ql.shor.R
import com.ql.shor.qlive_util.LineTabs
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveProfitConsumeType
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveBaseFragmentAdapter
import com.ql.shor.qlive_ui.qlive_fragment.QLiveAccountBillFragment
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Coin bills, one tab per bill type the server lists. Each tab is a QLiveAccountBillFragment for
 * that type; with no types the empty view shows instead of the tabs.
 */
class QLiveAccountBillsActivity : QLiveMvpActivity<QLiveHomePresenter>(), QLiveHomeContract.View {

    @BindView(R.id.magic_indicator)
    @JvmField
    var magicIndicator: MagicIndicator? = null

    @BindView(R.id.vp)
    @JvmField
    var viewPager: ViewPager? = null

    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: FrameLayout? = null

    @BindView(R.id.ll_account_bills)
    @JvmField
    var llAccountBills: LinearLayout? = null

    private val mFragments = ArrayList<Fragment>()
    private val mTitles = ArrayList<String>()

    override fun getContentLayout(): Int = R.layout.activity_account_bills

    override fun initViews() {
        setBaseTitle("账单明细")
        hideOtherMenu(true)
        mQLitePresenter = QLiveHomePresenter()
        mQLitePresenter?.attachView(this)
    }

    override fun initData() {
        showQLivePrgDlg()
        mQLitePresenter?.getProfitConsumeType()
    }

    override fun getProfitConsumeType(value: QLiveBaseResponse<ArrayList<QLiveProfitConsumeType>>?) {
        dismissQLiveLoading()
        // A reply that arrives while the screen is closing still closes the dialog but leaves the
        // views alone.
        if (isFinishing || isDestroyed) return
        val types = value?.data
        // A missing reply and an empty type list both lead here, so the tab area is never shown
        // without pages.
        if (types.isNullOrEmpty()) {
            rlNothing?.visibility = View.VISIBLE
            llAccountBills?.visibility = View.GONE
            return
        }
        rlNothing?.visibility = View.GONE
        llAccountBills?.visibility = View.VISIBLE
        // Both lists are cleared so that a repeated reply rebuilds the pages instead of adding to
        // them; entry i of each list belongs to the same type.
        mFragments.clear()
        mTitles.clear()
        for (type in types) {
            // Every page receives the whole type list as well as its own type.
            mFragments.add(QLiveAccountBillFragment.newInstance(types, type))
            mTitles.add(type.name ?: "")
        }
        viewPager?.adapter = QLiveBaseFragmentAdapter(mFragments, mTitles, supportFragmentManager)
        // The limit equals the page count, so no page is torn down when the user switches tabs.
        viewPager?.offscreenPageLimit = mFragments.size
        // The last flag is true only for five titles or fewer: four types pass true, seven pass
        // false.
        LineTabs.bind(this, magicIndicator, viewPager, mTitles, 30.0, mTitles.size <= 5)
    }

    override fun onQLiveErrorCathed(e: Throwable?) {
        dismissQLiveLoading()
    }
}
