/*
 * Shows a paged, pull-to-refresh list of sent red packet records and opens a record dialog for the
 * tapped entry's id. initView attaches a presenter, sets the listeners, prepares the adapter over
 * recordArr, and loads page 1. sendHistoryList receives each page. The page field is shared:
 * onRefresh resets it to 1, onLoadMore increments it, and the error handler decrements it after a
 * failed load.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.ql.shor.R
import com.ql.shor.common.QLiveMvpFragment
import com.ql.shor.qlive_contract.QLiveSuperPlayerContrat
import com.ql.shor.qlive_dialog.QLiveRedpacketSendRecordDialog
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLivePageInfo
import com.ql.shor.qlive_model.qlive_entity.QLiveSendHistory
import com.ql.shor.qlive_presenter.QLiveSuperPlayerPresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveRedpSendRecordAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlin.jvm.JvmField

class QLiveRedPacketSendHistoryFragment : QLiveMvpFragment<QLiveSuperPlayerPresenter>(), OnRefreshListener, OnLoadMoreListener,
    QLiveSuperPlayerContrat.View{
    var adapter: QLiveRedpSendRecordAdapter? = null
    /**
     * Page to request next. When it is 1, the reply replaces the list instead of extending it.
     */
    private var page = 1
    /**
     * Source for both the adapter and click lookups. A tapped position reads this list directly.
     */
    var recordArr: MutableList<QLiveSendHistory> = mutableListOf()

    @JvmField
    @BindView(R.id.rv)
    var rv: RecyclerView?=null
    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout?=null
    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout?=null



    override fun getLayoutId(): Int {
        return R.layout.fragment_red_packet_send
    }

    override fun initView(view: View) {
        // Assigned ahead of loadData, whose presenter? call would otherwise do nothing.
        presenter = QLiveSuperPlayerPresenter().apply {
            attachView(this@QLiveRedPacketSendHistoryFragment)
        }
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
        initAdapter()
        loadData()
    }

    private fun initAdapter() {
        if (adapter == null) {
            adapter = QLiveRedpSendRecordAdapter().apply {
                submitList(recordArr)
            }
            //设置数据
            rv?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)//设置布局管理
            // Guards against adding a second divider when the RecyclerView already has a
            // decoration.
            if ((rv?.itemDecorationCount ?: 0) <= 0) {
                rv?.addItemDecoration(
                    DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                    )//设置间隔线
                )
            }
            // Only the record's id, as a string, is passed to the dialog. A null id becomes
            // "null".
            adapter?.setOnItemClickListener { _, _, position ->
                QLiveRedpacketSendRecordDialog.newInstance("${recordArr[position].id}")
                    .show(childFragmentManager)
            }
            rv?.adapter = adapter
        }
    }




    private fun loadData() {
        presenter?.sendHistoryList(page)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // Re-enables load more, since a short page earlier may have turned it off.
        refreshLayout.setEnableLoadMore(true)
        loadData()
    }

    override fun sendHistoryList(data: QLiveBaseResponse<QLivePageInfo<QLiveSendHistory>>?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        val list = data?.data?.list
        if (list != null) {
            // The empty view appears only for an empty first page. Later empty pages hide it and
            // keep the rows.
            rlNull?.visibility = if (page == 1 && list.isEmpty()) View.VISIBLE else View.GONE
            if(page ==1){
                recordArr.clear()
            }
            // A page of 20 or more rows leaves load more enabled. A shorter page, for example 12
            // rows, disables it until the next refresh.
            refreshLayout?.setEnableLoadMore(list.size>=20)
            recordArr.addAll(list)
            adapter?.submitList(recordArr)
        } else {
            rlNull?.visibility=View.VISIBLE
        }
    }

    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
        // Passing false finishes the refresh and load-more indicators in their failed state,
        // rather than as a success.
        refreshLayout?.finishRefresh(false)
        refreshLayout?.finishLoadMore(false)
        // Reverts onLoadMore's increment so the failed page is requested again. Page 1 is not
        // lowered.
        if (page > 1) {
            page--
        }
    }

}
