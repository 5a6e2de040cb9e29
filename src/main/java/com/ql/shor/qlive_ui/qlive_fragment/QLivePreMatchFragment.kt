/*
 * Shows a paged list of matches and lets the user follow a match from a row. initView attaches a
 * new presenter, reads the type, builds the adapter, sets up the refresh listeners and loads page
 * 1. Refresh resets page to 1, load-more increases it, and getFllowMatchList clears the list for
 * page 1 but appends for later pages. A tap on a row's attend button sends attentMatch through the
 * presenter. Its callback reloads from page 1 and posts AttendChangeEvent, and a failed load-more
 * lowers page again.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpFragment
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_eventbus.AttendChangeEvent
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchList
import com.ql.shor.qlive_model.qlive_entity.QLiveSportMatchList
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchInfoActivity
import com.ql.shor.qlive_ui.qlive_adapter.QLiveFllowMatchAdapter
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.greenrobot.eventbus.EventBus

@SuppressLint("ValidFragment")
class QLivePreMatchFragment : QLiveMvpFragment<QLiveHomePresenter>(), QLiveHomeContract.View {
    /**
     * Reads and writes the base class's presenter, so the two always point to the same object.
     */
    private var mPresenter: QLiveHomePresenter? get() = presenter; set(value) { presenter = value }

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    @JvmField
    @BindView(R.id.rv_fllow_match)
    var rvFllowMatch: RecyclerView? = null


    /**
     * The click handler reads rows by position from this list, so it has to match the order the
     * adapter shows.
     */
    var mQLiveMatchLists: ArrayList<QLiveMatchList> = ArrayList()

    private var page = 1
    private var mType: Int = 0

    var mQLiveFllowMatchAdapter: QLiveFllowMatchAdapter? = null

    /**
     * Empty until an attend tap supplies an id, and never cleared after that; attentMatch reloads
     * only while it is non-empty.
     */
    private var attendId = ""

    companion object {

        fun newInstance(type: Int): QLivePreMatchFragment {
            var fra = QLivePreMatchFragment();
            val bundle = Bundle()
            bundle.putInt("type", type)
            fra.arguments = bundle
            return fra
        }
    }

    private fun getData() {
        // Both branches ask for pages of "20" with 0 as the third argument; type 0 sends "2" as
        // the last argument and any other type sends "1".
        if (mType == 0) {
            mPresenter?.getFllowAttentMatchlist(page, "20", 0, "2")

        } else {
            mPresenter?.getFllowAttentMatchlist(page, "20", 0, "1")
        }
    }

    private fun initItemFllowMatch() {
        // The guard keeps one adapter and one set of listeners even if this method runs again.
        if (mQLiveFllowMatchAdapter == null) {
            var manager = LinearLayoutManager(context)
            rvFllowMatch?.layoutManager = manager
            mQLiveFllowMatchAdapter = QLiveFllowMatchAdapter()
            mQLiveFllowMatchAdapter!!.submitList(mQLiveMatchLists)


            mQLiveFllowMatchAdapter!!.setOnItemClickListener { adapter, view, position ->
                if (isFastClick()) return@setOnItemClickListener
                if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    // The room id is the match id with a prefix, so id "15" gives "matchroom_15".
                    startActivity(Intent(context, QLiveMatchInfoActivity::class.java)
                            .putExtra("matchroomID", "matchroom_" + mQLiveMatchLists.get(position).id)
                            .putExtra("MatchList", mQLiveMatchLists.get(position)))
                } else {
                    ToastUtils.showT(resources.getString(R.string.no_login_tip))
                }

            }
            mQLiveFllowMatchAdapter!!.onAttendClickListener = (object : QLiveFllowMatchAdapter.OnAttendClickListener {
                override fun onAttendClick(item: QLiveMatchList?) {
                    // Stored before the request so the attentMatch callback knows an attend tap
                    // came first.
                    attendId = item?.id ?: ""
                    if (mPresenter != null) {
                        // A missing id is sent as "", and a missing sport_id as 0.
                        mPresenter?.attentMatch(item?.id ?: "", item?.sport_id ?: 0, "0")
                    }
                }

            })
            rvFllowMatch?.adapter = mQLiveFllowMatchAdapter
        }
    }

    private fun initMore() {
        refreshLayout?.setOnLoadMoreListener {
            // Page goes up before the request; onQLiveErrorCathed lowers it again if the load
            // fails.
            page++
            getData()
        }
        refreshLayout?.setOnRefreshListener { refreshLayout ->
            refreshLayout.setEnableLoadMore(true)
            // Refresh always starts again from page 1, and getFllowMatchList then clears the old
            // rows.
            page = 1
            getData()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pre_match
    }

    override fun attentMatch(bean: QLiveBaseResponse<*>?) {
        // Reloads from page 1 so the list shows the new attend state.
        if (!TextUtils.isEmpty(attendId)) {
            page = 1
            getData()
        }
        // Posted on every callback, even when bean is null.
        EventBus.getDefault().post(AttendChangeEvent())
    }

    override fun initView(view: View) {

        mPresenter = (QLiveHomePresenter())
        mPresenter!!.attachView(this)
        if (arguments != null) {
            // A missing type is read as 0.
            mType = arguments?.getInt("type") ?: 0
        }

        initItemFllowMatch()
        initMore()
        getData()
    }

    override fun getFllowMatchList(bean: QLiveSportMatchList?) {
        // Both are closed, because the response may answer either a refresh or a load-more.
        refreshLayout?.finishLoadMore()
        refreshLayout?.finishRefresh()
        // Page 1 replaces the list; later pages append, so a full page 3 adds 20 rows to the 40
        // already shown.
        if (page == 1) {
            mQLiveMatchLists.clear()
        }
        // A null or empty match list adds nothing; on page 1 the list stays empty after the clear.
        if (bean != null && bean.matchs != null && bean.matchs.size != 0) {
            mQLiveMatchLists.addAll(bean?.matchs ?: ArrayList<QLiveMatchList>());
        }
        // A copy: the adapter ignores a list it already holds, so the reloaded list would not show.
        mQLiveFllowMatchAdapter?.submitList(mQLiveMatchLists.toList())

    }


    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
        // A failed load-more rolls the page back so the next load-more asks for it again.
        if (refreshLayout?.state == RefreshState.Loading && page > 1) page--
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        // The error is only logged; no toast is shown.
        Log.e("Throwable", throwable?.toString() ?: "")
    }

}
