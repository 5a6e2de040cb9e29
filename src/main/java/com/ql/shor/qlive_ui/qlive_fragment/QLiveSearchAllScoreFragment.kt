/*
 * Runs the score search page: it shows saved search history, hot race tags, and result sections
 * for live matches, finished matches, leagues and teams. initView loads history, asks the
 * presenter for race tags and builds one adapter per section; search() then asks the presenter for
 * results, and searchAllMatchScore fills the section lists and decides which sections and the
 * empty view to show. A tap on an attend button records the pending item in attend_id, attend_type
 * and isfinish; attentMatch reads them when the response arrives and updates that row. It then
 * posts AttendChangeEvent, which this fragment also receives, so the current keyword is searched
 * again.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.reflect.TypeToken
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpFragment
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_eventbus.AttendChangeEvent
import com.ql.shor.qlive_interfaces.QLiveMatchScoreHistoryItemCallback
import com.ql.shor.qlive_interfaces.QLiveMatchScoreTabCallback
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveLeagueMatchBean
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchList
import com.ql.shor.qlive_model.qlive_entity.QLiveRaceBean
import com.ql.shor.qlive_model.qlive_entity.QLiveRaceTagBean
import com.ql.shor.qlive_model.qlive_entity.QLiveSearchAllMatchScoreBean
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchInfoActivity
import com.ql.shor.qlive_ui.qlive_adapter.QLiveMatchAdapter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveSearchLeagueAdapter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveSearchScoreHistoryAdapter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveSearchScoreRaceHotAdapter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveSearchTeamScoreAdapter
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the home contract view, so the presenter reports its results through the overridden
 * getRaceTag, searchAllMatchScore, attentMatch and onQLiveErrorCathed.
 */
