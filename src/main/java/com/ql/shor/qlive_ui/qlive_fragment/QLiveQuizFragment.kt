/*
 * Shows two quiz lists for one sport: the current match's quizzes in rvHome and a paged list of
 * other matches' quizzes in rvOther, both loaded through QLiveHomePresenter.getQuizList. initView
 * reads the sport, match and excluded-match ids from the arguments, builds both adapters, hooks
 * pull-to-refresh and load-more to the other-matches list, then requests both lists. Each result
 * comes back through getQuizList with a flag that says which list it fills. otherPage is shared by
 * paging, refresh, error rollback, submit events and setParams. The EventBus registration made in
 * initView is undone in onDestroy, which also stops the adapters' timers.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.ql.shor.R
import com.ql.shor.common.QLiveMvpLazyFragment
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_dialog.QLiveQuizActivityRuleDialog
import com.ql.shor.qlive_eventbus.QLiveQuizSubmitEvent
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveQuiz
import com.ql.shor.qlive_model.qlive_entity.QLiveQuizList
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveQuizAdapter
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.VerticalDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import java.util.ArrayList

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 竞猜tab列表
 */
class QLiveQuizFragment : QLiveMvpLazyFragment<QLiveHomePresenter?>(), QLiveHomeContract.View {

    @JvmField
    @BindView(R.id.rv_home)
    var rvHome: RecyclerView? = null

    @JvmField
    @BindView(R.id.rv_other)
    var rvOther: RecyclerView? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SmartRefreshLayout? = null

    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: FrameLayout? = null
    private var quizActivityRuleDialog: QLiveQuizActivityRuleDialog? = null

    /**
     * Both rule flags are only reset to false by loadData before each request for their list.
     */
    private var isShowOtherRule = false
    private var isShowRule = false
    var homeQLiveQuizAdapter: QLiveQuizAdapter? = null
    /**
     * Backing list for the current-match adapter; getQuizList clears and refills this same
     * instance rather than swapping in the response list.
     */
    var homeQLiveQuizBeanList: MutableList<QLiveQuiz>? = ArrayList<QLiveQuiz>()
    var otherQLiveQuizAdapter: QLiveQuizAdapter? = null
    var otherQLiveQuizBeanList: MutableList<QLiveQuiz>? = ArrayList()

    /**
     * 1-based page of the other-matches list: load-more raises it, refresh, submit events and
     * setParams reset it to 1, and a failed load-more lowers it again.
     */
    private var otherPage = 1

    /**
     * The ids default to empty strings and keep that value when the matching argument is missing
     * or empty.
     */
    private var sportId: String? = ""
    private var matchId: String? = ""
    private var excludeMatchId: String? = ""
    override fun getLayoutId(): Int {
        return R.layout.fragment_quiz
    }

