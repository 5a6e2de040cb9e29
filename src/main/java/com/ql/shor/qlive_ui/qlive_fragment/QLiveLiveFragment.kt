/*
 * Shows live streams in a two-column grid, filtered by sport id, match id and author id, and opens
 * a player screen for the tapped stream. initView reads the filters passed to newInstance,
 * attaches a new presenter, builds the adapter and makes the first request. The presenter answers
 * through getRealLives, which rebuilds realLiveBeans from the response and shows either the grid
 * or the empty view. Pull-to-refresh and setParams both end in fetchData, and setParams also lets
 * the host change the filters.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.ql.lib.event.LiveItemCliclEvent
import com.ql.lib.model.QLiveHotLive
import com.ql.lib.utils.DipPxUtils
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpLazyFragment
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveRealLives
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity
import com.ql.shor.qlive_ui.qlive_adapter.QLiveRealLiveAdapter
import com.ql.shor.qlive_util.GridSpacingItemDecoration
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus

/**
 * Explanation：直播大厅
 */
class QLiveLiveFragment : QLiveMvpLazyFragment<QLiveHomePresenter>(), QLiveHomeContract.View {


    /**
     * Built once by initAdapter and reused after that, so its click listener is attached only
     * once.
     */
    var adpater: QLiveRealLiveAdapter? = null
    /**
     * The three filters stay nullable, and fetchData turns a null into an empty string before the
     * request.
     */
    private var authorid: String? = ""
    private var sportId: String? = ""
    private var matchId: String? = ""
    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null

    @JvmField
    @BindView(R.id.rv_living)
    var rvLiving: RecyclerView? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SmartRefreshLayout? = null

    /**
     * The click handler looks up the tapped item here by position, so this list must keep the same
     * order as the list given to the adapter.
     */
    public var realLiveBeans: ArrayList<QLiveHotLive> = ArrayList()
    public var page = 1

    companion object {
        /**
         * These keys must match the ones initView reads back.
         */
        fun newInstance(authorid: String?, sport_id: String?, match_id: String?): QLiveLiveFragment {
            val bundle = Bundle()
            val fragment = QLiveLiveFragment()
            bundle.putString("authorid", authorid)
            bundle.putString("sport_id", sport_id)
            bundle.putString("match_id", match_id)
            fragment.arguments = bundle
            return fragment
        }
    }


    private fun initAdapter() {
        if (adpater == null) {
            adpater = QLiveRealLiveAdapter()
            adpater?.submitList(realLiveBeans)

            adpater?.setOnItemClickListener { adapter, view, position ->
                if (isFastClick()) return@setOnItemClickListener
                // The player opens only when visitorIsLogin returns true; a false result or a null
                // instance shows the login toast instead.
                if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    EventBus.getDefault().post(LiveItemCliclEvent())
                    startActivity(Intent(context, QLiveSuperPlayerActivity::class.java)
                            .putExtra("studio_info", realLiveBeans[position]))
                } else {

                    ToastUtils.showT(resources.getString(R.string.no_login_tip))
                }
            }
        }

        var manager: GridLayoutManager = GridLayoutManager(context, 2)
        rvLiving?.layoutManager = manager

        // The decoration is added only when none is present, so calling this again does not add
        // more spacing: 2 spans, 10dp turned into pixels, edges included.
        if ((rvLiving?.itemDecorationCount ?: 0) <= 0) {
            rvLiving?.addItemDecoration(GridSpacingItemDecoration(2, DipPxUtils.dip2px(context, 10f), true))
        }
        rvLiving?.adapter = adpater
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live
    }

    override fun initView(view: View) {


        if (arguments != null) {
            authorid = arguments?.getString("authorid")
            sportId = arguments?.getString("sport_id")
            matchId = arguments?.getString("match_id")
        }
        presenter = (QLiveHomePresenter())
        presenter!!.attachView(this)

        initAdapter()

        // Load-more stays off, so the empty onLoadMore is never reached and only pull-to-refresh
        // can fetch again.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                fetchData()
                // The refresh indicator is closed right after the request starts, not when the
                // response arrives.
                refreshLayout.finishRefresh()
            }
        })

        fetchData()
    }

    fun fetchData() {
        var sportid = sportId ?: ""
        var matchid = matchId ?: ""

        presenter?.getRealLives(sportid, matchid, authorid ?: "", "", page)
    }

    override fun getRealLives(bean: QLiveBaseResponse<QLiveRealLives>?) {

        // The response is dropped once the activity is gone or finishing, so views are not changed
        // after the host has closed.
        if (getActivity() == null || getActivity()?.isFinishing()!!) {
            return
        }
        refreshLayout?.finishLoadMore()

        if (bean != null) {


            // Each response replaces the list; nothing is appended.
            if (realLiveBeans.size != 0) {
                realLiveBeans.clear()
            }

            // Skip the lives hosted by the anchor this list was opened for
            for (live in bean.data.list) {
                // The anchor id is compared as text, so authorid "42" skips a live whose anchorid
                // is 42; an empty authorid keeps every live.
                if (!TextUtils.isEmpty(authorid) && TextUtils.equals(authorid, (live.anchorid).toString() + "")) {
                    continue
                }
                realLiveBeans.add(live)
            }

            // If filtering removes every live, for example when all of them belong to authorid,
            // the empty view is shown and the adapter keeps its old items while hidden.
            if (realLiveBeans.size > 0) {

                // A copy: the adapter ignores a list it already holds, so the refilled list would not show.
                adpater?.submitList(realLiveBeans.toList())
                rvLiving?.visibility = View.VISIBLE
                rlNull?.visibility = View.GONE
            } else {

                rvLiving?.visibility = View.GONE
                rlNull?.visibility = View.VISIBLE
            }
        } else {

            // A null response shows the empty view as well.
            rvLiving?.visibility = View.GONE
            rlNull?.visibility = View.VISIBLE
        }
    }

    /**
     * Errors only close the loading indicator; the list, the visibility and the refresh state stay
     * as they were.
     */
    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }

    /**
     * Changing the filters resets page to 1 and asks for new data at once.
     */
    fun setParams(authorid: String?, sport_id: String, match_id: String) {
        this.authorid = authorid
        this.sportId = sport_id
        this.matchId = match_id
        this.page = 1
        fetchData()
    }


}