class QLiveSearchAllScoreFragment :
    QLiveMvpFragment<QLiveHomePresenter>(), QLiveHomeContract.View {

    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: RelativeLayout? = null

    @JvmField
    @BindView(R.id.fl_history)
    var fl_history: View? = null

    @JvmField
    @BindView(R.id.rv_history)
    var rv_history: RecyclerView? = null

    @JvmField
    @BindView(R.id.rv_hot_match)
    var rv_hot_match: RecyclerView? = null

    @JvmField
    @BindView(R.id.rv_match)
    var mRvMatch: RecyclerView? = null

    @JvmField
    @BindView(R.id.rv_finish_match)
    var mRvFinishedMatch: RecyclerView? = null

    @JvmField
    @BindView(R.id.rv_team)
    var mRvTeam: RecyclerView? = null

    @JvmField
    @BindView(R.id.rv_league_match)
    var mRvLeaueMatch: RecyclerView? = null

    @JvmField
    @BindView(R.id.ll_history)
    var ll_history: LinearLayout? = null

    @JvmField
    @BindView(R.id.lin_match)
    var mLinMatch: LinearLayout? = null
    @JvmField
    @BindView(R.id.lin_finished_match)
    var mLinFinishedMatch: LinearLayout? = null

    @JvmField
    @BindView(R.id.lin_team)
    var mLinTeam: LinearLayout? = null

    @JvmField
    @BindView(R.id.lin_league_match)
    var mLinLeaueMatch: LinearLayout? = null

    @JvmField
    @BindView(R.id.tv_finish_match_more)
    var mTvFinishedMore: TextView? = null

    /**
     * Each adapter is created once, on its first init call; later init calls only resubmit the
     * backing list.
     */
    var hotMatchAdapter: QLiveSearchScoreRaceHotAdapter? = null
    var historyAdapter: QLiveSearchScoreHistoryAdapter? = null
    var mQLiveSearchMatchScoreAdapter: QLiveMatchAdapter? = null
    var mQLiveSearchFinishedMatchAdapter: QLiveMatchAdapter? = null
    var mQLiveSearchTeamScoreAdapter: QLiveSearchTeamScoreAdapter? = null
    var mQLiveSearchLeagueAdapter: QLiveSearchLeagueAdapter? = null
    var mMatchScoreTabCallback: QLiveMatchScoreTabCallback? = null
    var mMatchScoreHistoryItemCallback: QLiveMatchScoreHistoryItemCallback? = null

    /**
     * Backing lists shared by the adapters and the click listeners; searchAllMatchScore clears and
     * refills them in place, so listener positions index into the same list the adapter shows.
     */
    var mSearchMatchScoreArr: MutableList<QLiveMatchList> = mutableListOf()
   var mSearchFinishedMatchArr: MutableList<QLiveMatchList> = mutableListOf()
    var mSearchLeagueMatchScoreArr: MutableList<QLiveLeagueMatchBean.DataBean> = mutableListOf()
    var mSearchTeamScoreArr: MutableList<QLiveLeagueMatchBean.DataBean> = mutableListOf()
    /**
     * Newest-first search history, stored as a JSON array under "search_score_history"; addKey
     * caps it at five entries.
     */
    var historyArr: MutableList<String> = mutableListOf()
    /**
     * Starts true but is recomputed in initView; it decides whether the finished-match section is
     * built, filled and counted for the empty view.
     */
    private var isPlaySwitchOpen: Boolean = true
    /**
     * Last searched or tapped term; onAttendChange searches it again.
     */
    var keyword: String = ""
    /**
     * attend_id, attend_type and isfinish describe the one attend request in flight; a second tap
     * before the response overwrites them.
     */
    private var attend_id: String = ""
    private var attend_type: String = ""
    private var isfinish = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_all_score
    }

    override fun initView(view: View) {
       // EventBus throws if the same subscriber registers twice, so registration is guarded.
       if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // TextUtils.equals treats null as unequal to "1", so a missing user, config or switch
        // value turns the finished section off.
        isPlaySwitchOpen = TextUtils.equals("1", MyUserInstance.getInstance()?.userConfig?.config?.switch_playback_check)
        // The presenter must be attached before any request below, since it reports results back
        // to this view.
        presenter = QLiveHomePresenter()
        presenter?.attachView(this)
        initHistory()
        // Race tags arrive later through getRaceTag(bean), which builds the hot-match chips.
        presenter?.getRaceTag()
        initMatchList()
        if (isPlaySwitchOpen){
            initFinishedMatchList()
        }
        initLeagueMatchList()
        initTeamList()
    }

    private fun initMatchList() {
        // The first call wires the layout manager, adapter and listeners; later calls only push
        // the current list.
        if (mQLiveSearchMatchScoreAdapter == null) {
            mRvMatch?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            mQLiveSearchMatchScoreAdapter = QLiveMatchAdapter()
            mQLiveSearchMatchScoreAdapter?.submitList(mSearchMatchScoreArr)
            mQLiveSearchMatchScoreAdapter?.setCanMarquee(false)
            // Opens match details only for a valid position and a logged-in visitor; otherwise it
            // shows a login toast. For id "42", the room extra is "matchroom_42".
            mQLiveSearchMatchScoreAdapter?.setOnItemClickListener { adapter, view, i ->
                if (!mSearchMatchScoreArr.isNullOrEmpty() && mSearchMatchScoreArr.size > i) {
                    if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {
                        startActivity(Intent(context, QLiveMatchInfoActivity::class.java)
                                .putExtra("matchroomID", "matchroom_${mSearchMatchScoreArr[i].id}")
                                .putExtra("MatchList", mSearchMatchScoreArr[i]))
                    } else {
                        ToastUtils.showT(resources.getString(R.string.no_login_tip))
                    }
                }
            }
            // Sends a toggled attend request. An item whose attented value is null or "0" sends
            // "1"; any other value sends "0". The same value is kept in attend_type so attentMatch
            // can write it to the row.
            mQLiveSearchMatchScoreAdapter?.setOnAttendClickListener(object : QLiveMatchAdapter.OnAttendClickListener {
                override fun onAttendClick(item: QLiveMatchList?) {
                    if (!isFastClick() && item != null) {
                        if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {
                            // isfinish=false tells attentMatch to look for attend_id in the
                            // live-match list.
                            isfinish = false
                            attend_id = item.id
                            attend_type = if (TextUtils.equals(item.getAttented(), null)) {
                                presenter?.attentMatch(item.getId(), item.getSport_id(), "1")
                                "1"
                            } else if (TextUtils.equals(item.getAttented(), "0")) {
                                presenter?.attentMatch(item.getId(), item.getSport_id(), "1")
                                "1"
                            } else {
                                presenter?.attentMatch(item.getId(), item.getSport_id(), "0")
                                "0"
                            }
                        }
                    }
                }
            })
            mRvMatch?.adapter = mQLiveSearchMatchScoreAdapter
        } else {
            mQLiveSearchMatchScoreAdapter?.submitList(mSearchMatchScoreArr)
        }
    }

    private fun initFinishedMatchList() {
        // Mirrors initMatchList for matches_playback results, but without setCanMarquee.
        if (mQLiveSearchFinishedMatchAdapter == null) {
            mRvFinishedMatch?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            mQLiveSearchFinishedMatchAdapter = QLiveMatchAdapter()
            mQLiveSearchFinishedMatchAdapter?.submitList(mSearchFinishedMatchArr)
            mQLiveSearchFinishedMatchAdapter?.setOnItemClickListener { adapter, view, i ->
                if (!mSearchFinishedMatchArr.isNullOrEmpty() && mSearchFinishedMatchArr.size > i) {
                    if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {
                        startActivity(Intent(context, QLiveMatchInfoActivity::class.java)
                                .putExtra("matchroomID", "matchroom_${mSearchFinishedMatchArr[i].id}")
                                .putExtra("MatchList", mSearchFinishedMatchArr[i]))
                    } else {
                        ToastUtils.showT(resources.getString(R.string.no_login_tip))
                    }
                }
            }
            mQLiveSearchFinishedMatchAdapter?.setOnAttendClickListener(object : QLiveMatchAdapter.OnAttendClickListener {
                override fun onAttendClick(item: QLiveMatchList?) {
                    if (!isFastClick() && item != null) {
                        if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {
                            // isfinish=true sends the later attentMatch update to the
                            // finished-match list.
                            isfinish = true
                            attend_id = item.id
                            attend_type = if (TextUtils.equals(item.getAttented(), null)) {
                                presenter?.attentMatch(item.getId(), item.getSport_id(), "1")
                                "1"
                            } else if (TextUtils.equals(item.getAttented(), "0")) {
                                presenter?.attentMatch(item.getId(), item.getSport_id(), "1")
                                "1"
                            } else {
                                presenter?.attentMatch(item.getId(), item.getSport_id(), "0")
                                "0"
                            }
                        }
                    }
                }
            })
            mRvFinishedMatch?.adapter = mQLiveSearchFinishedMatchAdapter
        } else {
            mQLiveSearchFinishedMatchAdapter?.submitList(mSearchFinishedMatchArr)
        }
    }

    private fun initLeagueMatchList() {
        // The layout manager is reset on every call; the adapter and its listener are created only
        // once.
        mRvLeaueMatch?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        if (mQLiveSearchLeagueAdapter == null) {
            mQLiveSearchLeagueAdapter = QLiveSearchLeagueAdapter()
            mQLiveSearchLeagueAdapter?.submitList(mSearchLeagueMatchScoreArr)
            // A league tap does not search here; it hands the title, sport and event id, in the
            // third slot, to the history item callback.
            mQLiveSearchLeagueAdapter?.setOnItemClickListener { adapter, view, i ->
                if (!isFastClick()) {
                    val match = mSearchLeagueMatchScoreArr[i]
                    if (mMatchScoreHistoryItemCallback != null) {
                        // Falls back to shortNameZh only when nameZh is null or empty.
                        val match_title =
                                if (TextUtils.isEmpty(match.nameZh)) match.shortNameZh else match.nameZh
                        mMatchScoreHistoryItemCallback?.selectSearch(match_title, match.sportId, match.eventId.toString(), "")
                    }
                }
            }
            mRvLeaueMatch?.adapter = mQLiveSearchLeagueAdapter
        } else {
            mQLiveSearchLeagueAdapter?.submitList(mSearchLeagueMatchScoreArr)
        }
    }

    private fun initTeamList() {
        mRvTeam?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        if (mQLiveSearchTeamScoreAdapter == null) {
            mQLiveSearchTeamScoreAdapter = QLiveSearchTeamScoreAdapter()
            mQLiveSearchTeamScoreAdapter?.submitList(mSearchTeamScoreArr)
            mQLiveSearchTeamScoreAdapter?.setOnItemClickListener { adapter, view, i ->
                if (!isFastClick()) {
                    val match = mSearchTeamScoreArr[i]
                    if (mMatchScoreHistoryItemCallback != null) {
                        val match_title =
                                if (TextUtils.isEmpty(match.nameZh)) match.shortNameZh else match.nameZh
                        // Teams put eventId in the fourth slot and leave the third empty, the
                        // reverse of the league list.
                        mMatchScoreHistoryItemCallback?.selectSearch(match_title, match.sportId, "", match.eventId.toString())
                    }
                }
            }
            mRvTeam?.adapter = mQLiveSearchTeamScoreAdapter
        } else {
            mQLiveSearchTeamScoreAdapter?.submitList(mSearchTeamScoreArr)
        }
    }

    private fun initHistory() {
        // An empty or missing entry clears the list; otherwise the stored JSON array is parsed,
        // and a null parse gives an empty list.
        val history = SPUtils.getInstance().getString("search_score_history")
        if (TextUtils.isEmpty(history)) {
            historyArr.clear()
        } else {
            val list: MutableList<String>? = GsonUtils.fromJson(history, object : TypeToken<ArrayList<String>>() {}.type)
            historyArr = list ?: mutableListOf()
        }
        historyAdapter = QLiveSearchScoreHistoryAdapter()
        historyAdapter?.submitList(historyArr)
        // Reads historyArr at tap time, so it follows whatever list addKey or removeAllHistory
        // last left. The tap sets the keyword and notifies the tab callback without adding to
        // history.
        historyAdapter?.setOnItemClickListener { adapter, view, position ->
            keyword = historyArr[position]
            if (mMatchScoreTabCallback != null) {
                mMatchScoreTabCallback?.updateKeyword(historyArr[position])
            }
        }
        // A wrapping row flexbox lays the history terms out as chips.
        val flexboxLayoutManager = FlexboxLayoutManager(activity)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        rv_history?.layoutManager = flexboxLayoutManager
        rv_history?.adapter = historyAdapter
        // The header and list are hidden together when no history is stored.
        if (historyArr.isNullOrEmpty() || historyArr.isNullOrEmpty()) {
            ll_history?.visibility = View.GONE
            rv_history?.visibility = View.GONE
        } else {
            ll_history?.visibility = View.VISIBLE
            rv_history?.visibility = View.VISIBLE
        }
    }

    /**
     * Persists the empty list as "[]" rather than removing the key; initHistory reads that back as
     * an empty list.
     */
    private fun removeAllHistory() {
        historyArr.clear()
        SPUtils.getInstance().put("search_score_history", GsonUtils.toJson(historyArr))
        historyAdapter?.submitList(historyArr.toList())
    }

    /**
     * Moves a repeated key to the front instead of duplicating it. For example, [a,b,c,d,e] plus
     * "c" gives [c,a,b,d,e], and plus "f" gives [f,c,a,b,d,e], trimmed to [f,c,a,b,d].
     */
    private fun addKey(key: String) {
        if (TextUtils.isEmpty(key)) return
        if (historyArr.contains(key)) {
            historyArr.remove(key)
        }
        historyArr.add(0, key)
        // keep at most five history entries
        if (historyArr.size > 5) {
            // historyArr is reassigned here, so listeners read the field at tap time instead of
            // holding the old list.
            historyArr = historyArr.subList(0, 5)
        }
        SPUtils.getInstance().put("search_score_history", GsonUtils.toJson(historyArr))
        // submitList receives a new list built by toList() rather than historyArr itself.
        historyAdapter?.submitList(historyArr.toList())
    }

    private fun initHotMatch(bean: List<QLiveRaceBean>?) {
        // A null result leaves any existing hot-match chips unchanged.
        if (bean == null) return
        val flexboxLayoutManager = FlexboxLayoutManager(activity)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        rv_hot_match?.layoutManager = flexboxLayoutManager
        hotMatchAdapter = QLiveSearchScoreRaceHotAdapter()
        hotMatchAdapter?.submitList(bean)
        // A chip tap stores its name as keyword and adds it to history before notifying the tab
        // callback.
        hotMatchAdapter?.setOnItemClickListener { adapter, view, position ->
            keyword = bean[position].name
            addKey(keyword)
            if (mMatchScoreTabCallback != null) {
                mMatchScoreTabCallback?.updateKeyword(keyword)
            }
        }
        rv_hot_match?.adapter = hotMatchAdapter
    }

    /**
     * Merges event, team and mixed tags in that order, skipping names already seen. For event
     * [A,B] and team [B,C], the chips are A, B, C, and B comes from event.
     */
    override fun getRaceTag(bean: QLiveRaceTagBean?) {
        if (bean != null) {
            val series_arr = mutableListOf<String>()
            val series_rule_arr = mutableListOf<QLiveRaceBean>()
            if (bean.event != null) {
                extracted(bean.event, series_arr, series_rule_arr)
            }
            if (bean.team != null) {
                extracted(bean.team, series_arr, series_rule_arr)
            }
            if (bean.mixed != null) {
                extracted(bean.mixed, series_arr, series_rule_arr)
            }
            initHotMatch(series_rule_arr)
        }
    }

    /**
     * Quits if the host activity is gone or finishing, so no toast or request runs against a dead
     * screen.
     */
    fun search(word: String?) {
        if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) return
        // An empty or null word shows a toast and returns without touching history.
        if (TextUtils.isEmpty(word)) {
            ToastUtils.showT("请输入要搜索的内容")
            return
        }
        // Records the term in history before the request, so it is saved even if the request
        // fails.
        keyword = word ?: ""
        addKey(keyword)
        presenter?.searchAllMatchScore(keyword)
    }

    // collects beans whose names were not seen yet
    private fun extracted(series: List<QLiveRaceBean>, series_arr: MutableList<String>, series_rule_arr: MutableList<QLiveRaceBean>) {
        // A linear contains check on the seen names keeps the first bean for each name.
        for (item in series) {
            if (series_arr.contains(item.name)) continue
            series_arr.add(item.name)
            series_rule_arr.add(item)
        }
    }

    /**
     * Each section is hidden only when data and its list are both non-null and the list is empty.
     * Otherwise the section is shown and refilled, which clears it when the list is null. A hidden
     * section keeps its previous items in the backing list.
     */
    override fun searchAllMatchScore(data: QLiveSearchAllMatchScoreBean?) {
        if (data != null && data.matches != null && data.matches.isEmpty()) {
            mLinMatch?.visibility = View.GONE
        } else {
            mLinMatch?.visibility = View.VISIBLE
            rlNothing?.visibility = View.GONE
            fl_history?.visibility = View.GONE
            mSearchMatchScoreArr.clear()
            if (data?.matches != null) {
                mSearchMatchScoreArr.addAll(data.matches)
            }
            mQLiveSearchMatchScoreAdapter?.submitList(mSearchMatchScoreArr)
        }
        // Finished matches follow the opposite rule: they are shown only when the switch is on and
        // matches_playback is non-null and non-empty.
        if (isPlaySwitchOpen && data?.matches_playback != null && !data.matches_playback.isEmpty()) {
            mLinFinishedMatch?.visibility = View.VISIBLE
            rlNothing?.visibility = View.GONE
            fl_history?.visibility = View.GONE
            mSearchFinishedMatchArr.clear()
            mSearchFinishedMatchArr.addAll(data.matches_playback)
            mQLiveSearchFinishedMatchAdapter?.submitList(mSearchFinishedMatchArr)
        } else {
            mLinFinishedMatch?.visibility = View.GONE
        }
        // Same rule as matches; events fill the league list.
        if (data != null && data.events != null && data.events.isEmpty()) {
            mLinLeaueMatch?.visibility = View.GONE
        } else {
            mLinLeaueMatch?.visibility = View.VISIBLE
            rlNothing?.visibility = View.GONE
            fl_history?.visibility = View.GONE
            mSearchLeagueMatchScoreArr.clear()
            if (data?.events != null) {
                mSearchLeagueMatchScoreArr.addAll(data.events)
            }
            mQLiveSearchLeagueAdapter?.submitList(mSearchLeagueMatchScoreArr)
        }
        // Same rule again; teams fill the team list.
        if (data != null && data.teams != null && data.teams.isEmpty()) {
            mLinTeam?.visibility = View.GONE
        } else {
            mLinTeam?.visibility = View.VISIBLE
            fl_history?.visibility = View.GONE
            rlNothing?.visibility = View.GONE
            mSearchTeamScoreArr.clear()
            if (data?.teams != null) {
                mSearchTeamScoreArr.addAll(data.teams)
            }
            mQLiveSearchTeamScoreAdapter?.submitList(mSearchTeamScoreArr)
        }
        // The empty view needs data plus every list non-null and empty, so a null data object
        // never shows it. Example: matches=[], events=[], teams=null gives false.
        var isShowNothingView = data != null && data.matches != null && data.matches.isNullOrEmpty() && data.events != null && data.events.isNullOrEmpty() && data.teams != null && data.teams.isNullOrEmpty()
        // With the switch on, matches_playback must also be non-null and empty for the empty view
        // to show.
        if (isPlaySwitchOpen) {
            isShowNothingView = isShowNothingView && data?.matches_playback != null && data.matches_playback.isNullOrEmpty()
        }
        // Runs last, so it overrides the rlNothing and fl_history visibility each section set
        // above; history reappears only together with the empty view.
        if (isShowNothingView) {
            fl_history?.visibility = View.VISIBLE
            rlNothing?.visibility =View.VISIBLE
        }else{
            fl_history?.visibility =View.GONE
            rlNothing?.visibility =View.GONE
        }
    }

    /**
     * The "more" buttons pass a fixed tab index to the tab callback, and clear wipes history.
     */
    @OnClick(R.id.tv_match_more, R.id.tv_team_more, R.id.tv_league_match_more, R.id.tv_clear)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.tv_clear -> {
                removeAllHistory()
            }
            R.id.tv_match_more -> {
                if (mMatchScoreTabCallback != null) mMatchScoreTabCallback?.selectedTab(1)
            }
            R.id.tv_team_more -> {
                if (mMatchScoreTabCallback != null) mMatchScoreTabCallback?.selectedTab(3)
            }
            R.id.tv_league_match_more -> {
                if (mMatchScoreTabCallback != null) mMatchScoreTabCallback?.selectedTab(2)
            }
        }
    }

    /**
     * Two overloads told apart by their parameter type: this one receives keyword and tab changes.
     */
    fun setCallback(matchScoreTabCallback: QLiveMatchScoreTabCallback?) {
        mMatchScoreTabCallback = matchScoreTabCallback
    }

    /**
     * This one receives league and team selections from the result lists.
     */
    fun setCallback(matchScoreTabCallback: QLiveMatchScoreHistoryItemCallback?) {
        mMatchScoreHistoryItemCallback = matchScoreTabCallback
    }

    /**
     * Unregisters before the base teardown, pairing the registration done in initView.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    /**
     * Only hides the loading indicator; lists, visibility and any pending attend state stay as
     * they were.
     */
    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }
    /**
     * Delivered on the main thread. It runs search(keyword) again, so all sections reload,
     * including after this fragment's own attentMatch posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttendChange(event: AttendChangeEvent) {
        search(keyword)
    }
    /**
     * Applies the pending attend_type to the row whose id equals attend_id in the list chosen by
     * isfinish, then refreshes only that row.
     */
    override fun attentMatch(bean: QLiveBaseResponse<*>?) {
        // An empty attend_id means no tap is pending, so no row changes, but the event is still
        // posted.
        if (!TextUtils.equals(attend_id, "")) {
            if (isfinish) {
                if (mQLiveSearchFinishedMatchAdapter == null) {
                    return
                }
                if (mSearchFinishedMatchArr.isNullOrEmpty()) {
                    return
                }
                // Stops at the first matching id; the pending fields are cleared only when a match
                // is found.
                for (index in 0 until mSearchFinishedMatchArr.size) {
                    if (TextUtils.equals(attend_id, mSearchFinishedMatchArr[index].id)) {
                        mSearchFinishedMatchArr[index].attented = attend_type
                        mQLiveSearchFinishedMatchAdapter?.notifyItemChanged(index)
                        attend_id = ""
                        attend_type = ""
                        break
                    }
                }
            } else {
                if (mQLiveSearchMatchScoreAdapter == null) {
                    return
                }
                if (mSearchMatchScoreArr.isNullOrEmpty()) {
                    return
                }
                for (index in 0 until mSearchMatchScoreArr.size) {
                    if (TextUtils.equals(attend_id, mSearchMatchScoreArr[index].id)) {
                        mSearchMatchScoreArr[index].attented = attend_type
                        mQLiveSearchMatchScoreAdapter?.notifyItemChanged(index)
                        attend_id = ""
                        attend_type = ""
                        break
                    }
                }
            }
        }
        // Reached unless one of the early returns fired, such as a missing adapter or empty list;
        // other subscribers, and this fragment, refresh on this event.
        EventBus.getDefault().post(AttendChangeEvent())
    }
}
