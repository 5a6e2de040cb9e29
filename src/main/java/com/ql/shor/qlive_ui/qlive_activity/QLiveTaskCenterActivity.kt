/*
 * Shows a task center: it loads task info through the presenter, draws progress and button states
 * for three staged tasks and a seven-slot sign-in grid, and turns taps into award or check-in
 * requests. initViews creates and attaches the presenter, and initData then uses it to ask for
 * task info. Replies come back through the View callbacks such as getTaskInfo. The latest reply is
 * kept in qLiveTaskInfo, which the click handlers and the grid's item listener read later. Each
 * award or successful check-in asks for task info again, so the screen redraws from a fresh reply,
 * and it posts QLiveUpdateUserInfo on EventBus.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.ql.lib.utils.DipPxUtils
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_dialog.QLiveCoinShortDialog
import com.ql.shor.qlive_dialog.QLiveNewsShareDialog
import com.ql.shor.qlive_dialog.QLiveSignFixDialog
import com.ql.shor.qlive_dialog.QLiveTaskSuccessDialog
import com.ql.shor.qlive_eventbus.QLiveTaskPage
import com.ql.shor.qlive_eventbus.QLiveUpdateUserInfo
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveStages
import com.ql.shor.qlive_model.qlive_entity.QLiveTaskInfo
import com.ql.shor.qlive_net.QLiveTaskCheck
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveSignDateAdapter
import com.ql.shor.qlive_util.GridSpacingItemDecoration
import com.ql.shor.qlive_util.MyUserInstance

import org.greenrobot.eventbus.EventBus

class QLiveTaskCenterActivity : QLiveMvpActivity<QLiveHomePresenter>(), QLiveHomeContract.View {

    @JvmField
    @BindView(R.id.iv_invite_state)
    var ivInviteState: ImageView? = null

    @JvmField
    @BindView(R.id.iv_online_state)
    var ivOnlineState: ImageView? = null

    @JvmField
    @BindView(R.id.iv_share_message)
    var iv_share_message: ImageView? = null

    @JvmField
    @BindView(R.id.rv_date)
    var rvDate: RecyclerView? = null

    @JvmField
    @BindView(R.id.tv_coin)
    var tvCoin: TextView? = null

    @JvmField
    @BindView(R.id.tv_continue_date)
    var tvContinueDate: TextView? = null

    @JvmField
    @BindView(R.id.tv_invite_progress)
    var tvInviteProgress: TextView? = null

    @JvmField
    @BindView(R.id.tv_online_progress)
    var tvOnlineProgress: TextView? = null

    @JvmField
    @BindView(R.id.tv_rule_content)
    var tvRuleContent: TextView? = null

    @JvmField
    @BindView(R.id.tv_share_message)
    var tv_share_message: TextView? = null

    /**
     * Latest task data. It stays null until a reply carries non-null data, and while it is null
     * the three task buttons return without acting.
     */
    var qLiveTaskInfo: QLiveTaskInfo? = null

    var mQLiveSignDateAdapter: QLiveSignDateAdapter? = null

    /**
     * True when checkin_nth_status equals "supply". The grid's click listener reads this field at
     * tap time, so each refresh must set it again before the user taps.
     */
    var needFixSign = false

    /**
     * Seven label strings for the sign-in grid, cleared and refilled on every refresh so repeated
     * calls never add more entries; the count matches the grid's seven columns.
     */
    var dataArr:MutableList<String> =ArrayList()

    override fun getContentLayout(): Int {
        return R.layout.activity_task_center
    }

    override fun initData() {
        showQLivePrgDlg()
        // Relies on initViews having attached the presenter. If mQLitePresenter is still null, the
        // request is silently skipped.
        mQLitePresenter?.getTaskInfo()
    }

    override fun initViews() {
        // The presenter is created here so that it already exists for the request in initData and
        // for every later click.
        mQLitePresenter = QLiveHomePresenter()
        mQLitePresenter?.attachView(this)
        hideBaseTitle(true)
        rvDate?.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    override fun getTaskInfo(bean: QLiveBaseResponse<QLiveTaskInfo>?) {
        // A null reply or null data leaves the stored task info and all views as they were.
        if (bean?.data != null) {
            qLiveTaskInfo = bean.data
            // If gold is null, toString on the nullable value puts the text "null" in the view.
            tvCoin?.text = qLiveTaskInfo?.gold.toString()

            // Each step only runs when the previous task item and its progress view are present
            qLiveTaskInfo?.tasks?.online?.let { online ->
                val onlineState = ivOnlineState
                tvOnlineProgress?.let { onlineProgress ->
                    setItemState(online, onlineState, onlineProgress)

                    qLiveTaskInfo?.tasks?.inviteFriend?.let { inviteFriend ->
                        val inviteState = ivInviteState
                        tvInviteProgress?.let { inviteProgress ->
                            setItemState(inviteFriend, inviteState, inviteProgress)

                            qLiveTaskInfo?.tasks?.shareMessage?.let { shareMessage ->
                                val shareState = iv_share_message
                                tv_share_message?.let { shareProgress ->
                                    setItemState(shareMessage, shareState, shareProgress)
                                    updateSignDate()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the streak text, refills the labels and then either builds the grid on the first call
     * or pushes the new sign-in state into the existing adapter.
     */
    private fun updateSignDate() {
        tvContinueDate?.text = qLiveTaskInfo?.checkin_continuous_accumulation_new?.toString()

        dataArr.clear()
        dataArr.add("50")
        dataArr.add("60")
        dataArr.add("70")
        dataArr.add("80")
        dataArr.add("90")
        dataArr.add("100")
        dataArr.add("200")

        // The grid uses checkin_continuous_accumulation, while the text above uses
        // checkin_continuous_accumulation_new. A null count becomes 0.
        var dayCount = qLiveTaskInfo?.checkin_continuous_accumulation?:0
        if (mQLiveSignDateAdapter == null) {
            rvDate?.layoutManager = GridLayoutManager(this, 7)
            // This guard stops a second spacing decoration from being stacked on the grid. The
            // spacing is 5 dp converted to pixels.
            if ((rvDate?.itemDecorationCount ?: 0) <= 0) {
                rvDate?.addItemDecoration(
                    GridSpacingItemDecoration(
                        7,
                        DipPxUtils.dip2px(this, 5f),
                        true
                    )
                )
            }
            mQLiveSignDateAdapter = QLiveSignDateAdapter()
            mQLiveSignDateAdapter?.submitList(dataArr)
            // The listener ignores which cell was tapped, so every cell acts the same. The "apply"
            // status blocks all taps. When needFixSign is set, a dialog decides the call: confirm
            // sends checkin(1) and cancel sends checkin(0). Otherwise checkin(0) is sent only
            // while checkin is 0.
            mQLiveSignDateAdapter?.setOnItemClickListener { _, _, _ ->
                if (TextUtils.equals(qLiveTaskInfo?.checkin_nth_status, "apply")) {
                    return@setOnItemClickListener
                }
                if (needFixSign) {
                    val dialog = QLiveSignFixDialog()
                    dialog.setOnResultListener(object : QLiveSignFixDialog.OnResultListener {
                        override fun onConfirm() {
                            mQLitePresenter?.checkin(1)
                        }

                        override fun onCancel() {
                            mQLitePresenter?.checkin(0)
                        }
                    })
                    dialog.show(supportFragmentManager)
                } else {
                    qLiveTaskInfo?.let {
                        if (it.checkin == 0) {
                            mQLitePresenter?.checkin(0)
                        }
                    }
                }
            }
            // State is pushed before the adapter is attached below, so the first binding already
            // sees it.
            mQLiveSignDateAdapter?.setSignDate(dayCount)
            needFixSign = TextUtils.equals(qLiveTaskInfo?.checkin_nth_status, "supply")
            mQLiveSignDateAdapter?.setNeedFixSign(needFixSign)
            mQLiveSignDateAdapter?.setCheckinNthStatus(qLiveTaskInfo?.checkin_nth_status ?: "")
            mQLiveSignDateAdapter?.setCheckinNth(qLiveTaskInfo?.checkin_nth ?: 0)
            mQLiveSignDateAdapter?.setIsCheckIn(qLiveTaskInfo?.checkin ?: 0)
            rvDate?.adapter = mQLiveSignDateAdapter
        } else {
            // On later refreshes the same setters run, and the list is submitted again so the
            // cells rebind with the new state.
            mQLiveSignDateAdapter?.setSignDate(dayCount)
            needFixSign = TextUtils.equals(qLiveTaskInfo?.checkin_nth_status, "supply")
            mQLiveSignDateAdapter?.setNeedFixSign(needFixSign)
            mQLiveSignDateAdapter?.setCheckinNthStatus(qLiveTaskInfo?.checkin_nth_status ?: "")
            mQLiveSignDateAdapter?.setCheckinNth(qLiveTaskInfo?.checkin_nth ?: 0)
            mQLiveSignDateAdapter?.setIsCheckIn(qLiveTaskInfo?.checkin ?: 0)
            mQLiveSignDateAdapter?.submitList(dataArr)
        }
    }

    @OnClick(
        R.id.iv_online_state,
        R.id.iv_invite_state,
        R.id.iv_top_back,
        R.id.tv_rule,
        R.id.iv_customer,
        R.id.iv_share_message
    )
    /**
     * isFastClick drops rapid repeat taps before any request or navigation starts.
     */
    fun onClick(view: View) {
        if (isFastClick())
            return
        when (view.id) {
            R.id.iv_top_back -> {
                onBackPressed()
            }
            R.id.iv_customer -> {
                startActivity(Intent(context, QLiveContactCustomerActivity::class.java))
            }
            R.id.tv_rule -> {
                // Each tap flips the rule text between visible and gone.
                if (tvRuleContent?.visibility == View.VISIBLE) {
                    tvRuleContent?.visibility = View.GONE
                } else {
                    tvRuleContent?.visibility = View.VISIBLE
                }
            }
            R.id.iv_invite_state -> {
                qLiveTaskInfo ?: return
                // Example: stage 3 and received 1 request an award of 2 (stage minus received) and
                // show the progress dialog.
                val stage = qLiveTaskInfo?.tasks?.inviteFriend?.stage?:0
                val received = qLiveTaskInfo?.tasks?.inviteFriend?.received?:0
                if (stage > received) {
                    showQLivePrgDlg()
                    mQLitePresenter?.getInviteFriendAward((qLiveTaskInfo?.tasks?.inviteFriend?.stage
                        ?: 0) - (qLiveTaskInfo?.tasks?.inviteFriend?.received ?: 0))
                } else if (qLiveTaskInfo?.tasks?.inviteFriend?.stage
                    == qLiveTaskInfo?.tasks?.inviteFriend?.received
                ) {
                    // The share dialog gets dl_web_page_url from the cached user config, with
                    // setShareMessage(false).
                    QLiveNewsShareDialog.newInstance(
                         MyUserInstance.getInstance()?.userConfig?.config?.dl_web_page_url
                        ).setShareMessage(false)
                        .show(supportFragmentManager)
                }
            }
            R.id.iv_online_state -> {
                qLiveTaskInfo ?: return
                val stage = qLiveTaskInfo?.tasks?.online?.stage?:0
                val received = qLiveTaskInfo?.tasks?.online?.received?:0
                if(stage > received) {
                    showQLivePrgDlg()
                    // Same difference as for invites, but sent as a string: stage 4 and received 2
                    // send "2".
                    mQLitePresenter?.getOnlineAward("${(qLiveTaskInfo?.tasks?.online?.stage
                        ?: 0) - (qLiveTaskInfo?.tasks?.online?.received ?: 0)}")
                } else{
                    // Reached whenever received is not below stage. The screen closes and
                    // QLiveTaskPage(5) is posted.
                    finish()
                    EventBus.getDefault().post(QLiveTaskPage(5))
                }
            }
            R.id.iv_share_message -> {
                qLiveTaskInfo ?: return
                val stage = qLiveTaskInfo?.tasks?.shareMessage?.stage?:0
                val received = qLiveTaskInfo?.tasks?.shareMessage?.received?:0
                if (stage > received) {
                    showQLivePrgDlg()
                    // The difference is sent as a string; otherwise this mirrors the online
                    // branch, including closing the screen when nothing is left to claim.
                    mQLitePresenter?.getShareMessageAward(
                        "${(qLiveTaskInfo?.tasks?.shareMessage?.stage
                            ?: 0) - (qLiveTaskInfo?.tasks?.shareMessage?.received ?: 0)}"
                    )
                } else {
                    finish()
                    EventBus.getDefault().post(QLiveTaskPage(5))
                }
            }
        }
    }

    /**
     * Shared handler for the three award replies. Task info is requested again even when the reply
     * is null, but the reward dialog and the user-info event happen only for a non-null reply, and
     * a missing award shows as 0.
     */
    private fun getTaskCoin(bean: QLiveBaseResponse<QLiveTaskCheck>?) {
        mQLitePresenter?.getTaskInfo()
        if (bean != null) {
            QLiveTaskSuccessDialog.newInstance("获得奖励", bean.data?.award ?: 0)
                .show(supportFragmentManager)
            EventBus.getDefault().post(QLiveUpdateUserInfo())
        }
    }

    /**
     * All three award callbacks go through getTaskCoin, so their behaviour stays the same.
     */
    override fun getOnlineAward(bean: QLiveBaseResponse<QLiveTaskCheck>?) {
        getTaskCoin(bean)
    }

    override fun getInviteFriendAward(bean: QLiveBaseResponse<QLiveTaskCheck>?) {
        getTaskCoin(bean)
    }

    override fun getShareMessageAward(bean: QLiveBaseResponse<QLiveTaskCheck>?) {
        getTaskCoin(bean)
    }

    /**
     * Status 1001 only shows the dialog and skips the refresh. Any other status refreshes the task
     * info, posts the user-info event and shows the success dialog with the award, or 0, and the
     * extra true flag.
     */
    override fun getCheckIn(bean: QLiveBaseResponse<QLiveTaskCheck>) {
        if (bean.status == 1001) {
            //金币不足
            QLiveCoinShortDialog.newInstance("您当前金币不足补签金额，再去看看其他任务赚取金币吧！")
                .show(supportFragmentManager)
        } else {
            mQLitePresenter?.getTaskInfo()
            EventBus.getDefault().post(QLiveUpdateUserInfo())
            QLiveTaskSuccessDialog.newInstance("签到成功", bean.data?.award ?: 0, true)
                .show(supportFragmentManager)
        }
    }

    /**
     * Only dismisses the loading indicator. It has no override modifier, unlike onQLiveErrorCathed
     * below.
     */
    fun onError(throwable: Throwable?) {
        dismissQLiveLoading()
    }

    /**
     * A failed request only hides the loading indicator, so the views keep the last good data.
     */
    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }

    /**
     * The text format is picked by comparing view ids: the invite view shows only the invited
     * count, and the others show "(stage/stage_max)". The button goes by received against
     * stage_max. Example: stage 2, received 1, max 5 gives the receive image. Stage 2, received 2
     * gives the unfinished image. Received 5 of max 5 gives the got image and disables the button.
     */
    @SuppressLint("SetTextI18n")
    fun setItemState(
        stageItem: QLiveStages.StageItem,
        imageView: ImageView?,
        textView: TextView
    ) {
        if (textView.id == tvInviteProgress?.id) {
            textView.text = "(已邀请${stageItem.stage}人)"
        } else {
            textView.text = "(" + stageItem.stage + "/" + stageItem.stage_max + ")"
        }
        if (stageItem.received < stageItem.stage_max) {
            if (stageItem.stage == stageItem.received) {
                imageView?.setImageResource(R.mipmap.bg_btn_unfinish)
                imageView?.isEnabled = true
            } else {
                imageView?.setImageResource(R.mipmap.bg_btn_receive)
                imageView?.isEnabled = true
            }
        } else {
            imageView?.setImageResource(R.mipmap.bg_btn_got)
            imageView?.isEnabled = false
        }
    }
}
