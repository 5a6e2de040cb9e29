/*
 * Shows the user's followed content in three lists: followed anchors who are live, followed
 * anchors who are not live, and booked matches. initView binds each RecyclerView to an adapter and
 * sets up pull-to-refresh. onResume and each refresh call initData, which requests all three lists
 * from the presenter. Each presenter callback replaces its backing list, updates a count label and
 * sets an emptiness flag; RlNull then chooses between the placeholder and the content from the
 * three flags together. Cancelling a match booking posts an AttendChangeEvent, which this fragment
 * also receives, and it reloads the match list.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.ql.lib.event.LiveItemCliclEvent
import com.ql.lib.model.QLiveHotLive
import com.ql.lib.utils.DipPxUtils
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpFragment
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_eventbus.AttendChangeEvent
import com.ql.shor.qlive_model.qlive_entity.QLiveAttentUser
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchList
import com.ql.shor.qlive_model.qlive_entity.QLiveSportMatchList
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_activity.QLiveAnchorCenterFollowActivity
import com.ql.shor.qlive_ui.qlive_activity.QLiveFollowMangActivity
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchInfoActivity
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchManageActivity
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity
import com.ql.shor.qlive_ui.qlive_adapter.QLiveFllowMatchAdapter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveItemFllowAdapter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveItemFllowNoLivingAdapter
import com.ql.shor.qlive_util.GridSpacingItemDecoration
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.ArrayList
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类描述：关注
 */
class QLiveFllowFragment : QLiveMvpFragment<QLiveHomePresenter>(), QLiveHomeContract.View {
    /**
     * Reads and writes the base class's presenter property, so assigning here replaces the
     * presenter that the base class holds.
     */
    private var mPresenter: QLiveHomePresenter? get() = presenter; set(value) { presenter = value }


    @BindView(R.id.ll_all)
    @JvmField
    var llAll: LinearLayout? = null

    @BindView(R.id.rl_null)
    @JvmField
    var rlNull: RelativeLayout? = null

    @BindView(R.id.rv_living)
    @JvmField
    var rvLiving: RecyclerView? = null

    @BindView(R.id.rv_no_living)
    @JvmField
    var rvNoLiving: RecyclerView? = null

    @BindView(R.id.tv_living_num)
    @JvmField
    var tvLivingNum: TextView? = null

    @BindView(R.id.tv_booking_match_num)
    @JvmField
    var tvBookingMatchNum: TextView? = null

    @BindView(R.id.tv_match_more)
    @JvmField
    var mTvMatchMore: TextView? = null

    @BindView(R.id.tv_no_living_num)
    @JvmField
    var tvNoLivingNum: TextView? = null

    @BindView(R.id.rv_fllow_match)
    @JvmField
    var rvFllowMatch: RecyclerView? = null

    @BindView(R.id.rl_follow)
    @JvmField
    var rlFollow: RelativeLayout? = null

    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null

    /**
     * The adapters are created once per fragment instance and outlive view recreation. They are
     * built from the three lists below, so click positions index those same lists.
     */
    var mQLiveItemFllowAdapter: QLiveItemFllowAdapter? = null
    var mQLiveItemFllowNoLivingAdapter: QLiveItemFllowNoLivingAdapter? = null
    var mQLiveFllowMatchAdapter: QLiveFllowMatchAdapter? = null

    //关注的直播
    var itemFllowLivingBeans: ArrayList<QLiveAttentUser> = ArrayList()
    //关注的未直播
    var itemFllowNoLivingBeans: ArrayList<QLiveAttentUser> = ArrayList()
    //预约比赛
    var mQLiveMatchLists: ArrayList<QLiveMatchList> = ArrayList()

    /**
     * Id of the match whose attend button was clicked last, set just before the attentMatch
     * request is sent.
     */
    private var attendId = ""
    /**
     * Each flag is true when its list is empty. All three start true so the placeholder shows
     * before any response arrives. They are fragment fields, so they keep their last values when
     * the view is rebuilt.
     */
    var living = true
    var bookmatch = true
    var noLiving = true

    /**
     * Shows the placeholder only when all three lists are empty. For example, if living is false
     * and the other two are true, the content layout is shown.
     */
    private fun RlNull(living: Boolean, bookmatch: Boolean, no_living: Boolean) {
        if (living and bookmatch and no_living) {
            rlNull?.visibility = View.VISIBLE
            llAll?.visibility = View.GONE
        } else {
            rlNull?.visibility = View.GONE
            llAll?.visibility = View.VISIBLE
        }
    }

    /**
     * Sends nothing unless visitorIsLogin2 returns true; in that case the lists keep whatever they
     * held before.
     */
    private fun initData() {
        if (MyUserInstance.getInstance()?.visitorIsLogin2() == true) {
            mPresenter?.getAttentAnchorsHaslive(1, 1)
            mPresenter?.getAttentAnchorsNo(1, 0)
            mPresenter?.getFllowAttentMatchlist(1, "4", 0, "2")
        }
    }

