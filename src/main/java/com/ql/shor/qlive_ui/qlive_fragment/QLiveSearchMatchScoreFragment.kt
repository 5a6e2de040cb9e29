/*
 * Shows paged match-score search results for a keyword plus sport, event, team and finished
 * filters, and lets a logged-in user follow or unfollow a match. search(), updateData() and
 * pull-to-refresh reset page to 1 and call loadData(), while load-more bumps page first. The
 * presenter answers through searchMatchScore(), attentMatch(), showMgs() and onQLiveErrorCathed(),
 * which all share page and allLists. The fragment registers with EventBus in initView() and
 * unregisters in onDestroy(), so the AttendChangeEvent it posts reaches its own onAttendChange()
 * and reloads the search.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.content.Intent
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
import com.ql.shor.qlive_eventbus.AttendChangeEvent
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchList
import com.ql.shor.qlive_model.qlive_entity.QLiveSportMatchScoreList
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchInfoActivity
import com.ql.shor.qlive_ui.qlive_adapter.QLiveMatchAdapter
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.SpacesItemDecoration
import com.ql.shor.qlive_util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.ArrayList
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
描述:搜索比分
 */
class QLiveSearchMatchScoreFragment : QLiveMvpFragment<QLiveHomePresenter?>(), QLiveHomeContract.View {
    /**
     * Reads and writes the base class's presenter property, so assigning it in initView() sets the
     * base field.
     */
    private var mPresenter: QLiveHomePresenter? get() = presenter; set(value) { presenter = value }
    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    @JvmField
    @BindView(R.id.rv_follow)
    var rvFollow: RecyclerView? = null

    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: RelativeLayout? = null
    /**
     * Stays null until the first non-empty reply, where searchMatchScore() builds it and wires its
     * listeners.
     */
    var mQLiveSearchMatchScoreAdapter: QLiveMatchAdapter? = null
    /**
     * One-based page of the last request, moved back when a later page fails or comes back empty.
     */
    var page = 1
    /**
     * Backing list given to the adapter by submitList(), then cleared or appended in place.
     */
    var allLists: MutableList<QLiveMatchList> = ArrayList<QLiveMatchList>()
    /**
     * These three filters are set only through updateData().
     */
    var mSportId = 0
    var mEventId = ""
    var mTeamId = ""
    var type = ""
    private var keyword = ""
    /**
     * Holds a pending follow request: set in onAttendClick, cleared once attentMatch() finds the
     * matching row.
     */
    private var attend_id = ""
     // 赛事id
    private var attend_type = ""
     // 1关注，0取消

