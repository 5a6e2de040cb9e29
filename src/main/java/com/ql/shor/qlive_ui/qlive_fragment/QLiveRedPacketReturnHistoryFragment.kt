/*
 * Shows a paged, pull-to-refresh list of red packet return records and opens a return result
 * dialog when a record is tapped. initView attaches a presenter, sets the listeners, builds the
 * adapter over recordArr, and asks for page 1. The reply arrives in returnHistoryList. The page
 * counter ties the steps together: refresh resets it to 1, load more raises it, and a failed
 * request lowers it again so the same page can be retried.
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
import com.ql.shor.qlive_dialog.QLiveRedpacketReturnResultDialog
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLivePageInfo
import com.ql.shor.qlive_model.qlive_entity.QLiveReturnHistory
import com.ql.shor.qlive_presenter.QLiveSuperPlayerPresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveRedpReturnRecordAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlin.jvm.JvmField

class QLiveRedPacketReturnHistoryFragment  : QLiveMvpFragment<QLiveSuperPlayerPresenter>(), OnRefreshListener, OnLoadMoreListener,
    QLiveSuperPlayerContrat.View {
    var adapter: QLiveRedpReturnRecordAdapter? = null
    /**
     * Current page. At 1 the reply clears recordArr before adding rows, and above 1 the rows are
     * appended.
     */
    private var page = 1
    /**
     * Rows behind the adapter. Click positions index into this list directly.
     */
    var recordArr: MutableList<QLiveReturnHistory> = mutableListOf()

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
        // The presenter must exist before loadData, because presenter? silently skips the request
        // when it is null.
        presenter = QLiveSuperPlayerPresenter().apply {
            attachView(this@QLiveRedPacketReturnHistoryFragment)
        }
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
        initAdapter()
        loadData()
    }

    private fun initAdapter() {
        if (adapter == null) {
            adapter = QLiveRedpReturnRecordAdapter().apply {
                submitList(recordArr)
            }
            //设置数据
            rv?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)//设置布局管理
            // The divider is added only if no decoration exists, which keeps the list to a single
            // line between rows.
            if ((rv?.itemDecorationCount ?: 0) <= 0) {
                rv?.addItemDecoration(
                    DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                    )//设置间隔线
                )
            }
            // The dialog gets the tapped record and its lmoId as a string. A null lmoId becomes
            // the text "null" through string interpolation.
            adapter?.setOnItemClickListener { _, _, position ->
                QLiveRedpacketReturnResultDialog.newInstance(recordArr[position], "${recordArr[position].lmoId}")
                    .show(childFragmentManager)
            }
            rv?.adapter = adapter
        }
    }

    private fun loadData() {
        presenter?.returnHistoryList(page)
    }

    override fun returnHistoryList(data: QLiveBaseResponse<QLivePageInfo<QLiveReturnHistory>>?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // The reply may be null at both levels. Either case falls through to the empty view below.
        val list = data?.data?.list
        if (list != null) {
            rlNull?.visibility = if (page == 1 && list.isEmpty()) View.VISIBLE else View.GONE
            if(page ==1){
                recordArr.clear()
            }
            // Load more stays on only after a page of at least 20 rows. For example, a reply of 7
            // rows marks the end.
            refreshLayout?.setEnableLoadMore(list.size>=20)
            recordArr.addAll(list)
            adapter?.submitList(recordArr)
        } else {
            // No list in the reply: the empty view is shown, but recordArr and the adapter keep
            // any earlier rows.
            rlNull?.visibility=View.VISIBLE
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        refreshLayout.setEnableLoadMore(true)
        loadData()
    }
    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // Rolls back the page advanced by onLoadMore, so failing on page 4 retries page 4 next
        // time. Page 1 stays at 1.
        if (page > 1) {
            page--
        }
    }

}