    /**
     * Nothing is set up while the activity is null or finishing, and no data is requested unless
     * arguments were supplied.
     */
    override fun initView(view: View) {
        if (activity != null && !activity!!.isFinishing) {

            // 判断是否已经注册eventbus，没有则注册
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            // The presenter must exist before loadData runs, because loadData silently does
            // nothing while it is null.
            this.presenter = QLiveHomePresenter()
            this.presenter!!.attachView(this)
            if (arguments != null) {
                if (!TextUtils.isEmpty(arguments?.getString("sport_id"))) {
                    sportId = arguments?.getString("sport_id")
                }
                if (!TextUtils.isEmpty(arguments?.getString("match_id"))) {
                    matchId = arguments?.getString("match_id")
                }
                if (!TextUtils.isEmpty(arguments?.getString("exclude_match_id"))) {
                    excludeMatchId = arguments?.getString("exclude_match_id")
                }
                initHomeQuizAdapter()
                initOtherQuizAdapter()

                // 刷新控件逻辑
                refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        // The page is raised before the request; onQLiveErrorCathed lowers it
                        // again if this load fails.
                        otherPage++
                        loadData(false)
                    }

                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        otherPage = 1
                        loadData(false)
                    }
                })
                // 竞猜列表
                loadData(true)
                // Both lists are requested, but the home request is skipped when matchId is empty.
                loadData(false)
            }
        }
    }

    private fun initHomeQuizAdapter() {
        val gridLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        gridLayoutManager.isItemPrefetchEnabled = false
        rvHome?.layoutManager = gridLayoutManager
        // The decoration is added only when the RecyclerView has none, so running setup again does
        // not stack extra spacing.
        if ((rvHome?.itemDecorationCount ?: 0) <= 0) rvHome?.addItemDecoration(
            VerticalDecoration(
                context
            )
        )
        // The adapter is built only once; later calls only reset the layout manager.
        if (homeQLiveQuizAdapter == null) {
            //首页
            homeQLiveQuizAdapter = QLiveQuizAdapter()
            homeQLiveQuizAdapter!!.isCurMatch = true
            // The tags "home" and "other" are the same strings that quizSubmitSuccess checks on
            // incoming events.
            homeQLiveQuizAdapter?.tg = "home"
            homeQLiveQuizAdapter?.setFm(childFragmentManager)
            homeQLiveQuizAdapter?.submitList(homeQLiveQuizBeanList)
            rvHome?.adapter = homeQLiveQuizAdapter
        }
    }

    private fun initOtherQuizAdapter() {
        val gridLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        gridLayoutManager.isItemPrefetchEnabled = false
        rvOther?.layoutManager = gridLayoutManager
        if ((rvOther?.itemDecorationCount ?: 0) <= 0)
            rvOther?.addItemDecoration(VerticalDecoration(context))
        if (otherQLiveQuizAdapter == null) {
            otherQLiveQuizAdapter = QLiveQuizAdapter()
            otherQLiveQuizAdapter!!.isCurMatch = false
            otherQLiveQuizAdapter?.tg = "other"
            otherQLiveQuizAdapter?.setFm(childFragmentManager)
            otherQLiveQuizAdapter?.submitList(otherQLiveQuizBeanList)
            rvOther?.adapter = otherQLiveQuizAdapter
        }
    }

    /**
     * The home request always asks for page "1" of matchId's quizzes and needs a non-empty
     * matchId; the other request sends excludeMatchId and the current page, so after two
     * load-mores it asks for page "3".
     */
    private fun loadData(isHome: Boolean) {
        if (isHome) {
            isShowRule = false
            if (!TextUtils.isEmpty(matchId)) {
                if (presenter != null) {
                    presenter!!.getQuizList(
                        sportId ?: "",
                        matchId ?: "",
                        "",
                        "1",
                        isHome,
                        "0",
                        "",
                        ""
                    )
                }
            }
        } else {
            isShowOtherRule = false
            if (presenter != null) {
                presenter!!.getQuizList(
                    sportId ?: "",
                    "",
                    excludeMatchId ?: "",
                    "$otherPage",
                    isHome,
                    "2",
                    "",
                    ""
                )
            }
        }
    }

    /**
     * Result callback for both lists; isShowHomeList is the isHome value passed into loadData.
     */
    override fun getQuizList(data: QLiveBaseResponse<QLiveQuizList?>, isShowHomeList: Boolean) {
        if (activity != null && !activity!!.isFinishing) {
            // Both finish calls run because one callback serves refresh and load-more alike.
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
            // A response with no data shows the empty view and leaves both lists as they were.
            if (data.data == null) {
                rlNothing?.visibility = View.VISIBLE
                return
            } else {
                rlNothing?.visibility = View.GONE
            }
            if (isShowHomeList) {
                // The home list is replaced on every response; when count is 0 the list is cleared
                // but submitList is not called again.
                if (data.data?.list == null) return
                if (homeQLiveQuizBeanList == null) {
                    homeQLiveQuizBeanList = ArrayList()
                }
                homeQLiveQuizBeanList?.clear()
                if (data.data?.list != null && data.data?.count != 0) {
                    homeQLiveQuizBeanList?.addAll(data.data?.list!!)
                    homeQLiveQuizAdapter?.submitList(homeQLiveQuizBeanList)
                }
            } else {
                // Load-more stays enabled only when this page returned at least 20 items: 20 keeps
                // it on, 15 turns it off.
                refreshLayout?.setEnableLoadMore((data.data?.list?.size ?: 0) >= 20)
                // Page 1 replaces the other list; later pages are appended to it.
                if (otherPage == 1) {
                    if (otherQLiveQuizBeanList == null) {
                        otherQLiveQuizBeanList = ArrayList()
                    }
                    otherQLiveQuizBeanList?.clear()
                }
                if (data.data?.list != null && data.data?.count != 0) {
                    otherQLiveQuizBeanList?.addAll(data.data?.list!!)
                    otherQLiveQuizAdapter?.submitList(otherQLiveQuizBeanList)
                }
            }
            // Tells the other-matches adapter whether a current-match list has any items.
            otherQLiveQuizAdapter?.hasCurMatch = (homeQLiveQuizBeanList != null && homeQLiveQuizBeanList!!.isNotEmpty())
            // The empty view appears only when both lists are empty; one empty list alone does not
            // show it.
            if (otherQLiveQuizBeanList != null && otherQLiveQuizBeanList!!.size == 0) {
                if (homeQLiveQuizBeanList != null && homeQLiveQuizBeanList!!.size == 0) {
                    rlNothing?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Cancels requests tagged "voteQuiz", stops EventBus delivery and stops every adapter timer
     * before the fragment goes away.
     */
    override fun onDestroy() {
        HttpUtils.getInstance().cancelByTag("voteQuiz")
        // 解绑eventbus
        EventBus.getDefault().unregister(this)
        if (homeQLiveQuizAdapter != null) {
            homeQLiveQuizAdapter!!.cancelAllTimers()
        }
        if (otherQLiveQuizAdapter != null) {
            otherQLiveQuizAdapter!!.cancelAllTimers()
        }
        super.onDestroy()
    }

    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
        // Rolls back a failed load-more so the next attempt asks for the same page again: page 3
        // failing sets otherPage to 2, and the next load-more asks for 3.
        if (refreshLayout?.state == RefreshState.Loading && otherPage > 1) otherPage--
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    /**
     * Runs on the main thread because it starts new requests; it reloads only the list named by
     * the event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun quizSubmitSuccess(quizSubmitEvent: QLiveQuizSubmitEvent) {
        if (TextUtils.equals(quizSubmitEvent.type, "home")) {
            loadData(true)
        } else if (TextUtils.equals(quizSubmitEvent.type, "other")) {
            // The other list is fetched again from page 1, so getQuizList replaces it instead of
            // appending.
            otherPage = 1
            loadData(false)
        }
    }

    /**
     * Unlike initView, this stores the ids even when they are empty. Called before initView has
     * created the presenter, it changes the ids but loads nothing.
     */
    fun setParams(sport_id: String, match_id: String, exclude_match_id: String) {
        this.sportId = sport_id
        this.matchId = match_id
        this.excludeMatchId = exclude_match_id
        otherPage = 1
        loadData(true)
        loadData(false)
    }

    companion object {
        /**
         * Stores the ids under the keys initView reads; null ids are kept in the bundle, and
         * initView then keeps its empty defaults.
         */
        fun newInstance(
            sport_id: String?,
            match_id: String?,
            exclude_match_id: String?
        ): QLiveQuizFragment {
            val fragment = QLiveQuizFragment()
            val args = Bundle()
            args.putString("sport_id", sport_id)
            args.putString("match_id", match_id)
            args.putString("exclude_match_id", exclude_match_id)
            fragment.arguments = args
            return fragment
        }
    }
}