    private var isfinished: String? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_search_match_score
    }

    /**
     * The response body is not read: the stored attend_type is written into the matching row, and
     * only that row is redrawn.
     */
    override fun attentMatch(bean: QLiveBaseResponse<*>?) {
        // With no adapter or an empty list it returns before posting the event, but an empty
        // attend_id still posts.
        if (!TextUtils.equals(attend_id, "")) {
            if (mQLiveSearchMatchScoreAdapter == null) {
                return
            }
            if (allLists.isEmpty()) {
                return
            }
            val size = allLists.size
            for (i in 0 until size) {
                if (TextUtils.equals(attend_id, allLists[i].id)) {
                    allLists[i].attented = attend_type
                    mQLiveSearchMatchScoreAdapter?.notifyItemChanged(i)
                    attend_id = ""
                    attend_type = ""
                    break
                }
            }
        }
        // Posted even when no row matched, and because this fragment is subscribed, it triggers
        // search() with the current keyword.
        EventBus.getDefault().post(AttendChangeEvent())
    }

    override fun initView(view: View) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Read once here and passed, possibly null, to every load.
        if (arguments != null && arguments?.containsKey("isfinished") == true) {
            isfinished = arguments?.getString("isfinished")
        }
        mPresenter = QLiveHomePresenter().apply {
            attachView(this@QLiveSearchMatchScoreFragment)
        }
        // Page is raised before the request, and an error or an empty reply undoes it.
        refreshLayout?.setOnLoadMoreListener {
            page++
            loadData()
        }
        // Empties the list view at once and re-enables load-more, which an empty later page may
        // have disabled.
        refreshLayout?.setOnRefreshListener { refreshLayout: RefreshLayout ->
            page = 1
            allLists.clear()
            mQLiveSearchMatchScoreAdapter?.submitList(allLists)
            refreshLayout.setEnableLoadMore(true)
            loadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttendChange(event: AttendChangeEvent) {
        search(keyword)
    }

    //根据页码加载数据
    private fun loadData() {
        mPresenter?.searchMatchScore(page, keyword, mSportId, mEventId, mTeamId,
                isfinished
        )
    }

    /**
     * Unregisters before super so no event reaches a destroyed fragment.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Steps back so the next load-more asks for the same page again: page 3 failing leaves 2, and
     * the retry requests 3. Page 1 stays 1.
     */
    override fun onQLiveErrorCathed(throwable: Throwable?) {
        if (page > 1) {
            page--
        }
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        dismissQLiveLoading()
    }

    /**
     * Does nothing without a live activity. A null word becomes an empty keyword.
     */
    fun search(word: String?) {
        if (activity == null) {
            return
        }
        if (activity!!.isFinishing) {
            return
        }
        if (activity!!.isDestroyed) {
            return
        }

        keyword = word ?: ""
        page = 1
        allLists.clear()
        mQLiveSearchMatchScoreAdapter?.submitList(allLists)
        refreshLayout?.setEnableLoadMore(true)
        loadData()
    }

    /**
     * A null bean or null list returns without finishing the refresh or load-more indicator.
     */
    override fun searchMatchScore(bean: QLiveSportMatchScoreList?) {
        if (bean == null) {
            return
        }
        val lists = bean.list ?: return
        if (page == 1) { //刷新
            refreshLayout?.finishRefresh()
            allLists.clear()
        } else { //加载
            refreshLayout?.finishLoadMore()
        }
        // An empty first page shows the empty-state view. An empty later page (say 4) sets page
        // back to 3 and stops load-more. Otherwise rows are appended.
        if (lists.isEmpty() && page == 1) {
            rlNothing?.visibility = View.VISIBLE
            mQLiveSearchMatchScoreAdapter?.submitList(allLists)
            return
        } else if (lists.isEmpty() && page > 1) {
            page--
            refreshLayout?.setEnableLoadMore(false)
        } else {
            rlNothing?.visibility = View.GONE
            allLists.addAll(lists)
            if (mQLiveSearchMatchScoreAdapter == null) {
                val manager = LinearLayoutManager(activity)
                rvFollow?.setLayoutManager(manager)
                // Avoids stacking a second 10dp spacing decoration when the RecyclerView already
                // has one.
                if ((rvFollow?.getItemDecorationCount() ?: 0) <= 0) {
                    rvFollow?.addItemDecoration(SpacesItemDecoration(DipPxUtils.dip2px(context, 10f)))
                }
                mQLiveSearchMatchScoreAdapter = QLiveMatchAdapter()
                mQLiveSearchMatchScoreAdapter!!.submitList(allLists)
                mQLiveSearchMatchScoreAdapter?.setCanMarquee(false)
                // Fast clicks are dropped and logged-out users get a toast. Otherwise the info
                // screen opens with room id "matchroom_" plus the match id and the match item.
                mQLiveSearchMatchScoreAdapter?.setOnItemClickListener { _, _, position ->
                    if (isFastClick()) {
                        return@setOnItemClickListener
                    }
                    if (MyUserInstance.instance?.visitorIsLogin() != true) {
                        ToastUtils.showT(resources.getString(R.string.no_login_tip))
                        return@setOnItemClickListener
                    }
                    startActivity(Intent(context, QLiveMatchInfoActivity::class.java).putExtra("matchroomID", "matchroom_" + allLists.get(position).id).putExtra("MatchList", allLists.get(position)))
                }
                mQLiveSearchMatchScoreAdapter?.setOnAttendClickListener(object : QLiveMatchAdapter.OnAttendClickListener {
                    override fun onAttendClick(item: QLiveMatchList?) {
                        if (isFastClick()) return
                        if (item==null) return
                        if (MyUserInstance.instance?.visitorIsLogin() != true) return
                        attend_id = item.id
                        // A null or "0" attented sends a follow ("1"), and any other value sends
                        // an unfollow ("0"). The chosen value is kept for attentMatch() to apply.
                        attend_type = if (item.attented == null) {
                            mPresenter?.attentMatch(item.id, item.sport_id, "1") //关注
                            "1"
                        } else if (TextUtils.equals(item.attented, "0")) {
                            mPresenter?.attentMatch(item.id, item.sport_id, "1") //关注
                            "1"
                        } else {
                            mPresenter?.attentMatch(item.id, item.sport_id, "0") //取消
                            "0"
                        }
                    }
                })
                rvFollow?.setAdapter(mQLiveSearchMatchScoreAdapter)
            } else {
                // Later pages reuse the existing adapter with the grown list.
                mQLiveSearchMatchScoreAdapter?.submitList(allLists)
            }
        }
    }

    /**
     * Messages containing "参数" only stop the refresh and load-more indicators, and every other
     * non-null message is shown as a toast.
     */
    override fun showMgs(msg: String?) {
        msg?.let {
            if (it.contains("参数")) {
                refreshLayout?.finishLoadMore(true)
                refreshLayout?.finishRefresh(true)
                return
            }
        }
        if (msg != null) ToastUtils.showT(msg)
    }

    /**
     * allLists is not cleared here: searchMatchScore() clears it when the page-1 reply comes in.
     */
    fun updateData(keyword: String?, sportId: Int, eventId: String, teamId: String) {
        // The existing rows stay until the reply arrives. Like search(), this loads from page 1.
        page = 1
        refreshLayout?.setEnableLoadMore(true)
        mEventId = eventId
        this.keyword = keyword ?: ""
        mTeamId = teamId
        mSportId = sportId
        loadData()
    }

}