    /**
     * On a non-empty result, the label shows the server's total_count rather than the number of
     * rows, so the two can differ.
     */
    override fun getFllowMatchList(bean: QLiveSportMatchList?) {
        Log.e(this.className, "getFllowMatchList bean.getMatchs().size():" + bean?.matchs?.size)
        if (null != bean && null != bean.matchs && 0 != bean.matchs.size) {
            mQLiveMatchLists.clear()
            tvBookingMatchNum?.text = "" + bean.total_count
            mQLiveMatchLists.addAll(bean.matchs)
            bookmatch = false
        } else {
            mQLiveMatchLists.clear()
            // When bean is null, this falls back to the list size, which is 0 right after the
            // clear.
            tvBookingMatchNum?.text = "" + (bean?.total_count ?: mQLiveMatchLists.size)
            bookmatch = true
        }
        mQLiveFllowMatchAdapter?.submitList(mQLiveMatchLists)
        // Re-evaluated after every callback because the three responses arrive independently and
        // in any order.
        RlNull(living, bookmatch, noLiving)

    }


    /**
     * Unlike the match list, this count label is the number of received entries.
     */
    override fun setAttentUserNo(bean: ArrayList<QLiveAttentUser>?) {
        Log.e(this.className, "setAttentUserNo bean.size():" + bean?.size)
        if (null != bean && 0 != bean.size) {
            itemFllowNoLivingBeans.clear()
            itemFllowNoLivingBeans.addAll(bean)
            tvNoLivingNum?.text = "" + itemFllowNoLivingBeans.size
            noLiving = false
        } else {
            itemFllowNoLivingBeans.clear()
            tvNoLivingNum?.text = "" + itemFllowNoLivingBeans.size
            noLiving = true
        }
        mQLiveItemFllowNoLivingAdapter?.submitList(itemFllowNoLivingBeans)
        RlNull(living, bookmatch, noLiving)

    }

    override fun setAttentUser(bean: ArrayList<QLiveAttentUser>?) {
        Log.e(this.className, "setAttentUser bean.size():" + bean?.size)
        if (null != bean && 0 != bean.size) {
            itemFllowLivingBeans.clear()
            itemFllowLivingBeans.addAll(bean)
            tvLivingNum?.text = "" + itemFllowLivingBeans.size
            living = false
        } else {
            itemFllowLivingBeans.clear()
            tvLivingNum?.text = "" + itemFllowLivingBeans.size
            living = true
        }
        mQLiveItemFllowAdapter?.submitList(itemFllowLivingBeans)
        RlNull(living, bookmatch, noLiving)

    }


    /**
     * Lays the live anchors out in a two-column grid.
     */
    private fun initItemFllowLive() {
        val gridLayoutManager = GridLayoutManager(context, 2)
        rvLiving?.layoutManager = gridLayoutManager
        if (mQLiveItemFllowAdapter == null) {
            mQLiveItemFllowAdapter = QLiveItemFllowAdapter().apply {
                submitList(itemFllowLivingBeans)
            }

            // Adds the spacing decoration only when none is present, so repeated setup does not
            // stack spacing.
            if ((rvLiving?.itemDecorationCount ?: 0) <= 0) {
                rvLiving?.addItemDecoration(GridSpacingItemDecoration(2, DipPxUtils.dip2px(context, 10f), true))
            }
            mQLiveItemFllowAdapter?.setOnItemClickListener { _, _, position ->
                if (!isFastClick()) {
                    if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {
                        // Posts LiveItemCliclEvent before launching the player with the tapped
                        // entry's live object.
                        EventBus.getDefault().post(LiveItemCliclEvent())
                        startActivity(Intent(context, QLiveSuperPlayerActivity::class.java)
                            .putExtra("studio_info", itemFllowLivingBeans[position].live))
                    } else {
                        ToastUtils.showT(resources.getString(R.string.no_login_tip))
                    }
                }
            }

        }
        // Runs on every view setup, so a rebuilt RecyclerView gets the existing adapter back.
        rvLiving?.adapter = mQLiveItemFllowAdapter
    }


