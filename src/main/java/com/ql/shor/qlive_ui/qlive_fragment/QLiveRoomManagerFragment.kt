/*
 * Shows a paged list of room managers in a pull-to-refresh RecyclerView and lets each entry be
 * revoked. initView attaches the presenter and requests the first page. setRoomManager receives
 * each page, then either resets or appends to the shared lists and creates the adapter the first
 * time. The adapter's cancel callback sends a revoke request and, on success, reloads from page 1.
 * The page and lists fields are shared by refresh, load-more and revoke.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.view.View
import android.widget.RelativeLayout
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.alibaba.fastjson.JSONObject
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.ql.lib.model.QLiveUserRegist
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpFragment
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_model.qlive_entity.QLiveRoomManager
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveRoomManagerAdapter
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 房间管理
 */
class QLiveRoomManagerFragment: QLiveMvpFragment<QLiveHomePresenter>(), QLiveHomeContract.View {

    private var mQLiveRoomManagerAdapter: QLiveRoomManagerAdapter? = null
    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null
    @BindView(R.id.rl_mange)
    @JvmField
    var rlMange: RecyclerView? = null
    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: RelativeLayout? = null
    var lists: ArrayList<QLiveRoomManager> = arrayListOf()
    /**
     * Refresh resets this to 1 and load-more increments it before the request. An empty later page
     * decrements it, so the next load-more retries the same number; for example, an empty page 3
     * sets it back to 2.
     */
    var page: Int = 1
    override fun getLayoutId(): Int { return R.layout.fragment_room_manager }

    override fun initView(view: View) {
        // The presenter is attached before initData, which reaches the presenter through a safe
        // call and would otherwise request nothing.
        presenter = QLiveHomePresenter().apply { this.attachView(this@QLiveRoomManagerFragment)}
        refreshLayout?.setOnRefreshListener { page = 1 ; initData() }
        refreshLayout?.setOnLoadMoreListener { page++ ; initData() }
        initData()
    }

    private fun initData() { presenter?.getMgrList(page) }

    /**
     * 加载网络错误
     */
    override fun onQLiveErrorCathed(throwable: Throwable?) { dismissQLiveLoading() }
    /**
     * 获取房管成功
     */
    override fun setRoomManager(bean: ArrayList<QLiveRoomManager>?) {
        // Both indicators are stopped whichever gesture started the load.
        refreshLayout?.finishLoadMore(); refreshLayout?.finishRefresh()
        when {
            // Page 1 clears the list first. If that page comes back empty, the placeholder is
            // shown and the method returns before any adapter work. A null bean skips this check.
            page == 1 -> { lists.clear(); bean?.let { if (it.size == 0) { rlNothing?.visibility = View.VISIBLE ; return } }}
            page > 1 -> { bean?.let { if (it.size == 0) { page-- ; return } }}
        }
        rlNothing?.visibility = View.GONE
        bean?.let { lists.addAll(it) }
        // The adapter is built once and holds the same lists instance, so later pages only need
        // notifyDataSetChanged.
        if (mQLiveRoomManagerAdapter == null) {
            rlMange?.layoutManager = LinearLayoutManager(context)
            mQLiveRoomManagerAdapter = context?.let { QLiveRoomManagerAdapter(lists, it) }
            rlMange?.adapter = mQLiveRoomManagerAdapter
            mQLiveRoomManagerAdapter?.setCancelListener(object : QLiveRoomManagerAdapter.CancelListener {
                override fun Cancel(regist: QLiveUserRegist?) { // 解除房管
                    HttpUtils.getInstance().setRoomMgr(regist?.id, "0", object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            if (view == null || activity ==null || activity?.isFinishing == true) return // 页面已销毁时不处理
                            var result: JSONObject? = null
                            response?.body()?.let {
                                try {
                                    result = HttpUtils.getInstance().check(response)
                                    // A status of "0" counts as success. The list is then cleared
                                    // and reloaded from page 1.
                                    if (TextUtils.equals("0", result?.getString("status"))) {
                                        ToastUtils.showT("解除房管")
                                        page = 1 ; lists.clear(); mQLiveRoomManagerAdapter?.notifyDataSetChanged()
                                        initData()
                                    } else ToastUtils.showT("解除房管失败 " + result?.getString("msg"))
                                } catch (e: Exception) { e.printStackTrace() }
                            }}})
                }
            })
        } else mQLiveRoomManagerAdapter?.notifyDataSetChanged()
    }

    /**
     * Cancels pending HttpUtils requests under the tag "setRoomMgr" before teardown.
     */
    override fun onDestroy() { HttpUtils.getInstance().cancelByTag("setRoomMgr") ; super.onDestroy() }
}
