/*
 * Lists the matches for one sub-tab, loaded one page at a time through a presenter, with an
 * optional date strip, a vertical ranking strip and a horizontal row of hot rooms. initView reads
 * the tab bean from the arguments, builds the adapters and starts the first requests. The
 * presenter's callbacks (getMatchList, getRecentMatchCount, getTimeData, getNoMatchLiveList,
 * attentMatch) fill the shared lists mQLiveMatchLists and mQLiveSearchTimeBeanArr. Every reload
 * goes through getData, which reads page, mDate, isFc and the tab bean, so callers must set those
 * fields first and reset page to 1 when they want a fresh list. EventBus events, the isFc
 * LiveData, a date tap and pull-to-refresh each restart the list from page 1.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.orhanobut.logger.Logger
import com.ql.lib.model.QLiveHotLive
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpLazyFragment
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_eventbus.AttendChangeEvent
import com.ql.shor.qlive_eventbus.QLiveLoginChangeBus
import com.ql.shor.qlive_interfaces.QLiveHomeScoreFlexButtomCallback
import com.ql.shor.qlive_livedata.QLiveScoreFilterLiveData
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchList
import com.ql.shor.qlive_model.qlive_entity.QLiveRaceSubTabBean
import com.ql.shor.qlive_model.qlive_entity.QLiveSearchTimeBean
import com.ql.shor.qlive_model.qlive_entity.QLiveSportMatchList
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_activity.HotLiveListActivity
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchInfoActivity
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity
import com.ql.shor.qlive_ui.qlive_adapter.HotRoomAdapter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveMatchAdapter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveSearchScoreTimeAdapter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveVerticalScrollLayoutAdpter
import com.ql.shor.qlive_util.DateUtil
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.ql.shor.qlive_widget.MyRecyclerView
import com.ql.shor.qlive_widget.ScrollListenNestedScrollView
import com.ql.shor.qlive_widget.VerticalScrollLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QLiveScoreFragment : QLiveMvpLazyFragment<QLiveHomePresenter>(), QLiveHomeContract.View {
    /**
     * Reads and writes the presenter held by the base class, so the instance created in initView
     * is the same one the base class works with.
     */
    private var mPresenter: QLiveHomePresenter? get() = presenter; set(value) { presenter = value }

    @JvmField
    @BindView(R.id.scroll_layout)
    var scrollLayout: VerticalScrollLayout? = null

    @JvmField
    @BindView(R.id.rv_score)
    var rvScore: RecyclerView? = null

    @JvmField
    @BindView(R.id.rv_time)
    var mRvTime: RecyclerView? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null

    @JvmField
    @BindView(R.id.rv_hot_room)
    var rv_hot_room: MyRecyclerView? = null

    @JvmField
    @BindView(R.id.v_scroll)
    var v_scroll: ScrollListenNestedScrollView? = null

    @JvmField
    @BindView(R.id.v_hot_room)
    var v_hot_room: View? = null
    /**
     * Set from the "Data" argument; its name, type and data (sportId, eventId) decide which
     * requests are made and how the result views are shown.
     */
    private var mQLiveRaceSubTabBean: QLiveRaceSubTabBean? = null
    private var mQLiveVerticalScrollLayoutAdpter: QLiveVerticalScrollLayoutAdpter? = null
    /**
     * One-based page of the match list. Load-more raises it before requesting; getMatchList and
     * onQLiveErrorCathed lower it again when a later page comes back empty or fails.
     */
    private var page = 1
    /**
     * A yyyy-MM-dd date sent to getDateMatch. It starts as today and is replaced whenever a
     * date-strip entry is chosen.
     */
    private var mDate: String? = ""
    /**
     * Sent unchanged to getDateMatch; nothing in this class reassigns these team id strings.
     */
    private var footballTeamids = "0"
    private var basketballTeamids = "0"
    /**
     * Backing list owned by the fragment. The adapter receives copies made with toList, and row
     * indexes in click handlers refer to this list.
     */
    private val mQLiveMatchLists: ArrayList<QLiveMatchList> = ArrayList<QLiveMatchList>()
    private var mQLiveMatchAdapter: QLiveMatchAdapter? = null
    private var sportId = 0
    private var mType = 0
    /**
     * Holds the pending follow request until attentMatch patches the row with the same id; both
     * fields are cleared once a row matches.
     */
    private var attendId = ""
    private var attendType = ""
    /**
     * Entries of the date strip; the last entry is treated as the default selection.
     */
    private val mQLiveSearchTimeBeanArr: ArrayList<QLiveSearchTimeBean> =
        ArrayList<QLiveSearchTimeBean>()
    private var mQLiveSearchScoreTimeAdapter: QLiveSearchScoreTimeAdapter? = null
    /**
     * Filter value passed to both the match and the count requests, kept in step with
     * QLiveScoreFilterLiveData.
     */
    private var isFc: String? = "0"
    /**
     * Recomputed on every getData call, so any value set elsewhere is overwritten before it is
     * sent.
     */
    private var isHot = ""
    /**
     * Read once in initView and reused by pull-to-refresh to decide whether the hot rooms are
     * reloaded.
     */
    private var isShowHotLiveRoom = false
    /**
     * Replaced as a whole in getNoMatchLiveList; the click handler looks up rooms by position in
     * whichever list is current.
     */
    private var hotRoomList = ArrayList<QLiveHotLive>()
    private var hotRoomAdapter: HotRoomAdapter? = null
    override fun getLayoutId(): Int =
        R.layout.fragment_score

    override fun initView(view: View) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The presenter is created and attached before any init* call, because initTime and the
        // load below issue requests through it.
        mPresenter = QLiveHomePresenter()
        mPresenter?.attachView(this)
        if (arguments != null) {
            // Arguments are read before initTime and the load decision, since both depend on
            // mType, the tab name and sportId.
            mQLiveRaceSubTabBean = arguments?.getSerializable("Data") as QLiveRaceSubTabBean?
            if (mQLiveRaceSubTabBean?.data != null) {
                sportId = mQLiveRaceSubTabBean?.data?.sportId ?: 0
            }
            mType = mQLiveRaceSubTabBean?.type ?: 0
        }
        // The default date is today, in the same pattern that getData compares against to pick zq.
        mDate = DateUtil.getNowTime("yyyy-MM-dd")
        // The current filter is copied first, so the observer's inequality check ignores the value
        // LiveData delivers on observe and no second load starts.
        isFc = QLiveScoreFilterLiveData.getInstance().isFc.value ?: "0"
        // The all / lottery filter of QLiveHomeScoreFragment reloads this list with the new isfc.
        QLiveScoreFilterLiveData.getInstance().isFc.observe(this) { if (it != null && it != isFc) { isFc = it; page = 1; getData() } }
        initTime()
        initHotRoomView()
        initMatchList()
        initMore()
        initVScrollLayout()
        // For mType 3, only tabs named 全部 or 热门 load here; any other tab waits for
        // getRecentMatchCount, which first sets mDate to the last date with matches and then calls
        // getData.
        if (mType == 3) {
            if (TextUtils.equals(mQLiveRaceSubTabBean?.name, "全部")) {
                //全部
                Logger.e("getdata 非回放 | 全部 | 热门")
                getData()
            } else if (TextUtils.equals(mQLiveRaceSubTabBean?.name, "热门")) {
                //热门
                Logger.e("getdata 非回放 | 全部 | 热门")
                getData()
            }
        } else {
            Logger.e("getdata 非回放 | 全部 | 热门")
            getData()
        }
        // Shows the bottom callback's view only while the scroll view sits at the very top
        // (scrollY 0) and hides it as soon as it moves.
        v_scroll?.setOnScrollListener { v, scrollY ->
            if (scrollY == 0) {
                if (mHomeScoreFlexButtomCallback != null) {
                    if (mHomeScoreFlexButtomCallback != null) mHomeScoreFlexButtomCallback!!.setVisibility(
                        true
                    )
                }
            } else {
                if (mHomeScoreFlexButtomCallback != null) {
                    if (mHomeScoreFlexButtomCallback != null) mHomeScoreFlexButtomCallback!!.setVisibility(
                        false
                    )
                }
            }
        }
        // The hot-room row is requested only when the user flag is on, mType equals HOT and the
        // tab is named 全部; otherwise the row is hidden at once.
        isShowHotLiveRoom = MyUserInstance.getInstance()?.isShowHotLiveRoom ?: false
        if (isShowHotLiveRoom && mType == QLiveHomeScoreSubFragment.HOT && (TextUtils.equals(
                mQLiveRaceSubTabBean?.getName(),
                "全部"
            ))
        ) {
            mPresenter?.getNoMatchLiveList()
        } else {
            v_hot_room?.visibility = View.GONE
        }
    }

    /**
     * Builds the horizontal hot-room list. A tap is ignored while clicks are throttled and shows a
     * login toast for visitors who are not logged in; otherwise it opens the player with the room
     * under "studio_info".
     */
    private fun initHotRoomView() {
        hotRoomAdapter = HotRoomAdapter().apply {
            submitList(hotRoomList)
        }
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rv_hot_room?.layoutManager = layoutManager
        hotRoomAdapter?.setOnItemClickListener { adapter, view, position ->
            if (isFastClick()) return@setOnItemClickListener
            //检对登陆
            if (MyUserInstance.getInstance()?.visitorIsLogin() == false) {
                ToastUtils.showT(resources.getString(R.string.no_login_tip))
                return@setOnItemClickListener
            }
            // The size check drops a tap whose position lies beyond the current list after the
            // list has been replaced.
            if (hotRoomList != null && hotRoomList.size > position) {
                startActivity(
                    Intent(context, QLiveSuperPlayerActivity::class.java).putExtra(
                        "studio_info",
                        hotRoomList.get(position)
                    )
                )
            }
        }
        rv_hot_room?.adapter = hotRoomAdapter

    }

    /**
     * Only mType 3 shows the date strip. Tabs named 全部 or 热门 request a ready-made date list
     * (answered in getTimeData); any other tab requests per-date match counts (answered in
     * getRecentMatchCount).
     */
    private fun initTime() {
        if (mType == 3) {
            mRvTime?.visibility = View.VISIBLE
            if (TextUtils.equals(mQLiveRaceSubTabBean?.name, "全部")) {
                //全部
                mPresenter?.getTimeData()
            } else if (TextUtils.equals(mQLiveRaceSubTabBean?.name, "热门")) {
                //热门
                mPresenter?.getTimeData()
            } else {
                var eventId: String? = "-1"
                var eventy_id: String? = "-1"
                // The event id goes into one of two slots depending on sportId: for sportId 2 with
                // eventId 15 this sends eventId "-1" and eventy_id "15"; any sport other than 1 or
                // 2 sends "0" for both.
                if (sportId == 1) {
                    // toString on a null receiver gives the text "null" in Kotlin, which is what
                    // is sent when the bean has no data.
                    eventId = mQLiveRaceSubTabBean?.data?.eventId.toString()
                    eventy_id = "-1"
                } else if (sportId == 2) {
                    eventy_id = mQLiveRaceSubTabBean?.data?.eventId.toString()
                    eventId = "-1"
                } else {
                    eventy_id = "0"
                    eventId = "0"
                }
                mPresenter?.getRecentMatchCount(eventId, eventy_id, isFc, mType)
            }
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.HORIZONTAL
            mRvTime?.setLayoutManager(linearLayoutManager)
            mQLiveSearchScoreTimeAdapter = QLiveSearchScoreTimeAdapter().apply {
                submitList(mQLiveSearchTimeBeanArr)
            }
            // A tap clears every selected flag, marks the tapped entry and stores it in
            // MyUserInstance. It then makes that entry's upTime the query date and reloads from
            // page 1 with load-more re-enabled.
            mQLiveSearchScoreTimeAdapter?.setOnItemClickListener { adapter, view, position ->
                for (data in mQLiveSearchTimeBeanArr) {
                    data.isSelected = false
                }
                val bean = mQLiveSearchTimeBeanArr[position]
                bean.isSelected = true
                mQLiveSearchScoreTimeAdapter?.submitList(mQLiveSearchTimeBeanArr)
                MyUserInstance.getInstance()?.selectSearchTimeBean = bean
                mDate = bean.getUpTime()
                page = 1
                refreshLayout?.setEnableLoadMore(true)
                getData()
                Logger.e("getdata clicktime")
            }
            mRvTime?.setAdapter(mQLiveSearchScoreTimeAdapter)
        } else {
            mRvTime?.visibility = View.GONE
        }
    }

    /**
     * Vertical match list. A tap opens match info with the room id "matchroom_" plus the match id
     * (id "42" gives "matchroom_42") and the match itself under "MatchList".
     */
    private fun initMatchList() {
        mQLiveMatchAdapter = QLiveMatchAdapter().apply {
            submitList(mQLiveMatchLists)
        }
        val layoutManager = LinearLayoutManager(context)
        rvScore?.layoutManager = layoutManager
        rvScore?.adapter = mQLiveMatchAdapter
        mQLiveMatchAdapter?.setOnItemClickListener { adapter, view, position ->
            if (isFastClick()) return@setOnItemClickListener
            //检对登陆
            if (MyUserInstance.getInstance()?.visitorIsLogin() != true) {
                ToastUtils.showT(resources.getString(R.string.no_login_tip))
                return@setOnItemClickListener
            }
            startActivity(
                Intent(
                    context,
                    QLiveMatchInfoActivity::class.java
                ).putExtra("matchroomID", "matchroom_" + mQLiveMatchLists[position].id)
                    .putExtra("MatchList", mQLiveMatchLists[position])
            )
        }
        // A null or "0" attented value sends a follow request with "1"; any other value sends "0".
        // attendType keeps the value that was sent, so attentMatch can write it onto the row
        // without refetching.
        mQLiveMatchAdapter?.setOnAttendClickListener(object : QLiveMatchAdapter.OnAttendClickListener {
            override fun onAttendClick(item: QLiveMatchList?) {
                if (isFastClick()) return
                //检对登陆
                if (MyUserInstance.getInstance()?.visitorIsLogin() != true) {
                    return
                }
                attendId = item?.id ?: ""
                // Each branch fires the request and then yields the flag it sent, which becomes
                // attendType.
                attendType = if (item?.attented == null) {
                    mPresenter?.attentMatch(item?.id ?: "", item?.sport_id ?: 0, "1")
                    "1"
                } else if (TextUtils.equals(item.attented, "0")) {
                    mPresenter?.attentMatch(item.id ?: "", item.sport_id, "1")
                    "1"
                } else {
                    mPresenter?.attentMatch(item.id ?: "", item.sport_id, "0")
                    "0"
                }
            }
        })
    }

    /**
     * Load-more raises page before getData. If that page turns out empty or fails, getMatchList or
     * onQLiveErrorCathed lowers it back.
     */
    private fun initMore() {
        refreshLayout?.setOnLoadMoreListener {
            Logger.e("getdata load more")
            page++
            getData()
        }
        // A pull-to-refresh restarts from page 1 and, under the same conditions as initView,
        // reloads the hot rooms too.
        refreshLayout?.setOnRefreshListener { refreshLayout ->
            Logger.e("getdata onrefresh")
            // Load-more is re-enabled because an earlier empty page may have switched it off.
            refreshLayout.setEnableLoadMore(true)
            page = 1
            getData()
            //刷新热门
            if (isShowHotLiveRoom && mType == QLiveHomeScoreSubFragment.HOT && (TextUtils.equals(
                    mQLiveRaceSubTabBean?.getName(),
                    "全部"
                ))
            ) {
                mPresenter?.getNoMatchLiveList()
            }
        }
    }

    /**
     * Builds the match query from fragment state. zq is "1" for mType 3; otherwise it is "2" when
     * mDate equals today's yyyy-MM-dd text and "0" for any other date. isGetBet is empty for mType
     * 3 and "1" otherwise. isHot is "1" for mType 0 or a tab named 热门.
     */
    private fun getData() {
        val eventId: String
        val eventy_id: String
        val zq = if (mType == 3) {
            "1"
        } else {
            if (TextUtils.equals(DateUtil.getNowTime("yyyy-MM-dd"), mDate)) "2" else "0"
        }
        val isGetBet = if (mType == 3) {
            ""
        } else "1"
        isHot = if (mType == 0 || TextUtils.equals(mQLiveRaceSubTabBean?.getName(), "热门")) {
            "1"
        } else {
            ""
        }
        // Same slot routing as in initTime, except that a missing event id is sent as an empty
        // string here.
        when (sportId) {
            1 -> {
                eventId = mQLiveRaceSubTabBean?.data?.eventId?.toString() ?: ""
                eventy_id = "-1"
            }
            2 -> {
                eventId = "-1"
                eventy_id = mQLiveRaceSubTabBean?.data?.eventId?.toString() ?: ""
            }
            else -> {
                eventId = "0"
                eventy_id = "0"
            }
        }
        // The progress dialog appears only for a first page while the fragment is visible and the
        // adapter is empty; refreshes of a filled list rely on the refresh layout's own indicator.
        if (userVisibleHint && page == 1 && (mQLiveMatchAdapter?.items?.isEmpty() == true)) showQLivePrgDlg()
        mPresenter?.getDateMatch(
            page,
            mDate ?: "",
            eventId,
            eventy_id,
            footballTeamids,
            basketballTeamids,
            zq,
            isFc,
            isHot,
            isGetBet
        )
    }

    /**
     * Called from outside with a new date; null or empty input is ignored. For mType 3 the strip
     * entry whose upTime equals the date is marked and scrolled into view; if none matches, every
     * entry ends up unselected.
     */
    fun onTimeChange(time: String?) {
        if (!TextUtils.isEmpty(time)) {
            showQLivePrgDlg()
            Logger.e("getdata ontimechange")
            mDate = time
            page = 1
            refreshLayout?.setEnableLoadMore(true)
            getData()
            if (mType == 3) {
                val iterator = mQLiveSearchTimeBeanArr.iterator()
                while (iterator.hasNext()) {
                    val data = iterator.next()
                    data.isSelected = TextUtils.equals(data.getUpTime(), time)
                    if (data.isSelected) {
                        mRvTime?.scrollToPosition(mQLiveSearchTimeBeanArr.indexOf(data))
                    }
                }
                mQLiveSearchScoreTimeAdapter?.submitList(mQLiveSearchTimeBeanArr)
            }
        }
    }

    /**
     * 赞注结果
     */
    override fun attentMatch(bean: QLiveBaseResponse<*>?) {
        // The response body is not inspected. Only the first row whose id equals attendId gets
        // attendType, and only that row is redrawn.
        if (!TextUtils.equals(attendId, "")) {
            for (i in 0 until mQLiveMatchLists.size) {
                if (TextUtils.equals(attendId, mQLiveMatchLists[i].id)) {
                    mQLiveMatchLists[i].attented = attendType
                    mQLiveMatchAdapter?.notifyItemChanged(i)
                    attendId = ""
                    attendType = ""
                    break
                }
            }
        }
        // This fragment subscribes to AttendChangeEvent itself, so posting it also reloads this
        // list from page 1 through onAttendChange, along with any other subscriber.
        EventBus.getDefault().post(AttendChangeEvent())
    }

    /**
     * 获取每场比赛数据
     */
    override fun getMatchList(bean: QLiveBaseResponse<QLiveSportMatchList>, fromPage: Int) {
        // Both indicators are finished first, whatever the outcome of the response.
        refreshLayout?.finishLoadMore(true);
        refreshLayout?.finishRefresh(true);
        // A first page clears the list before success is checked, so a failed first response
        // leaves the list empty with the empty view shown.
        if (fromPage == 1) {
            mQLiveMatchLists.clear()
            // toList hands the adapter a separate snapshot instead of the mutable backing list.
            mQLiveMatchAdapter?.submitList(mQLiveMatchLists.toList())
        }
        if (bean.isSuccess && bean.data != null) {
            // A null or empty match list on page 1 shows the empty view and clears and hides the
            // ranking strip.
            if ((bean.data?.matchs == null || bean.data?.matchs!!.isEmpty()) && fromPage == 1) {
                rlNull?.visibility = View.VISIBLE
                scrollLayout?.visibility = View.GONE
                mQLiveVerticalScrollLayoutAdpter?.clear()
                return
            }
            // On page 1 the ranking strip is rebuilt. It stays hidden for 全部 with type HOT or
            // MATCH_RESULT and for 热门 with MATCH_RESULT, and is shown for other tabs when
            // event_rank has entries.
            if (fromPage == 1) {
                mQLiveVerticalScrollLayoutAdpter?.clear()
                scrollLayout?.visibility = View.GONE
                if (bean.data?.event_rank != null && bean.data?.event_rank!!.size > 0) {

                    if (((mQLiveRaceSubTabBean?.getName() == "全部")&&
                                (mQLiveRaceSubTabBean?.getType() == QLiveHomeScoreSubFragment.HOT))||
                        ((mQLiveRaceSubTabBean?.getName() == "全部") &&
                                (mQLiveRaceSubTabBean?.getType() == QLiveHomeScoreSubFragment.MATCH_RESULT))||
                        ((mQLiveRaceSubTabBean?.getName() == "热门") &&
                                (mQLiveRaceSubTabBean?.getType() == QLiveHomeScoreSubFragment.MATCH_RESULT))){
                        scrollLayout?.visibility = View.GONE
                    }else{
                        scrollLayout?.visibility = View.VISIBLE
                    }
                    mQLiveVerticalScrollLayoutAdpter?.addList(bean.data?.event_rank)
                }
            }
            if ((if (bean.data?.matchs != null) bean.data?.matchs!!.size == 0 else false) && fromPage == 1) {
                rlNull?.visibility = View.VISIBLE
                return
            } else if ((if (bean.data?.matchs != null) bean.data?.matchs!!.size == 0 else false) && fromPage > 1) {
                page--
                refreshLayout?.setEnableLoadMore(false)
                return
            } else {
                // A null match list on a later page reaches this branch too: nothing is appended,
                // but the snapshot is resubmitted.
                rlNull?.visibility = View.GONE
                bean.data?.matchs?.let { mQLiveMatchLists.addAll(it) }
                mQLiveMatchAdapter?.submitList(mQLiveMatchLists.toList())
                if (fromPage == 1) {
                    // Only a first page scrolls back to the top, so loading more keeps the
                    // reader's position.
                    v_scroll?.scrollTo(0, 0)
                }
            }
        } else rlNull?.visibility = View.VISIBLE
    }

    /**
     * The hot-room row is shown only for mType HOT with a successful, non-empty response. The list
     * reference is replaced, so the click handler reads the new rooms.
     */
    override fun getNoMatchLiveList(bean: QLiveBaseResponse<ArrayList<QLiveHotLive>>?) {
        if (mType != QLiveHomeScoreSubFragment.HOT) {
            v_hot_room?.visibility = View.GONE
            return
        }
        if ((bean == null || !bean.isSuccess || bean.data == null || bean.data!!.isEmpty())) {
            v_hot_room?.visibility = View.GONE
            return
        }
        v_hot_room?.visibility = View.VISIBLE
        hotRoomList = bean.data?:return
        hotRoomAdapter?.submitList(hotRoomList)
    }

    /**
     * 日历中含有比赛数量
     *
     * @param matchCountData
     */
    override fun getRecentMatchCount(matchCountData: Map<String, Int>?) {
        //当前日期范围内日期
        val searchTimeBeanArr: MutableList<QLiveSearchTimeBean> = ArrayList<QLiveSearchTimeBean>()
        // Keys are parsed as yyyy-MM-dd midnights; today passes the "not after now" check because
        // its midnight is already past.
        val currentTime: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        if (matchCountData != null) {
            val set = matchCountData.entries
            // Only dates with a positive count that are not in the future are kept, in the map's
            // iteration order. A key such as YYYY-MM-DD is shown as MM-DD by dropping its first
            // five characters.
            for ((key, value) in set) {
                var text: String = key
                if (value > 0 && currentTime.parse(key).compareTo(Date()) <= 0) {
                    if (key.contains("-")) text = text.subSequence(5, text.length).toString()
                    searchTimeBeanArr.add(
                        QLiveSearchTimeBean(
                            text,
                            key,
                            value,
                            false
                        )
                    )
                }
            }
        }
        // The strip is hidden when no date qualifies.
        if (!searchTimeBeanArr.isEmpty()){
            mRvTime?.visibility = View.VISIBLE
        } else {
            mRvTime?.visibility = View.GONE
        }
        mQLiveSearchTimeBeanArr.clear()
        mQLiveSearchTimeBeanArr.addAll(searchTimeBeanArr)
        // The last kept entry becomes the selection and the query date, so getData below loads
        // that date; with no entries mDate stays as it was.
        if (mQLiveSearchTimeBeanArr.size > 0) {
            val bean: QLiveSearchTimeBean =
                mQLiveSearchTimeBeanArr[mQLiveSearchTimeBeanArr.size - 1]
            MyUserInstance.getInstance()?.selectSearchTimeBean = bean
            bean.isSelected = true
            mDate = bean.getUpTime()
        }
        Logger.e("getdata after getRecentMatchCount")
        getData()
        mQLiveSearchScoreTimeAdapter?.submitList(mQLiveSearchTimeBeanArr)
        if (mQLiveSearchTimeBeanArr.size > 0) {
            // Scrolls to the selected last entry so it is in view.
            mRvTime?.scrollToPosition(mQLiveSearchTimeBeanArr.size - 1)
        }
    }

    /**
     * Describes the current query date, falling back to today when mDate is empty. The text
     * defaults to month-day without zero padding (March 7 gives "3-7") and the count to 0; a strip
     * entry with the same upTime supplies both. The result is always marked selected.
     */
    val selectDate: QLiveSearchTimeBean
        get() {
            if (TextUtils.isEmpty(mDate)) {
                mDate = DateUtil.getNowTime("yyyy-MM-dd")
            }
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val date: Date? = mDate?.let { dateFormat.parse(it) }
            val cal = Calendar.getInstance()
            if (date != null) {
                cal.time = date
            }
            val year = cal[Calendar.YEAR]
            // Calendar.MONTH is zero-based, hence the +1.
            val month = cal[Calendar.MONTH] + 1
            val day = cal[Calendar.DAY_OF_MONTH]
            val calendar = com.haibin.calendarview.Calendar()
            calendar.day = day
            calendar.month = month
            calendar.year = year
            calendar.upTime = mDate
            var count = 0
            var text = "$month-$day"
            if (!mQLiveSearchTimeBeanArr.isEmpty()) {
                for (data in mQLiveSearchTimeBeanArr) {
                    if (data.getUpTime() == mDate) {
                        count = data.getCount()
                        text = data.getText()
                        break
                    }
                }
            }
            return QLiveSearchTimeBean(text, mDate, count, true)
        }

    /**
     * The received list is reversed, so its first item ends up last. Its last entry is stored as
     * the shared selection and scrolled to, but unlike getRecentMatchCount this neither marks it
     * selected nor changes mDate nor reloads.
     */
    override fun getTimeData(qLiveSearchTimeBeans: ArrayList<QLiveSearchTimeBean>?) {
        mRvTime?.visibility = View.VISIBLE
        mQLiveSearchTimeBeanArr.clear()
        if (qLiveSearchTimeBeans != null) {
            mQLiveSearchTimeBeanArr.addAll(qLiveSearchTimeBeans)
        }
        mQLiveSearchTimeBeanArr.reverse()
        mQLiveSearchScoreTimeAdapter?.submitList(mQLiveSearchTimeBeanArr)
        if (mQLiveSearchTimeBeanArr.size > 0) {
            val bean: QLiveSearchTimeBean =
                mQLiveSearchTimeBeanArr[mQLiveSearchTimeBeanArr.size - 1]
            MyUserInstance.getInstance()?.selectSearchTimeBean = bean
            mRvTime?.scrollToPosition(mQLiveSearchTimeBeanArr.size - 1)
        }
    }

    /**
     * If a load-more was running on a later page, its increment is undone so the next load-more
     * asks for the same page again. Both indicators are finished and the dialog is dismissed.
     */
    override fun onQLiveErrorCathed(throwable: Throwable?) {
        if (refreshLayout?.state == RefreshState.Loading && page > 1) page--
        refreshLayout?.finishLoadMore(true);
        refreshLayout?.finishRefresh(true)
        dismissQLiveLoading()
        Log.e("Throwable", throwable?.toString() ?: "")
    }

    /**
     * 赞注后需要 刷新数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttendChange(event: AttendChangeEvent) {
        // Runs on the main thread and reloads from page 1 with load-more re-enabled, so follow
        // flags changed on any screen are refetched.
        Logger.e("getdata onAttendChange")
        refreshLayout?.setEnableLoadMore(true)
        page = 1
        getData()
    }

    /**
     * 登陆成功后需要刷新数据
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginChange(message: QLiveLoginChangeBus) {
        // Same page-1 reload after a login change, so rows that depend on the logged-in user are
        // refetched.
        Logger.e("getdata onLoginChange")
        refreshLayout?.setEnableLoadMore(true)
        page = 1
        getData()
    }

    override fun onDestroy() {
        // This pairs with the register call in initView, which is guarded so it never
        // registers twice.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @OnClick(R.id.tv_hot_room_more)
    fun onClick(view: View) {
        // Throttled like the list taps; the single bound id opens the full hot-live list.
        if (isFastClick()) return
        when (view.id) {
            R.id.tv_hot_room_more -> startActivity(Intent(activity, HotLiveListActivity::class.java))
        }
    }

    private fun initVScrollLayout() {
        // The ranking strip's adapter is created here; getMatchList fills it with event_rank only
        // on page-1 responses.
        mQLiveVerticalScrollLayoutAdpter = QLiveVerticalScrollLayoutAdpter()
        scrollLayout?.setAdapter(mQLiveVerticalScrollLayoutAdpter)
    }

    /**
     * 底部回调按钮
     */
    private var mHomeScoreFlexButtomCallback: QLiveHomeScoreFlexButtomCallback? = null
    /**
     * The scroll listener reads this field on every scroll event, so passing null stops the
     * visibility toggling.
     */
    fun setCallback(callback: QLiveHomeScoreFlexButtomCallback?) {
        mHomeScoreFlexButtomCallback = callback
    }

    companion object {
        /**
         * The tab bean travels as a Serializable under "Data" and is read back in initView.
         */
        fun newInstance(bean: QLiveRaceSubTabBean?): QLiveScoreFragment {
            // The fragment is created empty and gets its state only through the bundle, so
            // initView must not run before the arguments are set.
            val qLiveScoreFragment = QLiveScoreFragment()
            val bundle = Bundle()
            bundle.putSerializable("Data", bean)
            qLiveScoreFragment.setArguments(bundle)
            return qLiveScoreFragment
        }
    }
}
