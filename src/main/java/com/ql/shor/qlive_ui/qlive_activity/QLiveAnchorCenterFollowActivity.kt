/*
 * Shows one anchor's profile header (avatar, level, gender, age, signature, counts, follow button)
 * above a list of that anchor's matches. initViews attaches the presenter and reads the anchor id.
 * getData then asks the presenter for the profile and the match list. The presenter answers
 * through setPersonalAnchorInfo and getAnchorMatch, and pull-to-refresh and onResume repeat the
 * same requests. The cached profile object is state shared by the follow button, which reads
 * isattent to choose the request, and attentAnchor, which flips it locally. Tapping a match loads
 * the anchor's live room over HTTP and opens the player only when that room is showing the tapped
 * match.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.ql.lib.event.LiveItemCliclEvent
import com.ql.lib.model.QLiveHotLive
import com.ql.lib.utils.PQUtils
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_model.qlive_entity.QLiveAnchorMatch
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchList
import com.ql.shor.qlive_model.qlive_entity.QLivePersonalAnchorInfo
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveAnchorCenterFollowAdapter
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.EventBus

/**
 * 主播中心
 */
class QLiveAnchorCenterFollowActivity: QLiveMvpActivity<QLiveHomePresenter>(),
    QLiveHomeContract.View {

    @BindView(R.id.iv_avatar)
    @JvmField
    var ivAvatar: CircleImageView? = null

    @BindView(R.id.iv_sex)
    @JvmField
    var ivSex: ImageView? = null

    @BindView(R.id.tv_age)
    @JvmField
    var tvAge: TextView? = null

    @BindView(R.id.tv_nickname)
    @JvmField
    var tvNickname: TextView? = null

    @BindView(R.id.iv_user_level)
    @JvmField
    var ivUserLevel: ImageView? = null

    @BindView(R.id.tv_tend)
    @JvmField
    var tvTend: TextView? = null

    @BindView(R.id.tv_fans)
    @JvmField
    var tvFans: TextView? = null

    @BindView(R.id.tv_attented)
    @JvmField
    var tvAttented: TextView? = null

    @BindView(R.id.tv_signature)
    @JvmField
    var tvSignature: TextView? = null

    @BindView(R.id.tv_attend_title)
    @JvmField
    var tvAttendTitle: TextView? = null

    @BindView(R.id.rl_attend_color)
    @JvmField
    var rlAttendColor: RelativeLayout? = null

    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null

    @BindView(R.id.rv)
    @JvmField
    var rv: RecyclerView? = null

    /**
     * Taken from the "data" extra in initViews. While it stays empty, getData sends no requests
     * and the screen keeps its layout defaults.
     */
    private var anchorId = ""

    /**
     * Starts as a default instance so the follow click and attentAnchor can read isattent before
     * any profile arrives. setPersonalAnchorInfo replaces it with each non-null response.
     */
    private var QLivePersonalAnchorInfo: QLivePersonalAnchorInfo = QLivePersonalAnchorInfo()
    /**
     * Handed to the adapter once in initAdapter and never reassigned. setAdapter refills this same
     * instance and then notifies the adapter.
     */
    private val QLiveMatchListArrayList: java.util.ArrayList<QLiveMatchList> = java.util.ArrayList()

    private var qLiveAnchorCenterFollowAdapter: QLiveAnchorCenterFollowAdapter? = null

    override fun initData() {

    }

    override fun initViews() {
        // Created and attached before getData so the presenter's View callbacks reach this
        // activity.
        mQLitePresenter = QLiveHomePresenter()
        mQLitePresenter?.attachView(this)
        hideBaseTitle(true)
        // Must be set before getData, since getData skips all requests on an empty id.
        anchorId = intent.getStringExtra("data") ?: ""
        getData()
        initAdapter()

        // Each refresh replaces the whole list, so paging is switched off.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener { refreshLayout: RefreshLayout ->
            getData()
            // finishRefresh runs right after getData issues the requests, not from the result
            // callbacks.
            refreshLayout.finishRefresh()
        }
    }

    private fun getData() {
        // Both requests use the same id, so the header and the list always describe the same
        // anchor.
        if (!TextUtils.isEmpty(anchorId)) {
            mQLitePresenter?.getPersonalAnchorInfo(anchorId)
            mQLitePresenter?.getAnchorMatch(anchorId)
        }
    }

    private fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(context)
        rv?.layoutManager = linearLayoutManager
        qLiveAnchorCenterFollowAdapter = QLiveAnchorCenterFollowAdapter()
        qLiveAnchorCenterFollowAdapter?.submitList(QLiveMatchListArrayList)
        // Flow: login check, then a live-room request for anchorId, then a comparison of that
        // room's match with the tapped row, and finally the player or a "not started" toast.
        qLiveAnchorCenterFollowAdapter?.setOnItemClickListener(
                BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    if (isFastClick()) return@OnItemClickListener
                    // A visitor who is not logged in gets the no-login toast and no request is
                    // sent.
                    if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance()!!.visitorIsLogin()) {
                        HttpUtils.getInstance().getLiveByAnchor(anchorId,
                            object : StringCallback() {
                                override fun onSuccess(response: Response<String>) {
                                    // The response can arrive after the screen has closed, so it
                                    // is dropped in that case.
                                    if (isDestroyed || isFinishing) {
                                        return
                                    }
                                    val check = HttpUtils.getInstance().check(response)
                                    // A failed status check shows the same "match not started"
                                    // toast as a mismatch.
                                    if (HttpUtils.getInstance().swtichStatus(check)) {
                                        try {
                                            val qliveHotLive = JSON.parseObject(
                                                check?.getString("data"),QLiveHotLive::class.java
                                            )

                                            // Both sides are compared as strings. The row's fields
                                            // go through toString, so a missing row yields "null"
                                            // and never matches. For example, a room with sport_id
                                            // "1" and match_id "88" matches a row with sport_id 1
                                            // and id 88.
                                            if (TextUtils.equals(qliveHotLive?.matchInfo?.sport_id, qLiveAnchorCenterFollowAdapter?.getItem(position)?.sport_id.toString())
                                                && TextUtils.equals(qliveHotLive?.matchInfo?.match_id, qLiveAnchorCenterFollowAdapter?.getItem(position)?.id.toString())) {
                                                // The event is posted before the player starts, and
                                                // the parsed room object is passed as "studio_info".
                                                EventBus.getDefault().post(LiveItemCliclEvent())
                                                startActivity(
                                                    Intent(context, QLiveSuperPlayerActivity::class.java)
                                                        .putExtra("studio_info", qliveHotLive))
                                            } else {
                                                ToastUtils.showT("比赛尚未开始")
                                            }
                                        } catch (e: Exception) {
                                            // Parse failures are only logged, and the user sees
                                            // nothing.
                                            Log.e("Exception", e.toString())
                                        }
                                    }else {
                                        ToastUtils.showT("比赛尚未开始")
                                    }
                                }
                            })
                    } else {
                        ToastUtils.showT(resources.getString(R.string.no_login_tip))
                    }
                })
        rv?.adapter = qLiveAnchorCenterFollowAdapter
    }

    private fun setAdapter(list: java.util.ArrayList<QLiveMatchList>) {
        QLiveMatchListArrayList.clear()
        QLiveMatchListArrayList.addAll(list)

        // Guards the case where a result arrives while no adapter exists, so refilled data still
        // gets a view.
        if (qLiveAnchorCenterFollowAdapter == null) {
            initAdapter()
        }

        qLiveAnchorCenterFollowAdapter?.notifyDataSetChanged()
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_anchor_center_follow
    }

    @SuppressLint("SetTextI18n")
    override fun setPersonalAnchorInfo(bean: QLivePersonalAnchorInfo?) {
        if (bean != null) {
            QLivePersonalAnchorInfo = bean
            // The same default image covers both loading and a failed or missing avatar.
            val options = RequestOptions().placeholder(R.mipmap.moren).error(R.mipmap.moren)
            val load = Glide.with(context).applyDefaultRequestOptions(options)
                .load(QLivePersonalAnchorInfo.avatar)
            // All header fields are filled only when the avatar view is bound. Otherwise the whole
            // profile is cached but not shown.
            if (ivAvatar != null) {
                load.into(ivAvatar!!)
                tvNickname?.text = QLivePersonalAnchorInfo.nick_name
                ivUserLevel?.setImageResource(
                    if (MyUserInstance.getInstance() != null) {
                        MyUserInstance.getInstance()!!
                            .getLevel(QLivePersonalAnchorInfo.user_level)
                    } else {
                        0
                    })
                // Only gender "1" shows the boy icon. Empty, missing and every other value show
                // the girl icon.
                if (!TextUtils.isEmpty(QLivePersonalAnchorInfo.profile.gender) && TextUtils.equals(
                        QLivePersonalAnchorInfo.profile.gender, "1"
                    )
                ) {
                    ivSex?.setImageResource(R.mipmap.boy)
                } else {
                    ivSex?.setImageResource(R.mipmap.girl)
                }

                if (TextUtils.isEmpty(QLivePersonalAnchorInfo.profile.age)) {
                    tvAge?.text = "0"
                } else {
                    tvAge?.text = QLivePersonalAnchorInfo.profile.age
                }

                if (TextUtils.isEmpty(QLivePersonalAnchorInfo.profile.signature)) {
                    tvSignature?.text = "当前用户暂无签名"
                } else {
                    tvSignature?.text = QLivePersonalAnchorInfo.profile.signature
                }

                // The follow rule used throughout: isattent null or "0" means not following, and
                // any other value means following.
                if (QLivePersonalAnchorInfo.isattent != null && !TextUtils.equals(
                        QLivePersonalAnchorInfo.isattent,
                        "0"
                    )
                ) {
                    rlAttendColor?.background = resources.getDrawable(R.drawable.shape_corner_blue_light_30)
                    tvAttendTitle?.text = "已关注"
                    tvAttendTitle?.setTextColor(Color.parseColor("#319CFC"))
                } else {
                    rlAttendColor?.background = resources.getDrawable(R.drawable.shape_corner_blue_30)
                    tvAttendTitle?.text = "+关注"
                    tvAttendTitle?.setTextColor(Color.parseColor("#FFFFFF"))
                }

                // Each count must be a decimal integer string for Integer.valueOf. The number is
                // then formatted by PQUtils.getNumStr.
                tvTend?.text = PQUtils.getNumStr(Integer.valueOf(QLivePersonalAnchorInfo.moment_count))
                tvFans?.text = PQUtils.getNumStr(Integer.valueOf(QLivePersonalAnchorInfo.fans_count))
                tvAttented?.text = PQUtils.getNumStr(Integer.valueOf(QLivePersonalAnchorInfo.attent_count))
            }
        }
    }

    override fun getAnchorMatch(bean: QLiveBaseResponse<QLiveAnchorMatch>?) {
        if (bean != null) {
            // A null or empty match list hides the RecyclerView but leaves the previous rows in
            // the backing list.
            if (bean.data.matchs != null && bean.data.matchs.size != 0) {
                rv?.visibility = View.VISIBLE
                setAdapter(bean.data.matchs)
            }else {
                rv?.visibility = View.GONE
            }
        }

    }

    /**
     * The response is not inspected. The button is toggled from the cached state, and isattent is
     * rewritten to keep the next click consistent. For example, with isattent "1" the button turns
     * to "+关注" and isattent becomes "0".
     */
    override fun attentAnchor(response: QLiveBaseResponse<*>?) {
        if (QLivePersonalAnchorInfo.isattent != null && !TextUtils.equals(
                QLivePersonalAnchorInfo.isattent,
                "0"
            )
        ) {
            rlAttendColor?.background = resources.getDrawable(R.drawable.shape_corner_blue_30)
            tvAttendTitle?.text = "+关注"
            tvAttendTitle?.setTextColor(Color.parseColor("#FFFFFF"))
            QLivePersonalAnchorInfo.isattent = "0"
        } else {
            rlAttendColor?.background = resources.getDrawable(R.drawable.shape_corner_blue_light_30)
            tvAttendTitle?.text = "已关注"
            tvAttendTitle?.setTextColor(Color.parseColor("#319CFC"))
            QLivePersonalAnchorInfo.isattent = "1"
        }
    }

    override fun onDestroy() {
        // Cancels pending requests tagged "getLiveByAnchor" before teardown. The isDestroyed check
        // in onSuccess covers any response that still arrives.
        HttpUtils.getInstance().cancelByTag("getLiveByAnchor")
        super.onDestroy()
    }

    @OnClick(R.id.iv_back_white, R.id.rl_attend_color, R.id.rl_report, R.id.tv_signature)
    fun onClick(v: View) {
        // All four click targets share one debounce through isFastClick.
        if (isFastClick()) return

        when (v.id) {
            R.id.iv_back_white -> {
                onBackPressed()
            }
            // Sends the opposite of the cached state: "0" to unfollow when following, and "1" to
            // follow otherwise. The button changes only when attentAnchor is called back.
            R.id.rl_attend_color -> {
                if (QLivePersonalAnchorInfo.isattent != null && !TextUtils.equals(
                        QLivePersonalAnchorInfo.isattent,
                        "0"
                    )
                ) {
                    mQLitePresenter?.attentAnchor(
                        QLivePersonalAnchorInfo.id ?: "",
                        "0"
                    )
                } else {
                    mQLitePresenter?.attentAnchor(
                        QLivePersonalAnchorInfo.id ?: "",
                        "1"
                    )
                }
            }
            R.id.rl_report -> {
                // The report target is read from the "id" extra, not from the "data" extra stored
                // in the field. This local value shadows that field inside this branch.
                val anchorId = intent.getStringExtra("id")
                Log.d(className, "id--->$anchorId")
                // With no "id" extra, or with no logged-in visitor, the tap does nothing and shows
                // no message.
                if (TextUtils.isEmpty(anchorId)){
                    return
                }
                if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance()!!.visitorIsLogin()){
                    context.startActivity(Intent(context,QLiveReportItemActivity::class.java).apply {
                        putExtra("REPORT_ID",anchorId)
                        // "1" is the report type sent with this anchor's id.
                        putExtra("REPORT_TYPE","1")
                    })
                }
            }

            R.id.tv_signature -> {
                startActivity(Intent(this, QLiveMySettingActivity::class.java))
            }
        }
    }

    /**
     * Presenter errors only hide the loading indicator. The header and list keep whatever they
     * last showed.
     */
    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the profile and matches each time the screen returns to the foreground, for
        // example after leaving the settings or report screens.
        getData()
    }
}
