/*
 * Shows paged search results for either leagues or teams in one RecyclerView; the "type" argument
 * picks which. search() and pull-to-refresh reset to page 1, clear both result lists and ask
 * again, while load-more raises the page first. loadData sends the request to the presenter method
 * for the current type. The presenter answers through searchLeagueMatchScore or searchTeamScore,
 * which fill the list, build that type's adapter on its first data and toggle the empty view,
 * while errors move the page back. Tapping a row hands its name and ids to the callback set
 * through setCallback.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.ql.lib.utils.DipPxUtils
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpFragment
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_interfaces.QLiveMatchScoreHistoryItemCallback
import com.ql.shor.qlive_model.qlive_entity.QLiveLeagueMatchBean
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveSearchLeagueAdapter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveSearchTeamScoreAdapter
import com.ql.shor.qlive_util.SpacesItemDecoration
import com.ql.shor.qlive_util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

@SuppressLint("ValidFragment")
class QLiveSearchOtherScoreFragment : QLiveMvpFragment<QLiveHomePresenter>(), QLiveHomeContract.View {
    /**
     * Reads and writes the base class's presenter, so the assignment in initView sets the base
     * class's presenter.
     */
    private var mPresenter: QLiveHomePresenter? get() = presenter; set(value) { presenter = value }

    //赛事过滤的类型 1 获取联赛比赛信息， 2 获取球队信息
    var mType: Int = 1
    /**
     * Kept so that refresh and load-more repeat the last search term; it stays empty until
     * search() is called.
     */
    private var keyword = ""

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    @JvmField
    @BindView(R.id.rv_follow)
    var rvFollow: RecyclerView? = null

    var mSearchLeagueMatchScoreArr: MutableList<QLiveLeagueMatchBean.DataBean> = arrayListOf()
    var mSearchTeamScoreArr: MutableList<QLiveLeagueMatchBean.DataBean> = arrayListOf()
    var mQLiveSearchLeagueAdapter: QLiveSearchLeagueAdapter? = null
    var mQLiveSearchTeamScoreAdapter: QLiveSearchTeamScoreAdapter? = null

    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: RelativeLayout? = null

    /**
     * One-based page number. It is raised before a request and lowered again when the request
     * fails or a later page comes back empty, so it points at the last page that actually loaded.
     */
    var page = 1

    var mMatchScoreHistoryItemCallback: QLiveMatchScoreHistoryItemCallback? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_search_match_score
    }

    override fun initView(view: View) {
        mPresenter = QLiveHomePresenter()
        mPresenter!!.attachView(this)

        if (arguments != null) {
            // When there are arguments but no "type" key, mType stays 1.
            mType = arguments?.getInt("type", 1) ?: 1
        }
        // The empty view shows until the first non-empty page arrives.
        rlNothing?.visibility = View.VISIBLE

        // The page is raised before the request, so going from page 1 asks the presenter for page
        // 2.
        refreshLayout?.setOnLoadMoreListener {
            page++
            loadData()
        }

        refreshLayout?.setOnRefreshListener { refreshlayout ->
            page = 1
            // Both lists are cleared and resubmitted so old rows disappear before the reply
            // arrives. Load-more is turned back on because an earlier empty page may have turned
            // it off.
            mSearchLeagueMatchScoreArr.clear()
            mSearchTeamScoreArr.clear()
            mQLiveSearchLeagueAdapter?.submitList(mSearchLeagueMatchScoreArr)
            mQLiveSearchTeamScoreAdapter?.submitList(mSearchTeamScoreArr)

            refreshlayout.setEnableLoadMore(true)
            loadData()
        }

    }

    /**
     * mType 1 sends a league search, and any other value sends a team search.
     */
    private fun loadData() {
        if (mType == 1) {
            mPresenter?.searchLeagueMatchScore(page, keyword)
        } else {
            mPresenter?.searchTeamScore(page, keyword)
        }
    }


    /**
     * Only pages above 1 move back, so after a failed load-more of page 3 the page is 2 again and
     * the next load-more asks for 3 once more. Both indicators are stopped because either request
     * may have failed.
     */
    override fun onQLiveErrorCathed(throwable: Throwable?) {
        if (page > 1) {
            --page
        }

        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        dismissQLiveLoading()

    }

    fun search(word: String?) {
        // A null word searches with an empty keyword.
        keyword = word ?: ""

        page = 1
        mSearchLeagueMatchScoreArr.clear()
        mSearchTeamScoreArr.clear()
        mQLiveSearchLeagueAdapter?.submitList(mSearchLeagueMatchScoreArr)
        mQLiveSearchTeamScoreAdapter?.submitList(mSearchTeamScoreArr)

        refreshLayout?.setEnableLoadMore(true)
        loadData()
    }

    override fun searchLeagueMatchScore(bean: QLiveLeagueMatchBean?) {
        if (bean == null)
            return

        // A null list returns before the refresh or load-more indicator is stopped.
        var list = bean.list ?: return

        // Page 1 replaces the list, and later pages add to it.
        if (page == 1) {
            refreshLayout?.finishRefresh()
            mSearchLeagueMatchScoreArr.clear()
        } else {
            refreshLayout?.finishLoadMore()
        }


        // An empty first page shows the empty view.
        if (list.isEmpty() and (page == 1)) {
            //no data
            rlNothing?.visibility = View.VISIBLE
            if (mQLiveSearchLeagueAdapter == null || mQLiveSearchTeamScoreAdapter == null)
                return
            mQLiveSearchTeamScoreAdapter?.submitList(mSearchTeamScoreArr)
        } else {
            // An empty later page moves the page back and turns off load-more. For example, an
            // empty page 3 leaves page at 2, and load-more stays off until a refresh or a new
            // search.
            if (list.isEmpty() and (page > 1)) {
                --page
                refreshLayout?.setEnableLoadMore(false)
                return
            }

            rlNothing?.visibility = View.GONE
            mSearchLeagueMatchScoreArr.addAll(list)
            // The layout manager, spacing and adapter are set up only when the first non-empty
            // page arrives. Later pages only resubmit the same list.
            if (mQLiveSearchLeagueAdapter == null) {
                val manager = LinearLayoutManager(activity)
                rvFollow?.layoutManager = manager
                // The spacing is added only when the RecyclerView has no decoration yet, so
                // setting up the other type's adapter does not add it twice.
                if (rvFollow?.itemDecorationCount ?: 0 <= 0) {
                    rvFollow?.addItemDecoration(SpacesItemDecoration(DipPxUtils.dip2px(context, 10f)))
                }
                mQLiveSearchLeagueAdapter = QLiveSearchLeagueAdapter().apply {
                    submitList(mSearchLeagueMatchScoreArr)
                }

                mQLiveSearchLeagueAdapter?.setOnItemClickListener { adapter, view, position ->
                    if (isFastClick())
                        return@setOnItemClickListener
                    // position indexes the same list that was handed to the adapter.
                    val dataBean = mSearchLeagueMatchScoreArr[position]
                    if (mMatchScoreHistoryItemCallback != null) {
                        // An empty nameZh falls back to shortNameZh.
                        val s = if (TextUtils.isEmpty(dataBean.nameZh)) {
                            dataBean.shortNameZh
                        } else {
                            dataBean.nameZh
                        }
                        // For a league, eventId goes in the third argument and the fourth is
                        // empty. The team handler swaps these two.
                        mMatchScoreHistoryItemCallback?.selectSearch(s, dataBean.sportId, dataBean.eventId.toString(), "")
                    }
                }

                // Both handlers put their adapter on the same RecyclerView, so the last one set up
                // is what shows.
                rvFollow?.adapter = mQLiveSearchLeagueAdapter
            } else {
                mQLiveSearchLeagueAdapter?.submitList(mSearchLeagueMatchScoreArr)
            }
        }


    }

    /**
     * Works like searchLeagueMatchScore, but an empty first page only shows the empty view.
     */
    override fun searchTeamScore(bean: QLiveLeagueMatchBean?) {

        if (bean == null)
            return

        var list = bean.list ?: return
        if (page == 1) {
            refreshLayout?.finishRefresh()
            mSearchTeamScoreArr.clear()
        } else {
            refreshLayout?.finishLoadMore()
        }


        if (list.isEmpty() and (page == 1)) {
            //no data
            rlNothing?.visibility = View.VISIBLE
        } else {
            if (list.isEmpty() and (page > 1)) {
                --page
                refreshLayout?.setEnableLoadMore(false)
                return
            }

            rlNothing?.visibility = View.GONE
            mSearchTeamScoreArr.addAll(list)
            if (mQLiveSearchTeamScoreAdapter == null) {
                val manager = LinearLayoutManager(activity)
                rvFollow?.layoutManager = manager
                if (rvFollow?.itemDecorationCount ?: 0 <= 0) {
                    rvFollow?.addItemDecoration(SpacesItemDecoration(DipPxUtils.dip2px(context, 10f)))
                }
                mQLiveSearchTeamScoreAdapter = QLiveSearchTeamScoreAdapter().apply {
                    submitList(mSearchTeamScoreArr)
                }

                mQLiveSearchTeamScoreAdapter?.setOnItemClickListener { adapter, view, position ->
                    if (isFastClick())
                        return@setOnItemClickListener
                    val dataBean = mSearchTeamScoreArr[position]
                    if (mMatchScoreHistoryItemCallback != null) {
                        val s = if (TextUtils.isEmpty(dataBean.nameZh)) {
                            dataBean.shortNameZh
                        } else {
                            dataBean.nameZh
                        }
                        // For a team, eventId goes in the fourth argument and the third is empty.
                        mMatchScoreHistoryItemCallback?.selectSearch(s, dataBean.sportId, "", dataBean.eventId.toString())
                    }

                }

                rvFollow?.adapter = mQLiveSearchTeamScoreAdapter
            } else {
                mQLiveSearchTeamScoreAdapter?.submitList(mSearchTeamScoreArr)
            }
        }
    }


    /**
     * Without a callback, row taps do nothing.
     */
    fun setCallback(matchScoreTabCallback: QLiveMatchScoreHistoryItemCallback?) {
        mMatchScoreHistoryItemCallback = matchScoreTabCallback
    }

    override fun showMgs(msg: String?) {
        // Messages containing "参数" only stop the refresh and load-more indicators and show no
        // toast. Any other non-null message is shown as a toast.
        if (msg?.contains("参数") == true) {
            refreshLayout?.finishLoadMore(true)
            refreshLayout?.finishRefresh(true)
            return
        }

        if (msg != null) {
            ToastUtils.showT(msg)
        }
    }
}
