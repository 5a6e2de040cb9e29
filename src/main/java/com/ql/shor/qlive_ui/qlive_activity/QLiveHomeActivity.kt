package com.ql.shor.qlive_ui.qlive_activity

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.ImmersionBar
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.ql.lib.event.LiveItemCliclEvent
import com.ql.lib.event.QLiveImLoginEvent
import com.ql.lib.model.GroupAnnounce
import com.ql.lib.model.QLiveHotLive
import com.ql.lib.model.QLiveMessageData
import com.ql.lib.model.QLiveUserRegist
import com.ql.lib.utils.AppManager
import com.ql.shor.R
import com.ql.shor.common.BaseQLiveDialog
import com.ql.shor.common.MyApp
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_contract.QLiveLoginContract
import com.ql.shor.qlive_dialog.GroupAnnounceDialog
import com.ql.shor.qlive_dialog.MultiVipNoticeDialog
import com.ql.shor.qlive_dialog.MultiVipResultNoticeDialog
import com.ql.shor.qlive_dialog.PSimVipNoticeDialog
import com.ql.shor.qlive_dialog.QLiveHomeDialog
import com.ql.shor.qlive_dialog.QLiveRedpacketListDialog
import com.ql.shor.qlive_dialog.QLiveUpdateDialog
import com.ql.shor.qlive_eventbus.ImLoginSuccessEvent
import com.ql.shor.qlive_eventbus.QLiveLoginChangeBus
import com.ql.shor.qlive_eventbus.QLiveTaskPage
import com.ql.shor.qlive_eventbus.QLiveTaskRecord
import com.ql.shor.qlive_eventbus.QLiveUpdateUserInfo
import com.ql.shor.qlive_eventbus.RedPackFinishEvent
import com.ql.shor.qlive_eventbus.UpdateCustomerUnreadEvent
import com.ql.shor.qlive_eventbus.UpdateEnquityCountEvent
import com.ql.shor.qlive_im.QLiveImUserId
import com.ql.shor.qlive_interfaces.QLiveOnGetUnRead
import com.ql.shor.qlive_model.qlive_entity.Enquity
import com.ql.shor.qlive_model.qlive_entity.PSimCheckVipAwardResult
import com.ql.shor.qlive_model.qlive_entity.PopEnquityData
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveBookMatch
import com.ql.shor.qlive_model.qlive_entity.QLiveHomeAd
import com.ql.shor.qlive_model.qlive_entity.QLiveIMRedPacketMsg
import com.ql.shor.qlive_model.qlive_entity.QLiveJPushExtra
import com.ql.shor.qlive_model.qlive_entity.QLiveJPushExtraData
import com.ql.shor.qlive_model.qlive_entity.QLiveLiveInfo
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchList
import com.ql.shor.qlive_model.qlive_entity.QLiveNews
import com.ql.shor.qlive_model.qlive_entity.QLiveRedPacketMsg
import com.ql.shor.qlive_model.qlive_entity.QLiveUpdateUnReadMsgEvent
import com.ql.shor.qlive_model.qlive_entity.QLiveUserConfig
import com.ql.shor.qlive_model.qlive_entity.ThirdMemberData
import com.ql.shor.qlive_net.APIService
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_presenter.QLiveLoginPresenter
import com.ql.shor.qlive_ui.qlive_fragment.PSimAiHomeFragment
import com.ql.shor.qlive_ui.qlive_fragment.PSimConversationMainFragment
import com.ql.shor.qlive_ui.qlive_fragment.QLiveHomeScoreFragment
import com.ql.shor.qlive_ui.qlive_fragment.QLiveMyFragment
import com.ql.shor.qlive_ui.qlive_fragment.QLiveWebFragment
import com.ql.shor.qlive_util.CommonUtils
import com.ql.shor.qlive_util.DateUtil
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.NotchUtils
import com.ql.shor.qlive_util.RedPacketManager
import com.ql.shor.qlive_util.StringUtil
import com.ql.shor.qlive_widget.QLiveDragImageView
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMUserInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.umeng.analytics.MobclickAgent

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页主Activity
 * 功能：底部导航栏管理、Fragment切换、IM消息接收、推送跳转、首页弹窗广告、版本更新
 */
