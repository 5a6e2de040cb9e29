/*
 * Shows a paged list of profit records for one consume type, with pull-to-refresh and load-more.
 * newInstance packs the type and the full type list into the arguments, and initView reads them
 * back, attaches a QLiveHomePresenter, wires the refresh layout and requests the first page. The
 * presenter reports back through getProfitList on success or onQLiveErrorCathed on failure. The
 * page counter and qLiveProfitArrayList are the state shared between these steps; the adapter is
 * given that same list instance.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ql.shor.R
import com.ql.shor.common.QLiveMvpLazyFragment
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLivePageInfo
import com.ql.shor.qlive_model.qlive_entity.QLiveProfit
import com.ql.shor.qlive_model.qlive_entity.QLiveProfitConsumeType
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveAccountBillsAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import java.util.ArrayList

class QLiveAccountBillFragment : QLiveMvpLazyFragment<QLiveHomePresenter>(), QLiveHomeContract.View {
    private var qLiveProfitConsumeType: QLiveProfitConsumeType? = null
    private var qLiveProfitConsumeTypeArrayList: ArrayList<QLiveProfitConsumeType>? = null
    /**
     * This list is handed to the adapter once and afterward changed only in place, followed by
     * notifyDataSetChanged.
     */
    private val qLiveProfitArrayList = ArrayList<QLiveProfit>()
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * One-based page number. Load-more raises it before requesting, reDate resets it to 1, and an
     * error steps it back.
     */
    private var page = 1
    private var rvBill: RecyclerView? = null
    private var adapter: QLiveAccountBillsAdapter? = null
    private var rlNothing: FrameLayout? = null


    companion object {
        /**
         * Each argument is stored only when non-null, so initView reads back null for any value
         * that was left out.
         */
        fun newInstance(qLiveProfitConsumeTypeArrayList: ArrayList<QLiveProfitConsumeType>?, qLiveProfitConsumeType: QLiveProfitConsumeType?): QLiveAccountBillFragment {
            val args = Bundle()
            if (qLiveProfitConsumeType != null) {
                args.putSerializable("ProfitConsumeType", qLiveProfitConsumeType)
            }
            if (qLiveProfitConsumeTypeArrayList != null) {
                args.putSerializable("ProfitConsumeTypeArrayList", qLiveProfitConsumeTypeArrayList)
            }
            val fragment = QLiveAccountBillFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_account_bills
    }


    override fun initView(view: View) {

        if (this.arguments != null) {
            qLiveProfitConsumeType = this.arguments?.getSerializable("ProfitConsumeType") as QLiveProfitConsumeType?
            qLiveProfitConsumeTypeArrayList = this.arguments?.getSerializable("ProfitConsumeTypeArrayList") as ArrayList<QLiveProfitConsumeType>?
        }

        presenter = QLiveHomePresenter().apply {
            attachView(this@QLiveAccountBillFragment)
        }

        refreshLayout = view.findViewById(R.id.refreshLayout)
        rvBill = view.findViewById(R.id.rv_bill)
        rlNothing = view.findViewById(R.id.rl_nothing)

        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request goes out; onQLiveErrorCathed lowers it
                // again, so a failed load-more retries the same page next time.
                page++
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                reDate()
            }
        })

        // The first request goes out before initAdapter runs; the adapter is then built over the
        // same list the response will fill.
        loadData()
        initAdapter()

    }

    private fun initAdapter() {
        // The null check makes the layout manager and adapter get set only once, however often
        // this is called.
        if (adapter == null) {
            rvBill?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            adapter = QLiveAccountBillsAdapter()
            adapter?.submitList(qLiveProfitArrayList)
            adapter?.qLiveProfitConsumeTypeArrayList = qLiveProfitConsumeTypeArrayList
            rvBill?.adapter = adapter
        }
    }

    private fun loadData() {
        // With no consume type, the request is made with an empty string as the id.
        presenter?.getProfitList(qLiveProfitConsumeType?.id ?: "", page)
    }

    private fun reDate() {
        page = 1
        loadData()
    }


    override fun getProfitList(data: QLiveBaseResponse<QLivePageInfo<QLiveProfit>>) {

        // Both finish calls run because either a refresh or a load-more may have started this
        // request.
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()

        // A response without data shows the empty view and leaves the current list and the
        // load-more setting unchanged.
        if (data.data == null) {
            rlNothing?.visibility = View.VISIBLE

            return
        }
        // An empty first page clears the old rows, turns off load-more and shows the empty view.
        if (page == 1 && data.data?.list?.isEmpty() == true) {
            qLiveProfitArrayList.clear()
            refreshLayout?.setEnableLoadMore(false)
            adapter?.notifyDataSetChanged()
            rlNothing?.visibility = View.VISIBLE
            return
        } else {

            // Page 1 replaces the list, and later pages append to it.
            if (page == 1) {
                qLiveProfitArrayList.clear()
            }

            // The elvis operator binds tighter than >=, so this reads as (size ?: 0) >= 20. A full
            // page of 20 keeps load-more on, 15 rows turn it off, and a null list counts as 0.
            refreshLayout?.setEnableLoadMore(data.data?.list?.size ?: 0 >= 20)
            rlNothing?.visibility = View.GONE
            data.data?.list?.let {
                qLiveProfitArrayList.addAll(it) }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onQLiveErrorCathed(throwable: Throwable?) {
        refreshLayout?.finishLoadMore()
        refreshLayout?.finishRefresh()
        // Load-more from page 1 sets page to 2, and a failure brings it back to 1. A failed first
        // page stays at 1 and never drops to 0.
        if (page > 1) {
            page--
        }
        dismissQLiveLoading()
    }

}
