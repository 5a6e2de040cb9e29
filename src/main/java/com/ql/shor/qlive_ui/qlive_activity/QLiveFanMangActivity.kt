/*
 * Shows a paged fan list in a RecyclerView inside a pull-to-refresh layout. initViews creates and
 * attaches the presenter, then sets refresh and load-more listeners that change page and call
 * initData, which asks getFans for that page. Results come back through setAttentUser, which
 * replaces or extends allLists and builds the adapter on the first non-empty page.
 * onQLiveErrorCathed and showMgs stop the spinners when a request fails.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.ql.lib.utils.DipPxUtils
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_model.qlive_entity.QLiveAttentUser
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveAttendUserAdatper
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.SpacesItemDecoration
import com.ql.shor.qlive_util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.jvm.JvmField

class QLiveFanMangActivity :
    QLiveMvpActivity<QLiveHomePresenter>(), QLiveHomeContract.View {
    @BindView(R.id.rv_follow)
    @JvmField
    var rvFollow: RecyclerView? = null

    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: RelativeLayout? = null

    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: RefreshLayout? = null

    /**
     * Stays null until setAttentUser gets its first non-empty page; after that it is only
     * notified.
     */
    var followAdapter: QLiveAttendUserAdatper? = null

    /**
     * One-based number of the page last requested; moved back after an error or an empty page so
     * the next load-more asks for it again.
     */
    var page = 1
    /**
     * Rows gathered across all loaded pages; cleared on refresh and when page 1 arrives.
     */
    var allLists = mutableListOf<QLiveAttentUser>()

    override fun getContentLayout(): Int {
        return R.layout.activity_user_fan_mang
    }

    override fun initData() {
        mQLitePresenter?.getFans(page)
    }

    override fun initViews() {
        setBaseTitle("粉丝管理")
        mQLitePresenter = QLiveHomePresenter()
        mQLitePresenter.attachView(this)
        // The empty view shows from the start and is hidden only by a non-empty result.
        rlNothing?.visibility = View.VISIBLE
        refreshLayout?.setOnLoadMoreListener {
            // Example: page 1 is loaded, so load-more requests page 2; if that fails,
            // onQLiveErrorCathed sets page back to 1.
            page++
            initData()
        }
        refreshLayout?.setOnRefreshListener {
            page = 1
            allLists.clear()
            // Notifies right away so old rows are not shown while the new request runs.
            followAdapter?.notifyDataSetChanged()
            // Turns load-more back on, since an empty later page turns it off.
            it.setEnableLoadMore(true)
            initData()
        }
    }

    override fun onDestroy() {
        HttpUtils.getInstance().cancelByTag("attentAnchor")
        super.onDestroy()
    }

    override fun onQLiveErrorCathed(throwable: Throwable?) {
        // Takes back the load-more increment; page never drops below 1.
        if (page > 1) {
            page--
        }
        // Finishes both, since either spinner may be running.
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        dismissQLiveLoading()
    }

    override fun setAttentUser(bean: ArrayList<QLiveAttentUser>?) {
        if (page == 1) {
            refreshLayout?.finishRefresh()
            allLists.clear()
        } else {
            refreshLayout?.finishLoadMore()
        }
        // A null bean fails both size checks, so it takes the last branch: the empty view is
        // hidden and no rows are added.
        if (bean?.size == 0 && page == 1) {
            rlNothing?.visibility = View.VISIBLE
        } else if (bean?.size == 0 && page > 1) {
            // An empty later page means there is no more data; page goes back to the last filled
            // page and load-more stays off until a refresh.
            page--
            refreshLayout?.setEnableLoadMore(false)
        } else {
            rlNothing?.visibility = View.GONE
            bean?.let { allLists.addAll(it) }
            if (followAdapter == null) {
                val manager = LinearLayoutManager(context)
                rvFollow?.layoutManager = manager
                // Adds the 12dp spacing only when the list has no decoration yet, so spacing is
                // never doubled.
                if ((rvFollow?.itemDecorationCount ?: 0) <= 0) {
                    rvFollow?.addItemDecoration(
                        SpacesItemDecoration(
                            DipPxUtils.dip2px(context, 12f)
                        )
                    )
                }
                followAdapter = QLiveAttendUserAdatper(allLists, context)
                rvFollow?.adapter = followAdapter
            } else {
                followAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun showMgs(msg: String?) {
       // Messages containing "参数" only stop the spinners; any other message is shown as a toast.
       if (msg?.contains("参数")==true){
           refreshLayout?.finishLoadMore(true)
           refreshLayout?.finishRefresh(true)
           return
       }
        msg?.let {
            ToastUtils.showT(it)
        }
    }
}