class QLiveHomeActivity : QLiveMvpActivity<QLiveHomePresenter?>(), QLiveHomeContract.View,
    QLiveLoginContract.View {

    // 核心变量初始化
    private val mFragments: MutableList<Fragment?> = ArrayList<Fragment?>()
    private var homeNewsFragment: QLiveWebFragment? = null
    private var myrootView: FrameLayout? = null
    private var drawRedPacket: QLiveDragImageView? = null
    private var mUpdateDialog: QLiveUpdateDialog? = null
    private var isForeground: Boolean = false
    private var startOnTime: Long = 0L
    private var onlineCountDownTimer: CountDownTimer? = null
    private val KEY_ONLINE_COUNT = "online_count"
    var popCouponList: ArrayList<Enquity> = ArrayList<Enquity>()
    private var popCouponTotal: Int = 1
    var vipNoticeDialog: PSimVipNoticeDialog? = null
    private var popCouponPage: Int = 1
    private var numStr: String? = null
    private var retryCount: Int = 0
    private var hasShowChatTab: Boolean = false
    private var notchHeight: Int = 0
    private var onGetUnRead: QLiveOnGetUnRead? = null
    private var mLoginPresenter: QLiveLoginPresenter? = null
    private var mQLiveHomeScoreFragment: QLiveHomeScoreFragment? = null
    private var mQLiveMyFragment: QLiveMyFragment? = null
    private var microVideoFragment: PSimAiHomeFragment? = null
    private var nowPage = -1
    private var mSdkListener: V2TIMSDKListener? = null
    private var mQLiveConversationListFragment: PSimConversationMainFragment? = null
    private var mV2TIMConversationListener: V2TIMConversationListener? = null

    // 绑定视图
    @BindView(R.id.home_tab_iv)
    @JvmField
    var homeTabIv: ImageView? = null

    @BindView(R.id.home_tab_tv)
    @JvmField
    var homeTabTv: TextView? = null

    @BindView(R.id.home_tab_iv_sel)
    @JvmField
    var homeTabIvSel: ImageView? = null

    @BindView(R.id.chat_tab)
    @JvmField
    var chatTab: View? = null

    @BindView(R.id.match_tab_iv)
    @JvmField
    var matchTabIv: ImageView? = null

    @BindView(R.id.match_tab_iv_sel)
    @JvmField
    var matchTabIvSel: ImageView? = null

    @BindView(R.id.match_tab_tv)
    @JvmField
    var matchTabTv: TextView? = null

    @BindView(R.id.my_tab_iv)
    @JvmField
    var myTabIv: ImageView? = null

    @BindView(R.id.my_tab_tv)
    @JvmField
    var myTabTv: TextView? = null

    @BindView(R.id.my_tab_iv_sel)
    @JvmField
    var myTabIvSel: ImageView? = null

    @BindView(R.id.video_tab_iv)
    @JvmField
    var videoTabIv: ImageView? = null

    @BindView(R.id.video_tab_tv)
    @JvmField
    var videoTabTv: TextView? = null

    @BindView(R.id.video_tab_iv_sel)
    @JvmField
    var videoTabIvSel: ImageView? = null

    @BindView(R.id.video_tab)
    @JvmField
    var video_tab: View? = null

    @BindView(R.id.chat_tab_iv)
    @JvmField
    var chatTabIv: ImageView? = null

    @BindView(R.id.chat_tab_tv)
    @JvmField
    var chatTabTv: TextView? = null

    @BindView(R.id.chat_tab_iv_sel)
    @JvmField
    var chatTabIvSel: ImageView? = null

    @BindView(R.id.tv_chat_count)
    @JvmField
    var tvChatCount: TextView? = null

    @BindView(R.id.tv_red_hot)
    @JvmField
    var tvRedHot: TextView? = null

    private var mDialogFragmentSet: HashSet<DialogFragment>? = null

    /** 两次返回键退出程序 */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // mBackKeyPressed lives in the companion, so all instances share it. The first press arms
        // it for 2 s, and a Timer thread clears it; a second press within that time closes all
        // activities. super is not called, so back never just finishes this activity.
        if (!mBackKeyPressed) {
            com.ql.shor.qlive_util.ToastUtils.showT("再按一次退出程序")
            mBackKeyPressed = true

            // A new Timer is created on every first press.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    mBackKeyPressed = false
                }
            }, 2 * 1000L)
        } else {
            AppManager.getAppManager().finishAllActivity()
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_home_with_chat_tab
    }

    // 初始化数据
    override fun initData() {
        updateUserInfo()
        checkJPushExtra(intent)

        // The license error map is reported to analytics once and then cleared, so it is not sent
        // again.
        if (MyApp.getsInstance().licenseErrMap != null && !MyApp.getsInstance().licenseErrMap.isEmpty()) {
            MobclickAgent.onEventObject(
                MyApp.getInstance(),
                "V2TXonLicenceLoadedFailed",
                MyApp.getsInstance().licenseErrMap
            )
            MyApp.getsInstance().licenseErrMap = null
        }

        // Page 1 makes getPopupCoupons clear the list before collecting.
        if (mQLitePresenter != null && MyUserInstance.getInstance()!!
                .visitorIsLogin2()
        ) {
            popCouponPage = 1
            mQLitePresenter?.getPopupCoupons(popCouponPage)
        }

        // 检查VIP奖励
        if (MyUserInstance.getInstance()!!.visitorIsLogin2() && !SPUtils.getInstance()
                .getBoolean("CHECK_VIP_AWARD_RESULT" + MyUserInstance.getInstance()?.userinfo?.id)
        ) {
            // Keyed by user id, and a stored true skips the check. With no id the key ends in
            // "null".
            mQLitePresenter?.checkFirstVipAward()
        }

        // 获取优惠券
        if (MyUserInstance.getInstance()?.visitorIsLogin2() == true) {
            mQLitePresenter?.getCouponsList()
        }
    }

    override fun initViews() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()
        ImmersionBar.showStatusBar(window)
        // Without a notch a 20 dp margin is used, so notchHeight is always above 0 afterwards.
        notchHeight = NotchUtils.getNotchHeightIfExist(this@QLiveHomeActivity)
        if (notchHeight == 0) {
            notchHeight = SizeUtils.dp2px(20f)
        }

        // chatTab is shown only when isShowUserPrivateChat is on and the visitor is logged in
        // (visitorIsLogin2).
        hasShowChatTab =
            if (MyUserInstance.getInstance() == null) false else MyUserInstance.getInstance()!!
                .isShowUserPrivateChat

        val userConfig: QLiveUserConfig? = MyUserInstance.getInstance()?.userConfig
        val switchAiModel: String? = userConfig?.config?.switch_ai_model
        // video_tab shows only when switch_ai_model is exactly "1"; a missing config hides it.
        if ("1" == switchAiModel) {
            video_tab?.visibility = View.VISIBLE
        } else {
            video_tab?.visibility = View.GONE
        }

        addOnlineStage()

        // Created once; onDestroy cancels it and sets it back to null.
        if (onlineCountDownTimer == null) {
            // Ticks every 5 minutes (300,000 ms) to fold foreground time into the stored total.
            // onFinish restarts the timer so the ticks keep coming.
            onlineCountDownTimer = object : CountDownTimer(Long.Companion.MAX_VALUE, (5 * 60 * 1000).toLong()) {
                override fun onTick(millisUntilFinished: Long) {
                    addOnlineStage()
                }

                override fun onFinish() {
                    if (onlineCountDownTimer != null) {
                        onlineCountDownTimer!!.cancel()
                        onlineCountDownTimer!!.start()
                    }
                }
            }
            onlineCountDownTimer!!.start()
        }

        // 显示/隐藏私信入口
        if (hasShowChatTab && MyUserInstance.getInstance()?.visitorIsLogin2() == true) {
            chatTab?.visibility = View.VISIBLE
        } else {
            chatTab?.visibility = View.GONE
        }
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this@QLiveHomeActivity)) {
            EventBus.getDefault().register(this@QLiveHomeActivity)
        }
        // Presenters are created here. Calls made through ?. before this point do nothing.
        mQLitePresenter = QLiveHomePresenter()
        mQLitePresenter!!.attachView(this)
        mLoginPresenter = QLiveLoginPresenter()
        mLoginPresenter!!.attachView(this)

        mDialogFragmentSet = HashSet<DialogFragment>()
        hideBaseTitle(true)

        // 初始化Fragment
        val restored = supportFragmentManager.beginTransaction()
        for (f in supportFragmentManager.fragments) {
            restored.remove(f)
        }
        restored.commit()
        mQLiveConversationListFragment = PSimConversationMainFragment()
        mQLiveHomeScoreFragment = QLiveHomeScoreFragment()

        // The same three arguments are rebuilt in onResume and onLoginChange, so keep them in
        // step.
        homeNewsFragment = QLiveWebFragment()
        val params = Bundle()
        params.putBoolean("checkLogin", true)
        params.putString(
            "url",
            String.format("%s/database?sp_source=%s", APIService.H5_prep, "36")
        )
        if (notchHeight > 0) {
            params.putInt("marginTop", notchHeight)
        }
        homeNewsFragment?.setArguments(params)

        mQLiveMyFragment = QLiveMyFragment()
        microVideoFragment = PSimAiHomeFragment()


        // 初始化底部导航
        mFragments.add(mQLiveHomeScoreFragment)
        mFragments.add(microVideoFragment)
        mFragments.add(homeNewsFragment)
        mFragments.add(mQLiveConversationListFragment)
        mFragments.add(mQLiveMyFragment)

        // Must follow the adds; on an empty list setCurrentTab throws.
        setCurrentTab(0)
        // 版本检测与广告
        initAd()
    }



    /**
     * Online time is stored in SharedPreferences as "<last write millis>-<accumulated millis>",
     * for example "<now>-1500000". If the stamp is from an earlier day, the value is replaced by
     * "<now>-0" and nothing is reported.
     */
    private fun addOnlineStage() {
        val onlineInfo: String? = SPUtils.getInstance().getString(KEY_ONLINE_COUNT, "")
        if (!TextUtils.isEmpty(onlineInfo) && onlineInfo!!.contains("-")) {
            val onlineInfos: Array<String> = onlineInfo.split("-".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            // toLong throws NumberFormatException if the stored prefix is not a number.
            if (!DateUtil.isToday(onlineInfos[0].toLong())) {
                SPUtils.getInstance().put(KEY_ONLINE_COUNT, System.currentTimeMillis().toString() + "-" + 0, false)
                return
            }
            var onlineCount: Long = 0
            if (onlineInfos.size > 1) {
                onlineCount = onlineInfos[1].toLong()
            }
            // Adds the time since startOnTime and moves startOnTime to now, so the same interval
            // is never added twice. While startOnTime is 0 (app in the background), nothing is
            // added.
            if (startOnTime > 0) {
                val time: Long = System.currentTimeMillis() - startOnTime
                if (time > 0) {
                    onlineCount = onlineCount + time
                    SPUtils.getInstance()
                        .put(KEY_ONLINE_COUNT, System.currentTimeMillis().toString() + "-" + onlineCount, false)
                }
                startOnTime = System.currentTimeMillis()
            }

            // Reports only once 30 minutes (1,800,000 ms) have built up. For example, a stored
            // 1,500,000 plus a 300,000 ms tick reaches exactly 1,800,000 and is reported.
            if (onlineCount < (30 * 60 * 1000)) {
                return
            }
            if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance()!!.visitorIsLogin2()) {
                // The counter goes back to 0 only when the request succeeds. After a failure the
                // total stays, and the next tick tries again.
                HttpUtils.getInstance().addOnlineStage(object : StringCallback() {
                    override fun onSuccess(response: Response<String?>) {
                        SPUtils.getInstance()
                            .put(KEY_ONLINE_COUNT, System.currentTimeMillis().toString() + "-" + 0, false)
                    }
                })
            }
        } else {
            // A missing value, or one without "-", starts a fresh count at 0.
            SPUtils.getInstance().put(KEY_ONLINE_COUNT, System.currentTimeMillis().toString() + "-" + 0, false)
        }
    }

    /**
     * Type 1 records a comment task and type 4 a watch-live task; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addTaskRecord(bean: QLiveTaskRecord) {
        Log.d("hjq", "addTaskRecord=" + bean.type)
        when (bean.type) {
            1 -> mQLitePresenter?.addSendCommentStage()
            4 -> mQLitePresenter?.addWatchLiveStage()
        }
    }

    /** 更新浮动红包显示 */
    private fun updateFloatRedPacket() {
        // The floating packet is added to android.R.id.content, so it sits above every tab.
        if (myrootView == null) {
            myrootView = findViewById<FrameLayout>(android.R.id.content)
        }
        if (RedPacketManager.getInstance().isExpire()) {
            drawRedPacket?.visibility = View.GONE
        } else {
            // The first call only creates the view; initFloatRedPacket sets its visibility itself.
            if (drawRedPacket == null) {
                initFloatRedPacket(context)
                return
            }
            // Shown only when isShowAnchorRoom is true; otherwise the view keeps its previous
            // visibility.
            if (RedPacketManager.getInstance().isShowAnchorRoom()) {
                drawRedPacket?.visibility = View.VISIBLE
            }
        }
    }

    /** 初始化浮动红包 */
    private fun initFloatRedPacket(context: Context) {
        drawRedPacket = QLiveDragImageView(context)
        drawRedPacket?.setImageResource(R.mipmap.ic_redpacket_float)
        // The view is 45 by 60 dp, placed 80 dp above the bottom and 10 dp from the end edge.
        val params: FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(SizeUtils.dp2px(45f), SizeUtils.dp2px(60f))
        params.bottomMargin = SizeUtils.dp2px(80f)
        params.rightMargin = SizeUtils.dp2px(10f)
        params.gravity = Gravity.BOTTOM or Gravity.END
        myrootView?.addView(drawRedPacket, params)

        drawRedPacket?.setOnCustomDragListener {}
        // A click that ends a drag is ignored. Failures to show the dialog are swallowed.
        drawRedPacket?.setOnClickListener { view ->
            if (drawRedPacket != null && drawRedPacket!!.isDrag()) {
                return@setOnClickListener
            }
            try {
                QLiveRedpacketListDialog(context).show(getSupportFragmentManager())
            } catch (e: Exception) {
            }
        }
        if (!RedPacketManager.getInstance().isShowAnchorRoom()) {
            drawRedPacket?.visibility = View.GONE
        }
    }

    /** 更新未读消息数 */
    fun updateUnread(totalUnreadCount: Int, sysCount: Int) {
        // Counts above 99 show as "99+" and negatives as "0", for example 150 gives "99+" and -3
        // gives "0". numStr is kept even when the view is gone, so selectedTab(3) can show it
        // again.
        if (totalUnreadCount > 99) {
            numStr = "99+"
        } else {
            numStr = (if (totalUnreadCount >= 0) totalUnreadCount else 0).toString()
        }
        if (isFinishing || tvChatCount == null) {
            return
        }
        if (TextUtils.isEmpty(numStr) || TextUtils.equals(numStr, "0")) {
            tvChatCount?.visibility = View.GONE
        } else {
            tvChatCount?.visibility = View.VISIBLE
            tvChatCount?.setText(numStr)
        }
        // A sysCount of -1 leaves the "my" tab count and onGetUnRead untouched. Other negatives
        // show as "0".
        if (sysCount != -1) {
            var sysStr = (if (sysCount > 99) "99+" else sysCount.toString()).toString()
            if (sysCount < 0) {
                sysStr = (0).toString()
            }
            mQLiveMyFragment?.setNumStr(sysStr)
            if (onGetUnRead != null) {
                onGetUnRead!!.getUnReadCount(sysStr)
            }
        }
    }

    /** 获取会话未读数 */
    private fun fetchConversations() {
        // Requests all conversations in one page, from sequence 0 with Int.MAX_VALUE as the count.
        // An empty or missing list returns early, so the badges keep their last values.
        V2TIMManager.getConversationManager()
            .getConversationList(0, Int.Companion.MAX_VALUE, object : V2TIMValueCallback<V2TIMConversationResult?> {
                override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                    if (v2TIMConversationResult == null || v2TIMConversationResult.getConversationList() == null
                        || v2TIMConversationResult.getConversationList().isEmpty()
                    ) {
                        return
                    }

                    Log.i(
                        "imsdk", "success nextSeq:" + v2TIMConversationResult.getNextSeq() + ", isFinish:" + v2TIMConversationResult.isFinished()
                    )
                    val conversationList: MutableList<V2TIMConversation?>? = v2TIMConversationResult.getConversationList()
                    var unReadCount = 0
                    var sysUnreadCount = 0
                    if (conversationList != null && !conversationList.isEmpty()) {
                        for (conversation in conversationList) {
                            // Assumes the list holds no null entries; a null would throw inside
                            // this callback.
                            Log.i("imsdk", "success showName:" + conversation!!.getShowName())
                            // The customer-service conversation's unread count is sent in its own
                            // UpdateCustomerUnreadEvent and is kept out of the chat total below.
                            if (TextUtils.equals(
                                    MyUserInstance.getInstance()?.onlineCustomId,
                                    conversation.getUserID()
                                )
                            ) {
                                val unreadCount: Int = conversation.getUnreadCount()
                                val event = UpdateCustomerUnreadEvent()
                                event.count = unreadCount
                                EventBus.getDefault().post(event)
                            }
                            // BROADCAST and ADMINISTRATOR conversations, and those with receive
                            // option 2, are left out of the chat total.
                            if (!TextUtils.equals(QLiveImUserId.BROADCAST, conversation.getShowName())
                                && !TextUtils.equals(QLiveImUserId.ADMINISTRATOR, conversation.getShowName())
                                && conversation.getRecvOpt() != 2
                            ) {
                                // 群聊：排除直播间与主播粉丝群
                                if (conversation.getType() == 2 && !conversation.getGroupID().contains(
                                        QLiveImUserId.CHATGROUP_ANCHORFANS_PREFIX
                                    ) && !conversation.getGroupID()
                                        .contains(QLiveImUserId.CHATGROUP_LIVEROOM_PREFIX)
                                ) {
                                    // Type 2 is a group conversation. Groups whose ID contains the
                                    // anchor-fans or live-room prefix are not counted.
                                    unReadCount += conversation.getUnreadCount()
                                }
                                if (conversation.getType() == 1
                                    && !TextUtils.equals(
                                        MyUserInstance.getInstance()?.onlineCustomId,
                                        conversation.getUserID()
                                    )
                                ) {
                                    // Type 1 is a one-to-one conversation, counted unless it is
                                    // with the customer-service account.
                                    unReadCount += conversation.getUnreadCount()
                                }
                            }

                            // BROADCAST and ADMINISTRATOR unread counts form the system count
                            // passed on to the "my" tab.
                            if (TextUtils.equals(QLiveImUserId.BROADCAST, conversation.getShowName()) || TextUtils.equals(
                                    QLiveImUserId.ADMINISTRATOR, conversation.getShowName()
                                )
                            ) {
                                sysUnreadCount += conversation.getUnreadCount()
                            }
                        }
                        updateUnread(unReadCount, sysUnreadCount)
                    }
                }

                override fun onError(i: Int, s: String) {
                    Log.i("imsdk", "failure, code:$i, desc:$s")
                }
            })
    }

    /** 处理通知群消息 */
    fun addMessage(groupID: String?, json: String?) {
        if (json == null) {
            return
        }
        // Only messages from the NOTIFY_ROOM group are handled here.
        if (TextUtils.equals(groupID, "NOTIFY_ROOM")) {
            try {
                val jsonObj: JSONObject? = JSON.parseObject(json)
                val action: String? = jsonObj?.getString("Action")
                if (action != null) {
                    when (action) {
                        "AllNotOnlyRoomLuckyMoneyFinished", "AllLuckyMoneyFinished" -> drawRedPacket?.visibility =
                            View.GONE

                        "SendPackage" ->                         // 有红包通知，获取可用红包
                            try {
                                val redPacketMsg: QLiveIMRedPacketMsg? =
                                    JSON.parseObject(json, QLiveIMRedPacketMsg::class.java)
                                val data: QLiveIMRedPacketMsg.DataDTO? = redPacketMsg?.data
                                // Only packets whose Only_room is "0" trigger a refresh of
                                // available packets.
                                if (data != null && data.isMsgAvailable() && data.getPackagex() != null
                                    && TextUtils.equals("0", data.getPackagex().getOnly_room())
                                ) {
                                    mQLitePresenter?.availablePackage("", "1")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        "reloadPubConfig" -> try {
                            // 获取sp_source参数
                            var spSourceStr = StringBuilder()
                            val data: String? = jsonObj?.getString("Data")
                            // A return here leaves addMessage entirely, not just this branch.
                            if (data == null) {
                                return
                            }
                            val dataObj: JSONObject? = JSON.parseObject(data)
                            if (dataObj != null && dataObj.containsKey("sp_source")) {
                                spSourceStr = StringBuilder(dataObj.getString("sp_source"))
                            } else {
                                return
                            }
                            // Config is reloaded only when the message's sp_source matches the one
                            // stored under SP_SOURCE_API.
                            if (TextUtils.equals(spSourceStr.toString(), SPUtils.getInstance().getString("SP_SOURCE_API"))) {
                                // 随机延迟后刷新通用配置
                                val delayMills = (1..5).random()
                                Log.d("111", "delayMills:" + delayMills)
                                // The delay is posted on homeTabIv, so nothing is scheduled when
                                // it is null. The activity state is checked again when the delay
                                // ends.
                                homeTabIv?.postDelayed({
                                    if (!isDestroyed && !isFinishing) {
                                        mLoginPresenter?.getCommonConfig()
                                    }
                                }, (delayMills * 1000L))
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** 初始化IM消息监听 */
    private var timMessageListener: V2TIMSimpleMsgListener? = null
    private fun initIMessageListener() {
        // The listener is built once, but every call registers it again through
        // addRedPacketMessageListener.
        if (timMessageListener == null) {
            timMessageListener = object : V2TIMSimpleMsgListener() {
                override fun onRecvC2CCustomMessage(msgID: String, sender: V2TIMUserInfo, customData: ByteArray?) {
                    super.onRecvC2CCustomMessage(msgID, sender, customData)
                    try {
                        // A null payload is read as an empty string.
                        val s: String = String(customData ?: ByteArray(0), Charsets.UTF_8)
                        val jsonObject: JSONObject? = JSON.parseObject(s)
                        Log.e(
                            "aaaa",
                            "onRecvC2CCustomMessage msgID:" + msgID + ",userId:" + sender.getUserID() + ",data:" + s
                        )
                        dealBroadCastEvent(jsonObject, s)
                        // Messages from the online customer-service account also notify the "my"
                        // fragment. The !! throws if no user instance exists, and the catch below
                        // absorbs it.
                        if (TextUtils.equals(
                                sender.getUserID(),
                                MyUserInstance.getInstance()!!.onlineCustomId
                            ) && mQLiveMyFragment != null
                        ) {
                            mQLiveMyFragment?.OnRecvCustomerMsg()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onRecvGroupCustomMessage(
                    msgID: String,
                    groupID: String?,
                    sender: V2TIMGroupMemberInfo,
                    customData: ByteArray?
                ) {
                    super.onRecvGroupCustomMessage(msgID, groupID, sender, customData)
                    try {
                        val s: String = String(customData ?: ByteArray(0), Charsets.UTF_8)
                        Log.e(
                            "aaaa",
                            "onRecvGroupCustomMessage msgID:" + msgID + ",userId:" + sender.getUserID() + ",data:" + s
                        )
                        val jsonObject: JSONObject? = JSON.parseObject(s)
                        // Group messages go through both dealBroadCastEvent and addMessage, so one
                        // Action can be handled on both paths.
                        dealBroadCastEvent(jsonObject, s)
                        addMessage(groupID, s)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        addRedPacketMessageListener()
    }

    private fun removeRedPacketMessageListener() {
        try {
            if (timMessageListener != null) {
                Log.e(className, "removeRedPacketMessageListener")
                V2TIMManager.getInstance().removeSimpleMsgListener(timMessageListener)
                // Clearing the field makes the next initIMessageListener build and register a new
                // listener.
                timMessageListener = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addRedPacketMessageListener() {
        if (timMessageListener != null) {
            Log.e(className, "addRedPacketMessageListener")
            V2TIMManager.getInstance().addSimpleMsgListener(timMessageListener)
        }
    }

    /** 处理广播事件 */
    private fun dealBroadCastEvent(jsonObject: JSONObject?, json: String?) {
        if (json == null || jsonObject == null) {
            return
        }
        val action: String? = jsonObject.getString("Action")
        when (action) {
            "RaceStartLiveMessage" -> {
                try {
                    val match: QLiveBookMatch? = JSON.parseObject(json, QLiveBookMatch::class.java)
                    val time: Long? = if (match?.data != null) match.data?.time else null
                    if (!TextUtils.isEmpty("$time")) {
                        if (DateUtil.getTimeCompare(
                                staticTime,
                                match?.data?.time ?: 0L
                            )
                        ) {
                            // A match is kept only when DateUtil.getTimeCompare(staticTime, time)
                            // is true. A missing time compares as 0.
                            MyApp.getsInstance().bookMatchList.add(match as QLiveBookMatch?)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "ChatGroupAnnouceNew" -> {
                // No local try here: a parse failure or a null announcement throws out to the
                // listener's catch.
                val msg: QLiveMessageData = JSON.parseObject(
                    jsonObject.getString("Data"),
                    QLiveMessageData::class.java
                )
                val announce: GroupAnnounce = msg.announcement
                val groupAnnounceDialog: BaseQLiveDialog =
                    GroupAnnounceDialog.newInstance(announce)
                try {
                    groupAnnounceDialog.show(getSupportFragmentManager())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "AnchorStartLiveMessage" -> try {
                if (jsonObject.getString("Data") != null) {
                    val live: QLiveHotLive? = JSON.parseObject(
                        jsonObject.getString("Data"),
                        QLiveHotLive::class.java
                    )
                    // An empty start_stamp counts as "0". A non-numeric one throws and is caught
                    // below.
                    val time: String =
                        if (TextUtils.isEmpty(live?.start_stamp)) "0" else live?.start_stamp
                            ?: "0"
                    if (DateUtil.getTimeCompare(staticTime, time.toLong())) {
                        MyApp.getsInstance().hotLiveList.add(live as QLiveHotLive?)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "sendCouponGift" -> {
                val msg1: QLiveMessageData? = JSON.parseObject(
                    jsonObject.getString("Data"),
                    QLiveMessageData::class.java
                )
                // The coupon from the message becomes a one-item list, shown in the result dialog
                // after the user responds to the notice.
                if (msg1 != null && msg1.type != null) {
                    val type: QLiveMessageData.CouponGiftInfo = msg1.type
                    val enquity = Enquity()
                    enquity.id = type.couponId
                    enquity.type = type.couponType?.toIntOrNull() ?: 0
                    enquity.name = type.short_display
                    enquity.coupon_name = type.couponName
                    val list: ArrayList<Enquity> = ArrayList<Enquity>()
                    list.add(enquity)

                    val multiVipNoticeDialog: MultiVipNoticeDialog = MultiVipNoticeDialog.getInstance()
                    multiVipNoticeDialog.setOnResultListener {
                        multiVipNoticeDialog.dismiss()
                        val resultDialog: DialogFragment = MultiVipResultNoticeDialog.getInstance(list)
                        try {
                            resultDialog.show(getSupportFragmentManager(), "noticeResult")
                        } catch (e: Exception) {
                        }
                    }
                    try {
                        multiVipNoticeDialog.show(getSupportFragmentManager(), "notice")
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun loginIm() {
        V2TIMManager.getInstance().login(
            MyUserInstance.getInstance()?.userinfo?.id,
            MyUserInstance.getInstance()?.userinfo?.txim_sign,
            object : V2TIMCallback {
                // ImLoginSuccessEvent is posted only after a successful login. Errors are only
                // logged and not retried here.
                override fun onSuccess() {
                    Log.i("imsdk", "login success")
                    afterLoginIm()
                    EventBus.getDefault().post(ImLoginSuccessEvent())
                }

                override fun onError(i: Int, s: String) {
                    Log.i("imsdk", "failure, code:$i, desc:$s")
                }
            })
    }

    /** IM登录成功后的操作 */
    private fun afterLoginIm() {
        val map: MutableMap<String, String?> = java.util.HashMap<String, String?>()
        map["Tag_Profile_IM_Image"] = MyUserInstance.getInstance()?.userinfo?.avatar ?: ""
        // 获取用户资料
        val strList: MutableList<String?> = ArrayList<String?>()
        strList.add(MyUserInstance.getInstance()?.userinfo?.id ?: "")
        V2TIMManager.getInstance()
            .getUsersInfo(strList, object : V2TIMValueCallback<MutableList<V2TIMUserFullInfo>> {
                override fun onSuccess(v2TIMUserInfos: MutableList<V2TIMUserFullInfo>?) {
                    Log.i("imsdk", "success")
                }

                override fun onError(i: Int, s: String) {
                    Log.i("imsdk", "failure, code:$i, desc:$s")
                }
            })

        fetchConversations()

        // Joining NOTIFY_ROOM is what lets addMessage receive that group's messages. A failure is
        // only logged.
        V2TIMManager.getInstance().joinGroup(
            "NOTIFY_ROOM",
            "some reason",
            object : V2TIMCallback {
                override fun onSuccess() {
                    Log.e(className, "NOTIFY_ROOM applyJoinGroup success")
                }

                override fun onError(errCode: Int, errMsg: String) {
                    Log.e(className, "applyJoinGroup err code = " + errCode + ", desc = " + errMsg)
                }
            })
    }

    /** 初始化IM SDK */
    private fun initIMSDK() {
        // loginStatus uses the V2TIM values: 1 logged in, 2 logging in, 3 logged out. While a
        // login is running (2), or when the logged-in IM user already matches the app user, no new
        // login starts and ImLoginSuccessEvent is posted at once.
        if (V2TIMManager.getInstance().loginStatus != 2) {
            if (V2TIMManager.getInstance().loginStatus == 1 && V2TIMManager.getInstance().loginUser != null) {
                // A missing local user, or an IM user different from the app user, triggers a full
                // re-init and login.
                if (MyUserInstance.getInstance() == null || MyUserInstance.getInstance()!!.userinfo == null) {
                    initImUser()
                    return
                }
                if (!TextUtils.equals(V2TIMManager.getInstance().loginUser, MyUserInstance.getInstance()?.userinfo?.id)) {
                    initImUser()
                    return
                }
            } else {
                initImUser()
                return
            }
        }
        EventBus.getDefault().post(ImLoginSuccessEvent())
    }

    /** 初始化IM用户 */
    private fun initImUser() {
        // A different IM user is logged out first. The logout is not awaited, so initSDK and login
        // below run right away.
        if (V2TIMManager.getInstance().loginStatus == 1 && V2TIMManager.getInstance().loginUser != null) {
            val currentImUser: String? = V2TIMManager.getInstance().loginUser
            if (!TextUtils.equals(currentImUser, MyUserInstance.getInstance()?.userinfo?.id)) {
                V2TIMManager.getInstance().logout(object : V2TIMCallback {
                    override fun onSuccess() {
                        Log.i("imsdk", "logout success")
                    }

                    override fun onError(i: Int, s: String) {
                        Log.i("imsdk", "logout failure, code:$i, desc:$s")
                    }
                })
            }
        }
        val userConfig: QLiveUserConfig? = if (MyUserInstance.getInstance() == null) null else MyUserInstance.getInstance()!!.userConfig
        if (userConfig != null) {
            // A missing im_sdkappid becomes 0. initSDK runs only when a user config exists, while
            // the listeners and the login below run either way.
            val sdkAppID: Int = userConfig.config?.im_sdkappid ?: 0
            val config: V2TIMSDKConfig = V2TIMSDKConfig()
            config.setLogLevel(4)
            mSdkListener = object : V2TIMSDKListener() {}
            V2TIMManager.getInstance().addIMSDKListener(mSdkListener)
            V2TIMManager.getInstance().initSDK(context, sdkAppID, config)
        }

        initIMessageListener()
        // Any conversation change, new conversation or total unread change triggers a full recount
        // through fetchConversations.
        mV2TIMConversationListener = object : V2TIMConversationListener() {

            override fun onConversationChanged(conversationList: MutableList<V2TIMConversation?>?) {
                super.onConversationChanged(conversationList)
                fetchConversations()
            }

            override fun onNewConversation(conversationList: MutableList<V2TIMConversation?>?) {
                super.onNewConversation(conversationList)
                fetchConversations()
            }

            override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
                super.onTotalUnreadMessageCountChanged(totalUnreadCount)
                fetchConversations()
            }
        }
        V2TIMManager.getConversationManager().addConversationListener(mV2TIMConversationListener)
        // Login comes last, after the message and conversation listeners are registered.
        loginIm()
    }

    /** 清理IM */
    private fun clearImsdk() {
        // Listeners are removed and the user is logged out before unInitSDK.
        removeRedPacketMessageListener()
        V2TIMManager.getInstance().logout(null)
        if (mSdkListener != null) {
            V2TIMManager.getInstance().removeIMSDKListener(mSdkListener)
            mSdkListener = null
        }
        if (mV2TIMConversationListener != null) {
            V2TIMManager.getConversationManager().removeConversationListener(mV2TIMConversationListener)
            mV2TIMConversationListener = null
        }
        V2TIMManager.getInstance().unInitSDK()
    }

    /** 初始化广告与版本检测
     * 1. 判断app版本,弹出更新窗口
     * 2. 获取首页弹窗广告
     */
    private fun initAd() {
        val userConfig: QLiveUserConfig? = MyUserInstance.getInstance()?.userConfig

        val versionAndroid: String = userConfig?.config?.version_android ?: ""
        Log.d(
            "wish",
            "versionAndroid--->$versionAndroid"
        )
        // The update dialog comes first. The home ad is requested only after it is closed, and a
        // forced update closes all activities instead. If an update dialog is already showing,
        // neither happens.
        if (CommonUtils.checkVersion(versionAndroid, this@QLiveHomeActivity) && userConfig != null && userConfig.config?.isShowUpdate == true) {
            if (mUpdateDialog != null && mUpdateDialog!!.isShowing()) {
                return
            }
            mUpdateDialog = QLiveUpdateDialog(this@QLiveHomeActivity, userConfig.config?.dl_android_url)
            mUpdateDialog?.setClose {
                mUpdateDialog?.dismiss()
                if (userConfig.config?.isForceUpdate == true) {
                    AppManager.getAppManager().finishAllActivity()
                    return@setClose
                }
                mQLitePresenter?.getHomePopAd()
            }
            if (mUpdateDialog != null) {
                mUpdateDialog?.show()
                return
            }
            return
        }
        mQLitePresenter?.getHomePopAd()
    }

    // 刷新用户信息
    private fun updateUserInfo() {
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance()!!.hasToken()) {
            mQLitePresenter?.getUserInfo()
        }
    }

    /**
     * Checks this package's process importance, not this activity, so it stays true while another
     * activity of the app is in front. A null process list or any exception counts as background.
     */
    private fun isAppOnForeground(): Boolean {
        try {
            val aManager: ActivityManager? = applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager?
            val packageName: String = this.applicationContext.packageName
            val appProcesses: MutableList<ActivityManager.RunningAppProcessInfo?> = aManager?.getRunningAppProcesses() ?: return false
            if (!appProcesses.isEmpty()) {
                for (appProcess in appProcesses) {
                    if (appProcess == null) {
                        continue
                    }
                    if (TextUtils.equals(packageName, appProcess.processName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return false
    }

    /** 检查推送跳转参数
     *action=="race" 跳转到比赛详情
     *action=="live" 跳转到直播间
     *action=="news" 跳转到资讯
     *action=="task" 跳转到任务中心
     *action=="activity" 跳转到活动页
     *action=="anchor" 跳转到主播中心
     */
    private fun checkJPushExtra(intent0: Intent?) {
        // Login rules per action: "race" and "news" need visitorIsLogin and show a toast
        // otherwise. "anchor" and "task" go through isLoggedIn(true). "live" checks login only in
        // goLive, without a message. "activity" opens with no login check.
        if (isDestroyed || isFinishing) {
            return
        }
        findViewById<View>(android.R.id.content).postDelayed({
            if (isDestroyed || isFinishing) {
                return@postDelayed
            }
            // Runs 1 s after the content view is ready. The activity state is checked again
            // because it may have closed in the meantime.
            val stringExtra: String? = intent0?.getStringExtra("jpush_extra") ?: ""
            Log.d("HomeActivity", "checkJPushExtra: " + stringExtra)
            if (TextUtils.isEmpty(stringExtra)) {
                return@postDelayed
            }
            try {
                val extra: QLiveJPushExtra? = GsonUtils.fromJson(
                    stringExtra,
                    QLiveJPushExtra::class.java
                )
                if (extra == null || extra.action == null) {
                    return@postDelayed
                }
                // A push with an action but no data throws here and is caught below, so nothing
                // opens.
                val param: QLiveJPushExtraData = extra.data!!
                if (TextUtils.equals(extra.action, "race")) {
                    val sportId: Int = param.sport_id
                    val matchId: String = param.match_id
                    // The flag is true only for sport_id 2.
                    handleJPushSkipRacePage(2 == sportId, matchId)
                    return@postDelayed
                }
                if (TextUtils.equals(extra.action, "anchor")) {
                    val anchorId: String = param.anchor_id
                    if (isLoggedIn(true)) {
                        startActivity(
                            Intent(
                                this@QLiveHomeActivity,
                                QLiveAnchorCenterFollowActivity::class.java
                            ).putExtra("data", anchorId).putExtra("id", anchorId)
                        )
                    }
                    return@postDelayed
                }
                if (TextUtils.equals(extra.action, "live")) {
                    val liveId: String? = param.live_id
                    handleJPushSkipLivePage(liveId)
                    return@postDelayed
                }
                if (TextUtils.equals(extra.action, "news")) {
                    val newsId: String = param.news_id
                    val fr: String = param.fr
                    handleJPushSkipNewsPage(newsId, fr)
                    return@postDelayed
                }
                if (TextUtils.equals(extra.action, "task")) {
                    if (isLoggedIn(true)) {
                        startActivity(
                            Intent(
                                this@QLiveHomeActivity, QLiveTaskCenterActivity::class.java
                            )
                        )
                    }
                    return@postDelayed
                }
                if (TextUtils.equals(extra.action, "activity")) {
                    val activityId: String = param.activity_id
                    startActivity(
                        (Intent(this@QLiveHomeActivity, QLiveWebShopActivity::class.java)).putExtra(
                            "jump_url", APIService.GetActivityId + activityId + "?sp_source=" + "36"
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 1000)
    }

    private fun handleJPushSkipRacePage(isBasketball: Boolean, raceid: String?) {
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance()!!.visitorIsLogin()) {
            HttpUtils.getInstance().getMatchInfo(
                isBasketball,
                raceid,
                object : StringCallback() {
                    override fun onSuccess(response: Response<String?>) {
                        try {
                            val obj: JSONObject? = HttpUtils.getInstance().check(response)
                            if (HttpUtils.getInstance().swtichStatus(obj)) {
                                val data: JSON? = obj?.getJSONObject("data")
                                if (data != null) {
                                    val model = GsonUtils.fromJson(
                                        data.toJSONString(),
                                        QLiveMatchList::class.java
                                    )
                                    // The room ID is "matchroom_" plus raceid, for example
                                    // "matchroom_123" for raceid "123".
                                    startActivity(
                                        Intent(
                                            this@QLiveHomeActivity,
                                            QLiveMatchInfoActivity::class.java
                                        ).putExtra(
                                            "matchroomID", "matchroom_" + raceid
                                        ).putExtra("MatchList", model)
                                    )
                                }
                                return
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            com.ql.shor.qlive_util.ToastUtils.showT(
                this@QLiveHomeActivity.getResources().getString(
                    R.string.no_login_tip
                )
            )
        }
    }

    private fun handleJPushSkipNewsPage(newsId: String?, fr: String?) {
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance()!!.visitorIsLogin()) {
            HttpUtils.getInstance().getNewsInfo(
                newsId,
                fr,
                object : StringCallback() {
                    override fun onSuccess(response: Response<String?>) {
                        try {
                            val obj: JSONObject? = HttpUtils.getInstance().check(response)
                            val data: JSON? = obj?.getJSONObject("data")
                            if (data != null) {
                                val news = GsonUtils.fromJson(
                                    data.toJSONString(), QLiveNews::class.java
                                )
                                QLiveNewsDetailActivity.start(this@QLiveHomeActivity, news)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            com.ql.shor.qlive_util.ToastUtils.showT(
                this@QLiveHomeActivity.getResources().getString(
                    R.string.no_login_tip
                )
            )
        }
    }

    private fun handleJPushSkipLivePage(liveId: String?) {
        HttpUtils.getInstance().getLiveInfo(liveId, object : StringCallback() {
            override fun onSuccess(response: Response<String?>) {
                try {
                    val obj: JSONObject? = HttpUtils.getInstance().check(response)
                    // Any non-success status is reported to the user as a finished live.
                    if (!HttpUtils.getInstance().swtichStatus(obj)) {
                        com.ql.shor.qlive_util.ToastUtils.showT("直播已结束")
                        return
                    }
                    val data: JSON? = obj?.getJSONObject("data")
                    if (data != null) {
                        val model: QLiveLiveInfo? = GsonUtils.fromJson(
                            data.toJSONString(), QLiveLiveInfo::class.java
                        )
                        // Without a visitorIsLogin user, goLive does nothing and shows no message.
                        goLive(if (model == null) null else model.getLive())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun goLive(model: QLiveHotLive?) {
        if (model == null) {
            return
        }
        val context: Context = context
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance()!!
                .visitorIsLogin()
        ) {
            EventBus.getDefault().post(LiveItemCliclEvent())
            startActivity(
                Intent(
                    context,
                    QLiveSuperPlayerActivity::class.java
                ).putExtra("studio_info", model)
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun jumpTaskPage(bean: QLiveTaskPage) {
        Log.d("hjq", "jumpTaskPage=" + bean.type)
        // Types 0, 1, 2, 4 and 5 open the "my" tab (index 4); all other types are ignored.
        if (bean.type == 0 || bean.type == 1 || bean.type == 2 || bean.type == 4 || bean.type == 5) {
            setCurrentTab(4)
        }
    }

    /**
     * match 0, video 1, home 2, chat 3, my 4. These numbers index mFragments and selectedTab, so
     * all three places must stay in step.
     */
    @OnClick(R.id.match_tab, R.id.home_tab, R.id.my_tab, R.id.chat_tab, R.id.video_tab)
    fun onClick(view: View) {
        when (view.id) {
            R.id.chat_tab -> setCurrentTab(3)
            R.id.home_tab -> setCurrentTab(2)
            R.id.match_tab -> setCurrentTab(0)
            R.id.my_tab -> setCurrentTab(4)
            R.id.video_tab -> setCurrentTab(1)
            else -> {}
        }
    }

    private fun addFragment(tabFragment: Fragment?) {
        if (tabFragment == null) {
            return
        }

        try {
            // The other tabs are hidden in a separate transaction first. commitAllowingStateLoss
            // avoids the exception thrown after onSaveInstanceState, but the change can then be
            // lost when state is restored.
            hideElseFragment(tabFragment)
            if (tabFragment.isAdded()) {
                showFragment(tabFragment)
            } else {
                // Tagged by simple class name. The first selection of a tab adds it, and later
                // selections only show it.
                getSupportFragmentManager().beginTransaction().add(
                    R.id.fl_fragment, tabFragment,
                    tabFragment.javaClass.getSimpleName()
                )
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 显示Fragment */
    private fun showFragment(fragment: Fragment?) {
        val fmTransaction: androidx.fragment.app.FragmentTransaction = getSupportFragmentManager().beginTransaction()
        if (fragment == null) {
            return
        }
        fmTransaction.show(fragment).commitAllowingStateLoss()
    }

    /** 隐藏其他Fragment */
    private fun hideElseFragment(fragment: Fragment?) {
        val fmTransaction: androidx.fragment.app.FragmentTransaction = getSupportFragmentManager().beginTransaction()

        val mSize = mFragments.size
        var fm: Fragment?
        for (i in 0..<mSize) {
            fm = mFragments.get(i)
            if (fragment !== fm && fm != null && fm.isAdded()) {
                fmTransaction.hide(fm)
                Log.e(className, fm.toString())
            }
        }
        fmTransaction.commitAllowingStateLoss()
    }

    /** 设置底部导航当前选中项 */
    private fun setCurrentTab(position: Int) {
        nowPage = position
        selectedTab(position)
        // get throws for positions outside 0..4, or after onDestroy has cleared the list. It runs
        // outside addFragment's try.
        addFragment(mFragments.get(position))
    }

    /** 底部导航选中状态切换 */
    private fun selectedTab(tab: Int) {
        val color_selected: Int = getResources().getColor(R.color.home_selected_color)
        val color_no_selected: Int = getResources().getColor(R.color.home_no_selected_color)
        videoTabIv?.visibility = View.VISIBLE
        videoTabIvSel?.visibility = View.GONE
        homeTabIv?.visibility = View.VISIBLE
        homeTabIvSel?.visibility = View.GONE
        matchTabIv?.visibility = View.VISIBLE
        matchTabIvSel?.visibility = View.GONE
        myTabIv?.visibility = View.VISIBLE
        myTabIvSel?.visibility = View.GONE
        chatTabIv?.visibility = View.VISIBLE
        chatTabIvSel?.visibility = View.GONE

        // All icons are reset above, so each branch sets only the selected icon and the text
        // colours.
        when (tab) {
            0 -> {
                matchTabIv?.visibility = View.GONE
                matchTabIvSel?.visibility = View.VISIBLE
                videoTabTv?.setTextColor(color_no_selected)
                matchTabTv?.setTextColor(color_selected)
                homeTabTv?.setTextColor(color_no_selected)
                myTabTv?.setTextColor(color_no_selected)
                chatTabTv?.setTextColor(color_no_selected)
            }

            1 -> {
                videoTabIv?.visibility = View.GONE
                videoTabIvSel?.visibility = View.VISIBLE
                videoTabTv?.setTextColor(color_selected)
                matchTabTv?.setTextColor(color_no_selected)
                homeTabTv?.setTextColor(color_no_selected)
                myTabTv?.setTextColor(color_no_selected)
                chatTabTv?.setTextColor(color_no_selected)
            }

            2 -> {
                homeTabIv?.visibility = View.GONE
                homeTabIvSel?.visibility = View.VISIBLE
                videoTabTv?.setTextColor(color_no_selected)
                matchTabTv?.setTextColor(color_no_selected)
                homeTabTv?.setTextColor(color_selected)
                myTabTv?.setTextColor(color_no_selected)
                chatTabTv?.setTextColor(color_no_selected)
            }

            3 -> {
                chatTabIv?.visibility = View.GONE
                chatTabIvSel?.visibility = View.VISIBLE
                videoTabTv?.setTextColor(color_no_selected)
                matchTabTv?.setTextColor(color_no_selected)
                homeTabTv?.setTextColor(color_no_selected)
                myTabTv?.setTextColor(color_no_selected)
                chatTabTv?.setTextColor(color_selected)
                // Re-applies the cached numStr badge when the chat tab is selected.
                if (tvChatCount != null) {
                    if (TextUtils.isEmpty(numStr) || TextUtils.equals(numStr, "0")) {
                        tvChatCount?.visibility = View.GONE
                    } else {
                        tvChatCount?.visibility = View.VISIBLE
                        tvChatCount?.setText(numStr)
                    }
                }
            }

            4 -> {
                myTabIv?.visibility = View.GONE
                myTabIvSel?.visibility = View.VISIBLE
                videoTabTv?.setTextColor(color_no_selected)
                matchTabTv?.setTextColor(color_no_selected)
                homeTabTv?.setTextColor(color_no_selected)
                myTabTv?.setTextColor(color_selected)
                chatTabTv?.setTextColor(color_no_selected)
            }
        }
    }

    // 首页弹窗广告回调
    override fun getHomePopAd(bean: QLiveBaseResponse<QLiveHomeAd?>?) {
        if (bean == null || bean.data == null) {
            return
        }
        // Shown only while the activity is not finishing.
        val dialog: QLiveHomeDialog = QLiveHomeDialog(this, bean.data)
        if (!isFinishing) {
            dialog.show()
        }
    }

    /**
     * Persists site_h5_prep_domain and the whole config under USER_CONFIG. Here chatTab depends
     * only on isShowUserPrivateChat, with no login check as in initViews.
     */
    override fun getCommonConfig(bean: QLiveBaseResponse<QLiveUserConfig?>) {
        if (bean.isSuccess) {
            val userConfig: QLiveUserConfig? = bean.data
            MyApp.site_h5_prep_domain = userConfig?.config?.site_h5_prep_domain
            SPUtils.getInstance().put(
                "site_h5_prep_domain",
                userConfig?.config?.site_h5_prep_domain
            )
            if (MyUserInstance.getInstance() != null) {
                MyUserInstance.getInstance()!!.setUserConfig(userConfig)
            }
            val userConfigJson: String? = JSON.toJSONString(userConfig)
            SPUtils.getInstance().put("USER_CONFIG", userConfigJson, false)
            hasShowChatTab =
                if (MyUserInstance.getInstance() == null) false else MyUserInstance.getInstance()!!
                    .isShowUserPrivateChat

            // 显示/隐藏私信入口
            if (hasShowChatTab) {
                chatTab?.visibility = View.VISIBLE
            } else {
                chatTab?.visibility = View.GONE
            }
            if (MyUserInstance.getInstance()?.userConfig != null && MyUserInstance.getInstance()
                    ?.userConfig?.config != null
                && "1" == MyUserInstance.getInstance()?.userConfig?.config?.switch_ai_model
            ) {
                video_tab?.visibility = View.VISIBLE
            } else {
                video_tab?.visibility = View.GONE
            }
        }
    }


    /**
     * Returns a fixed fallback text when the package info cannot be read.
     */
    fun getVersion(): String {
        var version: String? = ""
        try {
            val packageInfo = this.packageManager.getPackageInfo(this.packageName, 0)
            version = packageInfo.versionName ?: ""
            Log.d("wish", "versionName-->" + version)
            return version
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "无法获取到版本号"
    }

    override fun availablePackage(data: QLiveBaseResponse<ArrayList<QLiveRedPacketMsg?>?>?) {
        // Hidden first, and the last packet in the list becomes the current one. An empty or null
        // list leaves it hidden.
        drawRedPacket?.visibility = View.GONE
        if (data?.data != null) {
            if (data.data!!.size > 0) {
                RedPacketManager.getInstance().setRedPacketMsg(data.data!!.get(data.data!!.size - 1))
                updateFloatRedPacket()
            }
        }
    }

    /** 优惠券弹窗逻辑 */
    override fun getPopupCoupons(data: QLiveBaseResponse<PopEnquityData?>?) {
        // Page 1 starts the list over. More pages are requested while the last page was non-empty
        // and fewer items than total are held; for example, total 25 with 10 per page stops after
        // page 3 with 25 items. A failed response ends the paging and shows what was collected.
        if (popCouponPage == 1) {
            popCouponList.clear()
        }
        data?.isShowErrToast = false
        if (data != null && data.isSuccess && data.data != null && data.data!!.list != null) {
            popCouponList.addAll(data.data!!.list)
            // total is taken only when positive; it starts at 1.
            if (data.data!!.total > 0) {
                popCouponTotal = data.data?.total ?: 0
            }
            if (data.data?.list != null
                && !data.data?.list!!.isEmpty() && popCouponList.size < popCouponTotal
            ) {
                popCouponPage++
                mQLitePresenter?.getPopupCoupons(popCouponPage)
                return
            }
        }

        if (!popCouponList.isEmpty()) {
            val multiVipNoticeDialog: MultiVipNoticeDialog = MultiVipNoticeDialog.getInstance()
            multiVipNoticeDialog.setOnResultListener {
                multiVipNoticeDialog.dismiss()
                val resultDialog: DialogFragment = MultiVipResultNoticeDialog.getInstance(popCouponList)
                try {
                    resultDialog.show(getSupportFragmentManager(), "noticeResult")
                } catch (e: Exception) {
                }
                // Set only after the user acts on the notice dialog.
                SPUtils.getInstance().put(
                    "CHECK_VIP_NOTICE" + MyUserInstance.getInstance()?.userinfo?.id, true
                )
            }
            try {
                multiVipNoticeDialog.show(getSupportFragmentManager(), "notice")
            } catch (e: Exception) {
            }
        }
    }

    override fun checkFirstVipAward(response: QLiveBaseResponse<PSimCheckVipAwardResult?>?) {
        if (response != null && response.isSuccess && response.data != null) {
            val result: PSimCheckVipAwardResult? = response.data

            if (result?.appFirstVip != null) {
                // A received value of "0" stores false and shows the notice. Any other value
                // stores true, so initData and onLoginChange stop asking.
                if ("0" == result.appFirstVip?.getReceived()) {
                    SPUtils.getInstance()
                        .put(
                            "CHECK_VIP_AWARD_RESULT" + MyUserInstance.getInstance()?.userinfo?.id,
                            false
                        )
                    showVipNotice()
                } else {
                    SPUtils.getInstance()
                        .put(
                            "CHECK_VIP_AWARD_RESULT" + MyUserInstance.getInstance()?.userinfo?.id,
                            true
                        )
                }
            }
        }
    }

    private fun showVipNotice() {
        // Skips the request while the notice is already showing.
        if (vipNoticeDialog != null && vipNoticeDialog!!.isShowing) {
            return
        }
        vipNoticeDialog = PSimVipNoticeDialog.getInstance("", "1", "")
        vipNoticeDialog?.setFillWidth(false)

        vipNoticeDialog?.setOnResultListener(object : PSimVipNoticeDialog.OnMenuListener {
            override fun onGotVip() {
                if (mQLitePresenter == null || !MyUserInstance.getInstance()!!
                        .visitorIsLogin2()
                ) {
                    return
                }
                mQLitePresenter?.getFirstVipAward()
            }
        })
        try {
            vipNoticeDialog?.show(getSupportFragmentManager())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getFirstVipAward(response: QLiveBaseResponse<*>?) {
        if (response != null && response.isSuccess) {
            com.ql.shor.qlive_util.ToastUtils.showT("领取成功")

            // Stored true on success so the award check is not repeated for this user.
            SPUtils.getInstance()
                .put(
                    "CHECK_VIP_AWARD_RESULT" + MyUserInstance.getInstance()?.userinfo?.id,
                    true
                )
            if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance()!!
                    .visitorIsLogin()
            ) {
                startActivity(
                    Intent(
                        this@QLiveHomeActivity, EnquityCenterActivity::class.java
                    )
                )
            }
        } else {
            com.ql.shor.qlive_util.ToastUtils.showT("领取失败")
        }
    }

    override fun getCouponsList(data: QLiveBaseResponse<ArrayList<Enquity?>?>?) {
        if (data != null && data.data != null) {
            MyApp.enquityList.postValue(data.data)
        }
    }

    override fun onQLiveErrorCathed(throwable: Throwable?) {
        this.dismissQLiveLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun UpdateEnquityCountEvent(event: UpdateEnquityCountEvent) {
        // A count of 0 or less hides the badge.
        if (tvRedHot != null) {
            if (event.unReadCount > 0) {
                tvRedHot?.text = event.unReadCount.toString()
                tvRedHot?.visibility = View.VISIBLE
            } else {
                tvRedHot?.visibility = View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun imlogin(bean: QLiveImLoginEvent) {
        // Any status other than 1 re-runs the IM setup, including while a login is in progress
        // (2).
        if (V2TIMManager.getInstance().loginStatus != 1) {
            initIMSDK();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedPackFinishEvent(bean: RedPackFinishEvent?) {
        // The view is only hidden and the reference dropped; the next available packet creates a
        // new view.
        if (drawRedPacket != null) {
            drawRedPacket?.visibility = View.GONE
            drawRedPacket = null
        }
        mQLitePresenter?.availablePackage("", "1")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfo(bean: QLiveUpdateUserInfo?) {
        mQLitePresenter?.getUserInfo()
    }

    /** 设置用户信息 */
    override fun setUserInfo(bean: QLiveUserRegist?) {
        if (bean == null) {
            return
        }

        // Decided before setUserInfo overwrites the user. A missing user or id "0" counts as
        // first, which triggers getCommonConfig.
        val first = MyUserInstance.getInstance()?.userinfo == null || MyUserInstance.getInstance()?.userinfo?.id == "0"
        MyUserInstance.getInstance()!!.setUserInfo(bean)

        if (first) {
            // 首次登录，获取通用配置
            mLoginPresenter?.getCommonConfig()
        }

        // A new user info with IM not logged in (status other than 1) starts the IM setup.
        if (V2TIMManager.getInstance().loginStatus != 1) {
            initIMSDK()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginChange(message: QLiveLoginChangeBus) {
        // Rebuilds the OkGo common parameters. token and uid are added only for a visitorIsLogin2
        // user.
        val params: HttpParams = HttpParams()
        params.put("platform", "2")
        params.put("sp_source", "36")
        params.put("app_version", StringUtil.getVersionCode(MyApp.getsInstance()))
        params.put("mobile_model", Build.BRAND + Build.MODEL)
        params.put("system_ver", Build.VERSION.SDK_INT)
        params.put("channel_code", SPUtils.getInstance().getString("flavor_qlite"))
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance()!!.visitorIsLogin2()) {
            if (MyUserInstance.getInstance()?.userinfo != null) {
                params.put("token", MyUserInstance.getInstance()?.userinfo?.token)
                params.put("uid", MyUserInstance.getInstance()?.userinfo?.id)
            }
        }
        OkGo.getInstance().addCommonParams(params)
        mLoginPresenter?.getCommonConfig()
        mQLitePresenter?.getUserInfo()
        mQLitePresenter?.availablePackage("", "1")
        if (mQLitePresenter != null && MyUserInstance.getInstance() != null && MyUserInstance.getInstance()!!
                .visitorIsLogin2()
        ) {
            // The page is reset before the request, so the response clears the old list.
            popCouponPage = 1
            mQLitePresenter?.getPopupCoupons(popCouponPage)
        }

        if (homeNewsFragment != null) {
            val params1: Bundle = Bundle()
            params1.putBoolean("checkLogin", true)
            params1.putString(
                "url",
                String.format(
                    "%s/database?sp_source=%s",
                    APIService.H5_prep,
                    "36"
                )
            )
            if (notchHeight > 0) {
                params1.putInt("marginTop", notchHeight)
            }
            homeNewsFragment?.setArguments(params1)
            homeNewsFragment?.setUrl(
                String.format(
                    "%s/database?sp_source=%s",
                    APIService.H5_prep,
                    "36"
                ), true
            )
        }
        if (mQLitePresenter != null && MyUserInstance.getInstance() != null && MyUserInstance.getInstance()!!
                .visitorIsLogin2()
        ) {
            if (!SPUtils.getInstance()
                    .getBoolean("CHECK_VIP_AWARD_RESULT" + MyUserInstance.getInstance()?.userinfo?.id)
            ) {
                mQLitePresenter?.checkFirstVipAward()
            }
        }

        if (mQLitePresenter != null && MyUserInstance.getInstance() != null && MyUserInstance.getInstance()!!
                .visitorIsLogin2()
        ) {
            mQLitePresenter?.getCouponsList()
            mQLitePresenter?.updateThirdMember()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun UpdateUnReadMsgEvent(event: QLiveUpdateUnReadMsgEvent) {
        updateUnread(event.unReadCount, event.sysunReadCount)
    }

    /** 更新第三方会员信息 */
    override fun updateThirdMember(response: QLiveBaseResponse<ThirdMemberData?>?) {
        response?.isShowErrToast = false
        if (response != null && response.isSuccess) {
            val userInfo = MyUserInstance.getInstance()?.userinfo
            userInfo?.third_member = response.data!!.third_member
            MyUserInstance.getInstance()?.setUserInfo(userInfo)
        }
    }

    /** 防止Fragment引用泄漏 */
    override fun onDestroy() {
        // Network calls, the cast service, EventBus and IM are stopped before fragment references
        // are cleared. super.onDestroy runs last.
        HttpUtils.getInstance().cancelAll()
        MyApp.getsInstance().stopCastService()
        EventBus.getDefault().unregister(this@QLiveHomeActivity)
        clearImsdk()
        if (mUpdateDialog != null) {
            mUpdateDialog?.dismiss()
        }
        // As in onPause, the running segment is written before the timer is cancelled below.
        if (startOnTime > 0) {
            val onlineCount: Long = System.currentTimeMillis() - startOnTime
            SPUtils.getInstance().put(KEY_ONLINE_COUNT, System.currentTimeMillis().toString() + "-" + onlineCount, false)
            startOnTime = 0
        }
        if (onlineCountDownTimer != null) {
            onlineCountDownTimer!!.cancel()
            onlineCountDownTimer = null
        }
        homeNewsFragment = null
        mQLiveMyFragment = null
        mQLiveHomeScoreFragment = null
        microVideoFragment = null
        mQLiveConversationListFragment = null
        mDialogFragmentSet?.clear()
        mUpdateDialog = null
        // After this, setCurrentTab would throw.
        mFragments.clear()
        super.onDestroy()
    }

    /**
     * Only non-null dialogs are tracked. The set is null before initViews, so calls made then do
     * nothing.
     */
    fun addDialogFragment(dialogFragment: DialogFragment?) {
        if (dialogFragment != null) {
            mDialogFragmentSet?.add(dialogFragment)
        }
    }

    fun removeDialogFragment(dialogFragment: DialogFragment?) {
        if (dialogFragment != null) {
            mDialogFragmentSet?.remove(dialogFragment)
        }
    }

    fun setOnGetUnRead(onGetUnRead: QLiveOnGetUnRead?) {
        this.onGetUnRead = onGetUnRead
    }

    override fun onResume() {
        super.onResume()
        // isForeground is false only at first start or after onPause saw the app leave the
        // foreground, so a new segment starts only then.
        if (!isForeground) {
            isForeground = true
            startOnTime = System.currentTimeMillis()
        }
        // Status 3 is logged out; resuming then re-runs the IM setup.
        if (V2TIMManager.getInstance().loginStatus == 3) {
            initIMSDK()
        }
        mQLitePresenter?.availablePackage("", "1")
        // 刷新资讯页
        if (homeNewsFragment != null) {
            val params: Bundle = Bundle()
            params.putBoolean("checkLogin", true)
            params.putString(
                "url",
                String.format(
                    "%s/database?sp_source=%s",
                    APIService.H5_prep,
                    "36"
                )
            )
            if (notchHeight > 0) {
                params.putInt("marginTop", notchHeight)
            }
            homeNewsFragment?.setArguments(params)
            homeNewsFragment?.setUrl(
                String.format(
                    "%s/database?sp_source=%s",
                    APIService.H5_prep,
                    "36"
                ), true
            )
        }
    }

    /** APP前后台切换 */
    override fun onPause() {
        // Only the whole app moving to the background ends the online segment. Switching to
        // another activity of this app keeps startOnTime running.
        val isAppOnForeground = isAppOnForeground()
        if (!isAppOnForeground) {
            if (startOnTime > 0) {
                // Stores the current segment length (now minus startOnTime) as the count, with now
                // as the stamp. Setting startOnTime to 0 then stops addOnlineStage from adding
                // time until onResume.
                val onlineCount = System.currentTimeMillis() - startOnTime
                SPUtils.getInstance()
                    .put(KEY_ONLINE_COUNT, System.currentTimeMillis().toString() + "-" + onlineCount, false)
                startOnTime = 0
            }
            isForeground = false
        }
        super.onPause()
    }

    override fun onNewIntent(intent: Intent?) {
        // setIntent makes getIntent return this push intent from now on.
        setIntent(intent)
        Log.d("HomeActivity", "onNewIntent")
        super.onNewIntent(intent)
        checkJPushExtra(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    companion object {
        // 全局返回键监听
        @JvmField
        var mBackKeyPressed = false
    }
}
