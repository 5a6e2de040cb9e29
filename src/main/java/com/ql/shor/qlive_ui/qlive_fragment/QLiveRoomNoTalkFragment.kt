/*
 * Shows the users muted in a live room and lets the viewer lift a mute. initView attaches the
 * presenter, resolves the room id and calls loadData; the presenter answers through setNotalk with
 * the list, or through showMgs and onQLiveErrorCathed on failure. A tap on an item's cancel button
 * goes through the adapter's CancelListener to unban. unban calls HttpUtils.banUser with type "0"
 * and, when the server reports status "0", reloads the whole list.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.ql.lib.model.QLiveUserRegist
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpFragment
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveRoomNoTalkAdapter
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 房间禁言列表: the users muted in a live room (argument "anchorid", by default the user's own
 * room). The cancel button lifts the mute (banUser type 0) and reloads the list.
 */
class QLiveRoomNoTalkFragment : QLiveMvpFragment<QLiveHomePresenter>(), QLiveHomeContract.View {

    @BindView(R.id.rl_mange)
    @JvmField
    var rlMange: RecyclerView? = null

    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: RelativeLayout? = null

    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null

    /**
     * Handed to the adapter in initView; setNotalk clears and refills this same list before
     * notifying the adapter.
     */
    private val lists: ArrayList<QLiveUserRegist> = arrayListOf()
    private var mAdapter: QLiveRoomNoTalkAdapter? = null
    private var anchorId = ""

    override fun getLayoutId(): Int = R.layout.fragment_room_manager

    override fun initView(view: View) {
        presenter = QLiveHomePresenter().apply { attachView(this@QLiveRoomNoTalkFragment) }
        // The "anchorid" argument wins; without it the signed-in user's own id is used, and with
        // neither the room id stays empty.
        anchorId = arguments?.getString("anchorid") ?: MyUserInstance.getInstance()?.userinfo?.id ?: ""
        // Only pull-to-refresh is offered, and each refresh reloads the full list through
        // loadData.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener { loadData() }
        rlMange?.layoutManager = LinearLayoutManager(context)
        mAdapter = QLiveRoomNoTalkAdapter(lists, requireContext())
        mAdapter?.cancelListener = object : QLiveRoomNoTalkAdapter.CancelListener {
            override fun Cancel(item: QLiveUserRegist?) {
                unban(item)
            }
        }
        rlMange?.adapter = mAdapter
        loadData()
    }

    private fun loadData() {
        (presenter as QLiveHomePresenter?)?.getBannedUserList(anchorId, "1")
    }

    private fun unban(user: QLiveUserRegist?) {
        user ?: return
        HttpUtils.getInstance().banUser(anchorId, user.id, "0", object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                // The reply can arrive after the fragment's view or activity is gone; returning
                // here keeps the toast and reload off a dead screen.
                if (view == null || activity == null || activity?.isFinishing == true) return
                val result = HttpUtils.getInstance().check(response)
                // TextUtils.equals tolerates null, so an unreadable response or a missing status
                // falls to the failure toast.
                if (TextUtils.equals("0", result?.getString("status"))) {
                    ToastUtils.showT("已解除禁言")
                    loadData()
                } else {
                    ToastUtils.showT("解除禁言失败 " + (result?.getString("msg") ?: ""))
                }
            }
        })
    }

    override fun setNotalk(userRegist: ArrayList<QLiveUserRegist>?) {
        // Each outcome, here, in showMgs and in onQLiveErrorCathed, ends the refresh spinner
        // started by a pull.
        refreshLayout?.finishRefresh()
        lists.clear()
        userRegist?.let { lists.addAll(it) }
        // A null or empty result shows the empty placeholder instead of the list.
        rlNothing?.visibility = if (lists.isEmpty()) View.VISIBLE else View.GONE
        mAdapter?.notifyDataSetChanged()
    }

    override fun showMgs(msg: String?) {
        refreshLayout?.finishRefresh()
        if (!TextUtils.isEmpty(msg)) ToastUtils.showT(msg)
    }

    override fun onQLiveErrorCathed(throwable: Throwable?) {
        refreshLayout?.finishRefresh()
        dismissQLiveLoading()
    }

    override fun onDestroy() {
        HttpUtils.getInstance().cancelByTag("banUser")
        super.onDestroy()
    }
}
