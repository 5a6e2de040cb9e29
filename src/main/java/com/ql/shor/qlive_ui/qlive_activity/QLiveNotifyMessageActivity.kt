/*
 * Pages through notification messages from the presenter into one list. Pull-to-refresh resets
 * currentPage to 1, and load-more raises it before each request. getNotifyMsg clears the list only
 * for page 1, appends the new page, resubmits the list, and turns load-more off when a page has
 * fewer than 10 items. onQLiveErrorCathed steps currentPage back so the failed page is asked for
 * again next time. The empty view shows only when page 1 returns nothing.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.ql.shor.R
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveNotifyMsg
import com.ql.shor.qlive_model.qlive_entity.QLiveNotifyPageInfo
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveNotifyMessageAdapter
import com.ql.shor.qlive_util.VerticalDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout

import kotlin.jvm.JvmField

class QLiveNotifyMessageActivity : QLiveMvpActivity<QLiveHomePresenter>(),
        QLiveHomeContract.View {


    var systemMessageAdapter: QLiveNotifyMessageAdapter? = null
    var cvSystemMessage: RecyclerView? = null
    var rlNothing: RelativeLayout? = null
    var allLists: MutableList<QLiveNotifyMsg> = mutableListOf()
    /**
     * Pages are numbered from 1, and this always holds the page most recently requested.
     */
    var currentPage = 1

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    override fun getContentLayout(): Int {
        return R.layout.activity_notify_message
    }

    override fun initViews() {
        mQLitePresenter = QLiveHomePresenter().also {
            it.attachView(this@QLiveNotifyMessageActivity)
        }

    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBaseTitle("互动消息")
        cvSystemMessage = findViewById(R.id.cv_system_message)
        rlNothing = findViewById(R.id.rl_nothing)

        refreshLayout?.setOnLoadMoreListener {
            currentPage++
            loadData()
        }
        refreshLayout?.setOnRefreshListener {
            currentPage = 1
            loadData()
        }
        val manager = LinearLayoutManager(this)
        cvSystemMessage?.layoutManager = manager
        // The decoration is added only once, so spacing does not stack.
        if (cvSystemMessage?.getItemDecorationCount() == 0) {
            cvSystemMessage?.addItemDecoration(VerticalDecoration(this, R.drawable.bg_decoration_05))
        }
        systemMessageAdapter = QLiveNotifyMessageAdapter().also {
            it.submitList(allLists)
        }
        systemMessageAdapter?.setOnItemClickListener{ _, _, position ->
            QLiveMessageDetailActivity.startNotifyMsg(context,allLists[position])
        }
        cvSystemMessage?.adapter = systemMessageAdapter

        // The first request is for page 1.
        loadData()
    }

    private fun loadData() {
        mQLitePresenter?.getNotifyMsg(currentPage)
    }

    override fun onQLiveErrorCathed(t: Throwable?) {
        // For example, a failed load-more of page 3 sets this back to 2, so the next load-more
        // asks for 3 again; page 1 is never lowered.
        if (currentPage > 1) currentPage--
        refreshLayout?.finishRefresh(true)
        refreshLayout?.finishLoadMore(true)
        dismissQLiveLoading()
    }

    override fun getNotifyMsg(bean: QLiveBaseResponse<QLiveNotifyPageInfo<QLiveNotifyMsg>>) {
        refreshLayout?.finishRefresh(true)
        refreshLayout?.finishLoadMore(true)
        // Clearing only on page 1 makes a refresh replace the list, while later pages extend it.
        if (currentPage == 1) {
            allLists.clear()
        }
        bean.data?.notifies?.let { allLists.addAll(it) }

        systemMessageAdapter?.submitList(allLists)
        // Null data counts as 0. A page of 7 items turns load-more off; a page of 10 leaves it on.
        var currentSize = bean.data?.notifies?.size ?: 0
        if (currentSize < 10) {
            refreshLayout?.setEnableLoadMore(false)
        } else {
            refreshLayout?.setEnableLoadMore(true)

        }
        // After a later page has loaded, the empty view stays hidden even if that page was empty.
        if (currentPage == 1 && allLists.size == 0) {
            rlNothing?.visibility = View.VISIBLE
        } else {
            rlNothing?.visibility = View.GONE
        }

    }


}