    private fun initItemFllowMatch() {
        val gridLayoutManager = LinearLayoutManager(context)
        rvFllowMatch?.layoutManager = gridLayoutManager
        if (mQLiveFllowMatchAdapter == null) {
            mQLiveFllowMatchAdapter = QLiveFllowMatchAdapter().apply {
                submitList(mQLiveMatchLists)
            }

            mQLiveFllowMatchAdapter?.setOnItemClickListener { _, _, position ->
                if (!isFastClick()) {
                    if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {
                        // The room id is the match id with a "matchroom_" prefix; for example, id
                        // "123" gives "matchroom_123".
                        startActivity(Intent(context, QLiveMatchInfoActivity::class.java)
                            .putExtra("matchroomID", "matchroom_" + mQLiveMatchLists[position].id)
                            .putExtra("MatchList", mQLiveMatchLists[position])
                        )
                    } else {
                        ToastUtils.showT(resources.getString(R.string.no_login_tip))
                    }
                }
            }

            // Sends the attend request with "0" and a sport_id that defaults to 0. The reply comes
            // back through attentMatch below.
            mQLiveFllowMatchAdapter?.onAttendClickListener = (object : QLiveFllowMatchAdapter.OnAttendClickListener {
                override fun onAttendClick(item: QLiveMatchList?) {
                    attendId = item?.id ?: ""
                    mPresenter?.attentMatch(item?.id, item?.sport_id ?: 0, "0")
                }
            })

        }
        rvFllowMatch?.adapter = mQLiveFllowMatchAdapter
    }


    private fun initItemFllowNoLivie() {
        val gridLayoutManager = LinearLayoutManager(context)
        rvNoLiving?.layoutManager = gridLayoutManager
        if (mQLiveItemFllowNoLivingAdapter == null) {
            mQLiveItemFllowNoLivingAdapter = QLiveItemFllowNoLivingAdapter().apply {
                submitList(itemFllowNoLivingBeans)
            }

            mQLiveItemFllowNoLivingAdapter?.setOnItemClickListener { _, _, position ->
                if (!isFastClick()) {
                    if (isLoggedIn(true)) {
                        // Only entries flagged isExpertOrOperate trigger a request; taps on any
                        // other entry do nothing. The result arrives in getLiveByAnchorLive.
                        if (itemFllowNoLivingBeans[position].isExpertOrOperate == true) {
                            mPresenter?.getLiveByAnchor(itemFllowNoLivingBeans[position].id ?: "")
                        }
                    }
                }
            }

        }
        rvNoLiving?.adapter = mQLiveItemFllowNoLivingAdapter
    }

    override fun getLayoutId(): Int =
        R.layout.fllow_fragment

    override fun initView(view: View) {
        // Registered on the first view setup and released in onDestroy. EventBus throws if the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        mPresenter = QLiveHomePresenter().apply { attachView(this@QLiveFllowFragment) }
        // Applies the current flags before any data arrives, so a rebuilt view shows the same
        // empty or content state as before.
        RlNull(living, bookmatch, noLiving)
        initItemFllowLive()
        initItemFllowNoLivie()
        initItemFllowMatch()
        // Load-more is switched off, which is why onLoadMore is left empty.
        refreshLayout?.setEnableLoadMore(false) //是否启用上拉加载功能
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                initData()
                // The refresh indicator stops as soon as the requests are issued, not when their
                // responses arrive.
                refreshlayout.finishRefresh()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
            }
        })


        // The follow-management screen opens only for a logged-in visitor; otherwise the tap does
        // nothing.
        rlFollow?.setOnClickListener {
            if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {
                startActivity(Intent(context, QLiveFollowMangActivity::class.java))
            }
        }

        // Opens match management with no login check.
        mTvMatchMore?.setOnClickListener(View.OnClickListener {
            startActivity(Intent(context, QLiveMatchManageActivity::class.java))
        })
    }


    override fun onResume() {
        super.onResume()
        // Reloads all three lists every time the fragment becomes visible again.
        initData()
    }

    /**
     * Errors only dismiss the loading indicator, leaving the lists and flags unchanged.
     */
    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }

    /**
     * Starts the player only for a logged-in visitor with a non-null response, passing the
     * response's data as the studio info.
     */
    override fun getLiveByAnchorLive(bean: QLiveBaseResponse<QLiveHotLive?>?) {
        if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {
            if (bean != null) {
                EventBus.getDefault().post(LiveItemCliclEvent())
                startActivity(Intent(context, QLiveSuperPlayerActivity::class.java)
                    .putExtra("studio_info", bean.data))
            }
        } else {
            ToastUtils.showT(resources.getString(R.string.no_login_tip))
        }
    }

    override fun getLiveByAnchorPerson(id: String?) {
        // Passes the same id under both the "data" and "id" extras.
        startActivity(Intent(context, QLiveAnchorCenterFollowActivity::class.java).putExtra("data", id).putExtra("id", id))
    }

    override fun attentMatch(bean: QLiveBaseResponse<*>?) {
        TextUtils.isEmpty(attendId)
        // Posts the event whatever the response holds, including null. Every subscriber, this
        // fragment included, reacts to it.
        EventBus.getDefault().post(AttendChangeEvent())
    }

    /**
     * Delivered on the main thread. Sends the same match-list request as initData, but without the
     * login check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttendChange(event: AttendChangeEvent) {
        mPresenter?.getFllowAttentMatchlist(1, "4", 0, "2")
    }

    override fun onDestroy() {
        // Pairs with the registration in initView so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
