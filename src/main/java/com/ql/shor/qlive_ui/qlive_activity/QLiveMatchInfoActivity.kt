package com.ql.shor.qlive_ui.qlive_activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.ql.lib.event.LiveItemCliclEvent
import com.ql.lib.model.QLiveMessage
import com.ql.lib.model.QLiveUserRegist
import com.ql.lib.utils.PQUtils
import com.ql.lib.widget.MarqueeTextView
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_dialog.OpenVipDialog
import com.ql.shor.qlive_dialog.QLiveShareDialog
import com.ql.shor.qlive_eventbus.AttendChangeEvent
import com.ql.shor.qlive_eventbus.ImLoginSuccessEvent
import com.ql.shor.qlive_eventbus.OpenChatEvent
import com.ql.shor.qlive_eventbus.UpdateCustomerUnreadEvent
import com.ql.shor.qlive_im.QLiveImUserId
import com.ql.shor.qlive_model.qlive_entity.AdSenderHandleData
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveLiveCategory
import com.ql.shor.qlive_model.qlive_entity.QLiveLiveChatResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchList
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchSource
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchVot
import com.ql.shor.qlive_model.qlive_entity.QLiveUpdateUnReadMsgEvent
import com.ql.shor.qlive_model.qlive_entity.QLiveVideoPlayBackBean
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveMatchSourceAdapter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveTabFragmentAdapter
import com.ql.shor.qlive_ui.qlive_fragment.QLiveChatFragment
import com.ql.shor.qlive_ui.qlive_fragment.QLiveLiveFragment
import com.ql.shor.qlive_ui.qlive_fragment.QLivePrivateChatFragment
import com.ql.shor.qlive_ui.qlive_fragment.QLiveQuizFragment
import com.ql.shor.qlive_ui.qlive_fragment.QLiveSchemeFragment
import com.ql.shor.qlive_ui.qlive_fragment.QLiveWebFragment
import com.ql.shor.qlive_util.DateUtil
import com.ql.shor.qlive_util.DpUtil
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.MatchUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import de.hdodenhof.circleimageview.CircleImageView
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmField
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QLiveMatchInfoActivity : QLiveMvpActivity<QLiveHomePresenter>(), View.OnClickListener, QLiveHomeContract.View {
    private var commonNavigatorAdapter: CommonNavigatorAdapter? = null
    private var commonNavigator: CommonNavigator? = null
    private var chatFragment: QLiveChatFragment? = null
    private var schemeFragment: QLiveSchemeFragment? = null
    private var quizFragment: QLiveQuizFragment? = null
    private var liveFragment: QLiveLiveFragment? = null
    private var outsFragment: QLiveWebFragment? = null
    private var indexFragment: QLiveWebFragment? = null
    private var analyzeFragment: QLiveWebFragment? = null
    private var arrayFragment: QLiveWebFragment? = null
    private var rankFragment: QLiveWebFragment? = null
    private var privateChatFragment //私聊
            : QLivePrivateChatFragment? = null

    @JvmField
    @BindView(R.id.leftteam_tv)
    var leftteam_tv: MarqueeTextView? = null

    @JvmField
    @BindView(R.id.rightteam_tv)
    var rightteam_tv: MarqueeTextView? = null

    @JvmField
    @BindView(R.id.leftteam_iv)
    var leftteam_iv: CircleImageView? = null

    @JvmField
    @BindView(R.id.rightteam_iv)
    var rightteam_iv: CircleImageView? = null

    @JvmField
    @BindView(R.id.v_like)
    var v_like: View? = null

    @JvmField
    @BindView(R.id.score_tv)
    var score_tv: TextView? = null

    @JvmField
    @BindView(R.id.bsket_score_ays)
    var bsket_score_ays: TextView? = null

    @BindView(R.id.bas_score_per_quarter_away)
    @JvmField
    var bas_score_per_quarter_away: TextView? = null

    @JvmField
    @BindView(R.id.v_like_right)
    var v_like_right: View? = null

    @JvmField
    @BindView(R.id.v_like_left)
    var v_like_left: View? = null

    @JvmField
    @BindView(R.id.tv_right_result)
    var tv_right_result: TextView? = null

    @JvmField
    @BindView(R.id.tv_left_result)
    var tv_left_result: TextView? = null

    @JvmField
    @BindView(R.id.magic_indicator)
    var magic_indicator: MagicIndicator? = null

    @JvmField
    @BindView(R.id.viewPager)
    var viewPager: ViewPager? = null

    @JvmField
    @BindView(R.id.attent_iv)
    var attent_iv: ImageView? = null

    @JvmField
    @BindView(R.id.back_iv)
    var back_iv: ImageView? = null

    @JvmField
    @BindView(R.id.matcg_name_tv)
    var tv_league_name: TextView? = null

    @JvmField
    @BindView(R.id.start_time_tv)
    var start_time_tv: TextView? = null

    @JvmField
    @BindView(R.id.match_status)
    var tv_match_status: TextView? = null

    @JvmField
    @BindView(R.id.rl_top)
    var rlTop: ImageView? = null

    @JvmField
    @BindView(R.id.iv_match_share)
    var iv_match_share: ImageView? = null

    @JvmField
    @BindView(R.id.tv_weather)
    var tv_weather: MarqueeTextView? = null

    @JvmField
    @BindView(R.id.v_top)
    var v_top: View? = null

    @JvmField
    @BindView(R.id.ll_down_apk)
    var llDownApk: View? = null

    @JvmField
    @BindView(R.id.iv_left_button_icon)
    var ivLeftButtonIcon: ImageView? = null

    @JvmField
    @BindView(R.id.iv_right_button_icon)
    var ivRightButtonIcon: ImageView? = null

    @JvmField
    @BindView(R.id.tv_left_btn_text)
    var tvLeftBtnText: TextView? = null

    @JvmField
    @BindView(R.id.tv_right_btn_text)
    var tvRightBtnText: TextView? = null

    @JvmField
    @BindView(R.id.ll_get_gift)
    var llGetGift: View? = null

    @JvmField
    @BindView(R.id.iv_left)
    var iv_left: View? = null

    @JvmField
    @BindView(R.id.iv_right)
    var iv_right: View? = null

    @JvmField
    var ll_right: View? = null

    @JvmField
    @BindView(R.id.v_anchor)
    var v_anchor: View? = null

    @JvmField
    @BindView(R.id.rv_anchor)
    var rv_anchor: RecyclerView? = null

    @JvmField
    @BindView(R.id.v_menu)
    var v_menu: View? = null

    @JvmField
    @BindView(R.id.lin_announcement)
    var linAnnouncement: View? = null

    @JvmField
    @BindView(R.id.tv_announcement)
    var tvAnnouncement: TextView? = null

    @JvmField
    @BindView(R.id.foot_score_quater)
    var foot_score_quater: TextView? = null

    @JvmField
    @BindView(R.id.bas_score_per_quarter_home)
    var bas_score_per_quarter_home: TextView? = null

    var unReadPrivateMsgCount = 0

    private val mFragments = ArrayList<Fragment>()
    private var matchroomID: String? = null
    var sportId = 0
    private var mIsWorldCup = false
    var matchList: QLiveMatchList? = null
    private var title = ""
    private var v2TIMConversationListener: V2TIMConversationListener? = null
    private var isShowGroupChat = false
    var home_score_arr: ArrayList<Int>? = ArrayList()
    var away_score_arr: ArrayList<Int>? = ArrayList()
    var cur_attented_type = "0"
    private var notifySchedulTimer: CountDownTimer? = null
    var pSimAnchorInMatchAdapter: QLiveMatchSourceAdapter? = null
    var simpleMsgListener: V2TIMSimpleMsgListener? = null
    var matchId = ""
    private var gid = ""
    var videoSourceList: ArrayList<QLiveMatchSource>? = ArrayList()
    private var isPlayBack = false
    private var liveChatResponse: QLiveLiveChatResponse? = null
    private var blackList: MutableList<String>? = ArrayList()
    private fun connectRoom() {
        V2TIMManager.getInstance().joinGroup(gid, "some reason", JoinGroupCallback())
    }

    private fun dealLiveRoomEvent(result: String?) {
        val json = JSON.parseObject(result)
        when (if (json != null) json.getString("Action") else null) {
            "clearChatList" -> {
                if (chatFragment != null) {
                    chatFragment!!.clearChat()
                }
            }
            "RoomNotification" -> {
                val message = Gson().fromJson(result, QLiveMessage::class.java)
                if (TextUtils.equals(message.data.notify.type, "RoomNotifyTypeSetManager")) {
                    if (chatFragment != null) {
                        val userId = message.data.notify.user.id.toString()
                        val instance = MyUserInstance.getInstance()
                        if (TextUtils.equals(userId, instance?.userinfo?.id)) {
                            chatFragment!!.is_manager = true
                        }
                    }
                } else if (TextUtils.equals(message.data.notify.type, "RoomNotifyTypeCancelManager")) {
                    if (chatFragment != null) {
                        val userId = message.data.notify.user.id.toString()
                        val instance = MyUserInstance.getInstance()
                        if (TextUtils.equals(userId, instance?.userinfo?.id)) {
                            chatFragment!!.is_manager = false
                        }
                    }
                }
            }
            "Banuser" -> try {
                val userID = json.getJSONObject("Data").getJSONObject("ban").getJSONObject("user").getLong("id")
                if (blackList != null) {
                    if (!blackList!!.contains(userID.toString())) {
                        blackList?.add(userID.toString())
                        chatFragment?.setBlackList(blackList!!)
                    }
                }
                chatFragment?.delBanUserMessage(userID.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun fetchConversations() {
        V2TIMManager.getConversationManager().getConversationList(0, Int.MAX_VALUE, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult) {
                if (isFinishing || isDestroyed) {
                    return
                }
                Log.i("imsdk", "success nextSeq:" + v2TIMConversationResult.nextSeq + ", isFinish:" + v2TIMConversationResult.isFinished)
                var unReadCount = 0
                for (v2TIMConversation in v2TIMConversationResult.conversationList) {
                    Log.i("imsdk", "success showName:" + v2TIMConversation.showName)
                    if (TextUtils.equals(MyUserInstance.getInstance()?.onlineCustomId,
                                    v2TIMConversation.getUserID())) {
                        val count = v2TIMConversation.getUnreadCount()
                        val event = UpdateCustomerUnreadEvent()
                        event.count = count
                        EventBus.getDefault().post(event)
                    }

                    //屏蔽 管家和系统通知的会话
                    if (TextUtils.equals(QLiveImUserId.BROADCAST, v2TIMConversation.showName) || TextUtils.equals(QLiveImUserId.ADMINISTRATOR, v2TIMConversation.showName)) {
                        continue
                    }
                    //消息免打扰
                    if (v2TIMConversation.recvOpt == V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE) {
                        continue
                    }
                    if (isShowGroupChat && v2TIMConversation.type == V2TIMConversation.V2TIM_GROUP
                            && !v2TIMConversation.groupID.contains(QLiveImUserId.CHATGROUP_ANCHORFANS_PREFIX)
                            && !v2TIMConversation.groupID.contains(QLiveImUserId.CHATGROUP_LIVEROOM_PREFIX)) {
                        unReadCount += v2TIMConversation.unreadCount //群相关
                    } else if (v2TIMConversation.type == V2TIMConversation.V2TIM_C2C) {
                        //私聊
                        if (!TextUtils.equals(MyUserInstance.getInstance()?.onlineCustomId, v2TIMConversation.userID)) {
                            unReadCount += v2TIMConversation.unreadCount //其他会话未读
                        }
                    }
                }
                unReadPrivateMsgCount = unReadCount
                val event = QLiveUpdateUnReadMsgEvent()
                event.unReadCount = unReadCount
                event.sysunReadCount = -1
                UpdateUnReadMsgEvent(event)
            }

            override fun onError(code: Int, desc: String) {
                Log.i("imsdk", "failure, code:$code, desc:$desc")
            }
        })
    }

    internal fun formatSeconds(allSeconds: Long) {
        var hours = 0L
        var minutes = 0L
        var seconds = allSeconds
        if (seconds > 0) {
            seconds /= 1000
        }
        if (seconds >= 60) {
            val remainder = seconds % 60
            minutes = seconds / 60
            if (minutes >= 60) {
                hours = minutes / 60
                minutes = minutes % 60
            }
            seconds = remainder
        }
        val sec = if (seconds < 10) "0$seconds" else "$seconds"
        val min = if (minutes < 10) "0$minutes" else "$minutes"
        val hd = if (hours < 10) "0$hours" else "$hours"
        if (null != tv_match_status)
            tv_match_status?.text = "距离比赛开始 " + hd + ":" + min + ":" + sec

    }

    private val messageListener: Unit
        private get() {
            if (null != simpleMsgListener) {
                V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener)
            }
        }

    /**
     * 篮球节分
     * @param status
     */
    private fun handleBasQutartScore(status: Int) {
        val temp = ""
        if (matchList?.home_overtime_score_arr != null && !matchList?.home_overtime_score_arr.isNullOrEmpty()
                && null != away_score_arr && away_score_arr!!.size > 4 && status == 5) {
            if (null != bas_score_per_quarter_away) {
                bas_score_per_quarter_away?.text = String.format("%d %d %d %d %d",
                        away_score_arr!![0],
                        away_score_arr!![1],
                        away_score_arr!![2],
                        away_score_arr!![3],
                        away_score_arr!![4])
            }

        } else if (null != away_score_arr && away_score_arr!!.size > 3 && status >= 4) {
            if (null != bas_score_per_quarter_away) {
                bas_score_per_quarter_away?.text = String.format("%d %d %d %d",
                        away_score_arr!![0],
                        away_score_arr!![1],
                        away_score_arr!![2],
                        away_score_arr!![3])
            }

        } else if (null != away_score_arr && away_score_arr!!.size > 2 && status >= 3) {
            if (null != bas_score_per_quarter_away) {
                bas_score_per_quarter_away?.text = String.format("%d %d %d",
                        away_score_arr!![0],
                        away_score_arr!![1],
                        away_score_arr!![2])
            }

        } else if (null != away_score_arr && away_score_arr!!.size > 1 && status >= 2) {
            if (null != bas_score_per_quarter_away) {
                bas_score_per_quarter_away?.text = String.format("%d %d",
                        away_score_arr!![0],
                        away_score_arr!![1])
            }

        } else if (null != away_score_arr && !away_score_arr!!.isEmpty() && status >= 1) {
            if (null != bas_score_per_quarter_away) {
                bas_score_per_quarter_away?.text = away_score_arr!![0].toString()
            }

        } else {
            if (null != bas_score_per_quarter_away) {
                bas_score_per_quarter_away?.text = temp
            }

        }
        //主
        if (matchList?.home_overtime_score_arr != null && !matchList?.home_overtime_score_arr.isNullOrEmpty()) {
            if (null != home_score_arr) {
                if (home_score_arr!!.size > 4 && status == 5) {
                    if (null != bas_score_per_quarter_home) {
                    bas_score_per_quarter_home?.text = String.format("%d %d %d %d %d",
                            home_score_arr!![0],
                            home_score_arr!![1],
                            home_score_arr!![2],
                            home_score_arr!![3],
                            home_score_arr!![4])
                    }

                    return
                }
            }
        }
        if (null != home_score_arr) {
            if (home_score_arr!!.size > 3 && status >= 4) {
                if (null != bas_score_per_quarter_home) {
                    bas_score_per_quarter_home?.text = String.format("%d %d %d %d",
                            home_score_arr!![0],
                            home_score_arr!![1],
                            home_score_arr!![2],
                            home_score_arr!![3])
                }

                return
            }
        }
        if (null != home_score_arr && home_score_arr!!.size > 2 && status >= 3) {
            if (null != bas_score_per_quarter_home) {
                bas_score_per_quarter_home?.text = String.format("%d %d %d",
                        home_score_arr!![0],
                        home_score_arr!![1],
                        home_score_arr!![2])
            }

        } else if (null != home_score_arr && home_score_arr!!.size > 1 && status >= 2) {
            if (null != bas_score_per_quarter_home) {
                bas_score_per_quarter_home?.text = String.format("%d %d",
                        home_score_arr!![0],
                        home_score_arr!![1])
            }

        } else if (null != home_score_arr && !home_score_arr!!.isEmpty() && status >= 1) {
            val temp = "" + home_score_arr!![0]
            if (null != bas_score_per_quarter_home) {
                bas_score_per_quarter_home?.text = temp
            }

        } else {
            if (null != bas_score_per_quarter_home) {
                bas_score_per_quarter_home!!.text = ""
            }

        }
    }

    private fun handleVideoSource(anchorlist: ArrayList<QLiveUserRegist>?, videos: List<QLiveVideoPlayBackBean>?) {
        videoSourceList?.clear()
        if (anchorlist != null && !anchorlist.isEmpty() && MyUserInstance.getInstance()?.isShowAnchorLive == true) {
            for (regist in anchorlist) {
                val videoSouceBean = QLiveMatchSource()
                videoSouceBean.anchor = regist
                videoSouceBean.hotLive = regist.live
                videoSouceBean.isPlayback = isPlayBack
                videoSourceList?.add(videoSouceBean)
            }
        }
        if (isPlayBack && MyUserInstance.getInstance()?.isShowPlayBack == false) {
            return
        }
        if (videos != null && !videos.isEmpty()) {
            val len = videos.size
            for (i in 0 until len) {
                val playBack = videos[i]
                val videoSouceBean = QLiveMatchSource()
                videoSouceBean.isVipOnly = true
                videoSouceBean.video = playBack
                videoSouceBean.isPlayback = isPlayBack
                videoSourceList?.add(videoSouceBean)
            }
        }
    }

    private fun initConversationListen() {
        if (v2TIMConversationListener == null) v2TIMConversationListener = object : V2TIMConversationListener() {
            override fun onNewConversation(conversationList: MutableList<V2TIMConversation>) {
                super.onNewConversation(conversationList)
                fetchConversations()
            }
        }
        V2TIMManager.getConversationManager().addConversationListener(v2TIMConversationListener)
    }

    private fun initPage() {
        if (mFragments.isEmpty()) {
            val titles = ArrayList<QLiveLiveCategory>()
            if (matchList?.status != "1" && null != matchList?.room_anchor && null != matchList?.room_anchor?.live) {
                if (null == chatFragment) {
                    chatFragment = QLiveChatFragment.newInstance(matchList?.room_anchor?.live, "1")
                    if (null != matchList?.room_anchor?.live?.history_message) {
                        chatFragment?.setHistoryMessage(matchList?.room_anchor?.live!!.history_message)
                    }
                    titles.add(QLiveLiveCategory("聊天"))
                    mFragments.add(chatFragment ?: return)
                    gid = "LIVEROOM_" + (matchList?.room_anchor?.live?.anchorid ?: "")
                    connectRoom()
                    initTimMessageListener()
                }
            }
            if (MyUserInstance.getInstance()?.isShowAnchorLive != null
                    && MyUserInstance.getInstance()?.isShowAnchorLive!!
                    && liveFragment == null) {
                titles.add(QLiveLiveCategory("主播"))
                liveFragment = QLiveLiveFragment.newInstance("", sportId.toString() + "", matchId)
                mFragments.add(liveFragment ?: return)
            }
            if (MyUserInstance.getInstance()?.isShowAnchorPrivateChat != null
                    && MyUserInstance.getInstance()?.isShowAnchorPrivateChat!!
                    && privateChatFragment == null) {
                titles.add(QLiveLiveCategory("私聊"))
                privateChatFragment = QLivePrivateChatFragment()
                val bundle = Bundle()
                bundle.putString("fromType", "1")
                privateChatFragment?.arguments = bundle
                mFragments.add(privateChatFragment ?: return)
                initTimMessageListener()
                initConversationListen()
            }
            if (MyUserInstance.getInstance()?.isShowRedForm != null
                    && MyUserInstance.getInstance()?.isShowRedForm!!) {
                titles.add(QLiveLiveCategory("方案"))
                if (schemeFragment == null) {
                    schemeFragment = QLiveSchemeFragment.newInstance(sportId.toString() + "", matchId)
                    mFragments.add(schemeFragment ?: return)
                }
            }
            if (MyUserInstance.getInstance()?.isShowRaceQuiz != null && MyUserInstance.getInstance()?.isShowRaceQuiz!!) {
                if ("1" == matchList?.is_race_quiz) {
                    if (quizFragment == null) {
                        titles.add(QLiveLiveCategory("猜球"))
                        quizFragment = QLiveQuizFragment.newInstance(sportId.toString() + "", matchId, matchId)
                        mFragments.add(quizFragment ?: return)
                    }
                }
            }

            if (MyUserInstance.getInstance()?.isShowRaceStatus != null && MyUserInstance.getInstance()?.isShowRaceStatus!!) {
                titles.add(QLiveLiveCategory("赛况"))
                if (outsFragment == null) {
                    outsFragment = QLiveWebFragment.newInstance(MatchUtils.getHappeningUrl(sportId, matchId))
                    mFragments.add(outsFragment ?: return)
                }
            }

            //阵容只在有阵容数据的足球比赛显示
            if (MyUserInstance.getInstance()?.isShowRaceLineup != null && MyUserInstance.getInstance()?.isShowRaceLineup!!) {
                if ("1" == matchList?.is_lineup && sportId == 1) {
                    titles.add(QLiveLiveCategory("阵容"))
                    if (arrayFragment == null) {
                        arrayFragment = QLiveWebFragment.newInstance(MatchUtils.getLineupUrl(matchId))
                        mFragments.add(arrayFragment ?: return)
                    }
                }
            }
            if (MyUserInstance.getInstance()?.isShowRaceAnalysis != null && MyUserInstance.getInstance()?.isShowRaceAnalysis!!) {
                titles.add(QLiveLiveCategory("分析"))
                if (analyzeFragment == null) {
                    analyzeFragment = QLiveWebFragment.newInstance(MatchUtils.getAnalysisUrl(sportId, matchId))
                    mFragments.add(analyzeFragment ?: return)
                }
            }
            if (MyUserInstance.getInstance()?.isShowRaceIndex != null && MyUserInstance.getInstance()?.isShowRaceIndex!!) {
                titles.add(QLiveLiveCategory("指数"))
                if (indexFragment == null) {
                    indexFragment = QLiveWebFragment.newInstance(MatchUtils.getIndexUrl(sportId, matchId))
                    mFragments.add(indexFragment ?: return)
                }
            }
            //榜单只在篮球显示
            if (2 == sportId && MyUserInstance.getInstance()?.isShowRaceRank != null && MyUserInstance.getInstance()?.isShowRaceRank!!) {
                titles.add(QLiveLiveCategory("榜单"))
                if (rankFragment == null) {
                    rankFragment = QLiveWebFragment.newInstance(MatchUtils.getRankUrl(matchId))
                    mFragments.add(rankFragment ?: return)
                }
            }
            val instantAdapter = QLiveTabFragmentAdapter(mFragments, titles, supportFragmentManager, this)
            viewPager?.setOffscreenPageLimit(0)
            viewPager?.setAdapter(instantAdapter)
            initTab(titles)
        } else {
            if (matchList?.status != "1" && null != matchList?.room_anchor && null != matchList?.room_anchor?.live) {
                if (null != chatFragment) {
                    chatFragment?.setHotLive(matchList?.room_anchor?.live)
                    if (null != matchList?.room_anchor?.live?.history_message) {
                        chatFragment?.setHistoryMessage(matchList?.room_anchor?.live!!.history_message!!)
                    }
                    if (null != matchList?.room_anchor?.live?.black_list) {
                        blackList = matchList?.room_anchor?.live?.black_list
                        if (chatFragment != null) {
                            chatFragment!!.setBlackList(blackList!!)
                        }
                    }
                    chatFragment?.update()
                }
                mQLitePresenter?.getLiveChat(matchList?.room_anchor?.live?.liveid ?: "")
            }
        }
    }

    private fun initTab(b: ArrayList<QLiveLiveCategory>?) {
        commonNavigator = CommonNavigator(this)
        commonNavigatorAdapter = TabAdapter(b, this)
        commonNavigator?.adapter = commonNavigatorAdapter
        if (commonNavigator != null) {
            commonNavigator!!.isAdjustMode = b!!.size <= 6
        }
        magic_indicator?.navigator = commonNavigator
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                Log.e(className, "onPageSelected:$position")
                val tabTitle = b?.get(position)?.title
                if (tabTitle == "方案") {
                    if (schemeFragment != null) {
                        schemeFragment?.getData()
                    }
                } else if (tabTitle == "主播") {
                    if (liveFragment != null) {
                        liveFragment?.fetchData()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        ViewPagerHelper.bind(magic_indicator, viewPager)
    }

    private fun initTimMessageListener() {
        if (simpleMsgListener == null) {
            simpleMsgListener = object : V2TIMSimpleMsgListener() {
                override fun onRecvGroupCustomMessage(msgID: String, groupID: String, sender: V2TIMGroupMemberInfo, customData: ByteArray) {
                    super.onRecvGroupCustomMessage(msgID, groupID, sender, customData)
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    val result = String(customData)
                    //处理直播间的事件用的
                    if (TextUtils.equals(groupID, gid)) {
                        dealLiveRoomEvent(result)
                    }
                    addMessage(groupID, result)
                }
            }
            messageListener
        }
    }

    private fun removeMessageListener() {
        try {
            if (null != simpleMsgListener) {
                V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener)
                simpleMsgListener = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置篮球比赛状态
     * @param data
     */
    private fun setBasketBallTime(data: QLiveMatchList) {
        if (matchList == null) {
            return
        }
        if (TextUtils.equals(data.status, "1")) {
            tv_match_status?.text = "未开赛"
            startCountdown()
        } else if (TextUtils.equals(data.status, "2")) {
            tv_match_status?.text = "第一节 " + DateUtil.getRemainingTime2(data.period_remaining_time)
            handleBasQutartScore(1)
        } else if (TextUtils.equals(data.status, "3")) {
            tv_match_status?.text = "第一节完"
            handleBasQutartScore(1)
        } else if (TextUtils.equals(data.status, "4")) {
            tv_match_status?.text = "第二节 " + DateUtil.getRemainingTime2(data.period_remaining_time)
            handleBasQutartScore(2)
        } else if (TextUtils.equals(data.status, "5")) {
            tv_match_status?.text = "第二节完"
            handleBasQutartScore(2)
        } else if (TextUtils.equals(data.status, "6")) {
            tv_match_status?.text = "第三节 " + DateUtil.getRemainingTime2(data.period_remaining_time)
            handleBasQutartScore(3)
        } else if (TextUtils.equals(data.status, "7")) {
            tv_match_status?.text = "第三节完"
            handleBasQutartScore(3)
        } else if (TextUtils.equals(data.status, "8")) {
            tv_match_status?.text = "第四节 " + DateUtil.getRemainingTime2(data.period_remaining_time)
            handleBasQutartScore(4)
        } else if (TextUtils.equals(data.status, "9")) {
            tv_match_status?.text = "加时 " + DateUtil.getRemainingTime2(data.period_remaining_time)
            handleBasQutartScore(5)
        } else if (TextUtils.equals(data.status, "10")) {
            //全场
            tv_match_status?.text = "完场"
            handleBasQutartScore(5)
        } else if (TextUtils.equals(data.status, "11")) {
            tv_match_status?.text = "中断"
            handleBasQutartScore(4)
        } else if (TextUtils.equals(data.status, "12")) {
            tv_match_status?.text = "取消"
        } else if (TextUtils.equals(data.status, "13")) {
            tv_match_status?.text = "延期"
        } else if (TextUtils.equals(data.status, "14")) {
            tv_match_status?.text = "腰斩"
            handleBasQutartScore(4)
        } else if (TextUtils.equals(data.status, "15")) {
            tv_match_status?.text = "待定"
        } else {
            tv_match_status?.text = ""
        }
    }


    //足球显示当前几分钟和半场比分
    private fun setFootBallTime(data: QLiveMatchList) {
        foot_score_quater?.setText("")
        if (TextUtils.equals(data.status, "1")) {
            tv_match_status?.text = "未开赛"
            //比赛开始倒计时
            startCountdown()
        } else if (TextUtils.equals(data.status, "2")) {
            //上半场
            val temp_time = System.currentTimeMillis() / 1000 - data.time
            var time_minute = ""
            if (temp_time > 0) {
                time_minute = DateUtil.getRemainingTime(temp_time.toString() + "", 0)
            }
            tv_match_status?.text = "上半场 $time_minute"
        } else if (TextUtils.equals(data.status, "3")) {
            //中场
            tv_match_status?.text = "中场 45'"
            foot_score_quater?.setText("半场: " + data.home_halfscore + " - " + data.away_halfscore);
        } else if (TextUtils.equals(data.status, "4")) {
            //下半场
            val temp_time = System.currentTimeMillis() / 1000 - data.time
            var time_minute = ""
            if (temp_time > 0) {
                time_minute = DateUtil.getRemainingTime(temp_time.toString() + "", 15)
            }
            tv_match_status?.text = "下半场 $time_minute"
            foot_score_quater?.setText("半场: " + data.home_halfscore + " - " + data.away_halfscore);
        } else if (TextUtils.equals(data.status, "5")) {
            //加时赛
            tv_match_status?.text = "加时赛 90+'"
            foot_score_quater?.setText("半场: " + data.home_halfscore + " - " + data.away_halfscore);
        } else if (TextUtils.equals(data.status, "7")) {
            tv_match_status?.text = "点球决战"
            foot_score_quater?.setText("半场: " + data.home_halfscore + " - " + data.away_halfscore);
        } else if (TextUtils.equals(data.status, "8")) {
            tv_match_status?.text = "完场"
            foot_score_quater?.setText("半场: " + data.home_halfscore + " - " + data.away_halfscore);
        } else if (TextUtils.equals(data.status, "13")) {
            tv_match_status?.text = "待定"
        } else if (TextUtils.equals(data.status, "11")) {
            tv_match_status?.text = "腰斩"
            foot_score_quater?.setText("半场: " + data.home_halfscore + " - " + data.away_halfscore);
        } else if (TextUtils.equals(data.status, "12")) {
            tv_match_status?.text = "取消"
        } else if (TextUtils.equals(data.status, "10")) {
            tv_match_status?.text = "中断"
        } else if (TextUtils.equals(data.status, "9")) {
            tv_match_status?.text = "推迟"
        } else {
            tv_match_status?.text = ""
        }
    }

    private fun setMatchVot(matchVot: QLiveMatchVot?) {
        if (matchVot == null) {
            v_like?.visibility = View.GONE
        } else {
            v_like?.visibility = View.VISIBLE
        }
        if (null != matchVot) {
            var hometeam_vote: String? = matchVot.hometeam_vote
            var awayteam_vote: String? = matchVot.awayteam_vote
            if (sportId == 2) {
                awayteam_vote = matchVot.hometeam_vote
                hometeam_vote = matchVot.awayteam_vote
            }
            val awayCount: Int = awayteam_vote!!.toInt()
            val homeCount: Int = hometeam_vote!!.toInt()
            val totalCount = awayCount + homeCount
            if (totalCount > 0) {
                val value = (BigDecimal(homeCount.toDouble() / totalCount.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble() * 100).toInt()
                tv_left_result?.text = value.toString() + "%"
                tv_right_result?.text = (100 - value).toString() + "%"
            } else {
                tv_left_result?.text = "50%"
                tv_right_result?.text = "50%"
            }
            val wTotal = (totalCount + 2).toFloat() //+2 默认投票
            var homeW = (homeCount + 1) * 1.0f / wTotal
            var awayW = (awayCount + 1) * 1.0f / wTotal
            Logger.e("homeW:" + homeW + " awayW:" + awayW)
            if (homeW < 0.3) {
                homeW = 0.3f
                awayW = 0.7f
            }
            var params = v_like_left?.layoutParams as LinearLayout.LayoutParams
            params.weight = homeW
            v_like_left?.layoutParams = params
            params = v_like_right?.layoutParams as LinearLayout.LayoutParams
            params.weight = awayW
            v_like_right?.layoutParams = params
            val status = matchList?.status ?: ""
            val isMatching = MatchUtils.isLiving(status, sportId)
            v_like_right?.isEnabled = TextUtils.equals(status, "1") || isMatching
            v_like_left?.isEnabled = TextUtils.equals(status, "1") || isMatching
        }
    }

    private fun setShowPlayView() {
        if (matchList == null) {
            v_anchor?.visibility = View.GONE
        } else {
            handleVideoSource(matchList?.anchors, matchList?.videos)
            if (videoSourceList != null && !videoSourceList.isNullOrEmpty()) {
                v_anchor?.visibility = View.VISIBLE
                if ((videoSourceList?.size ?: 0) > 5) {
                    iv_right?.visibility = View.VISIBLE
                    iv_left?.visibility = View.VISIBLE
                } else if (isPlayBack && (videoSourceList?.size ?: 0) > 2) {
                    iv_right?.visibility = View.VISIBLE
                    iv_left?.visibility = View.VISIBLE
                } else {
                    iv_right?.visibility = View.GONE
                    iv_left?.visibility = View.GONE
                }
            } else {
                v_anchor?.visibility = View.GONE
            }
        }
    }

    private fun startCountdown() {
        if (null == matchList) {
            return
        }
        var offset: Long = 0
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            sdf.timeZone = TimeZone.getTimeZone("GMT+08")
            val curTime = sdf.parse(PQUtils.getTimeStrGMT8())?.time ?: 0L
            offset = (matchList?.time ?: 0L) * 1000 - curTime
            Logger.e("test offset:$offset matchList.getTime():" + matchList?.time + " curTime:" + curTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        if (offset == 0L) {
            tv_match_status?.setText("距离比赛开始 00:00:00")
            val count: Long = 5000
            if (matchList != null && tv_match_status != null) tv_match_status?.postDelayed({
                if (matchList != null) {
                    mQLitePresenter?.getMatchInfo(matchId, sportId)
                }
            }, count) //5秒后请求一下比赛
            return
        }
        notifySchedulTimer?.cancel()
        notifySchedulTimer = CountdownTimer(offset, this)
        notifySchedulTimer!!.start()
    }

    private fun updateNavigator() {
        if (privateChatFragment == null || commonNavigatorAdapter == null
                || mFragments.isEmpty() || !mFragments.contains(privateChatFragment!!)) {
            return
        }
        val badgePagerTitleView = commonNavigatorAdapter?.getTitleView(context, mFragments.indexOf(privateChatFragment!!))
                        as BadgePagerTitleView
        val title = ((badgePagerTitleView
                .innerPagerTitleView) as SimplePagerTitleView).text.toString()
        if (TextUtils.equals("私聊", title) && unReadPrivateMsgCount > 0) {
            val badgeView = badgePagerTitleView.badgeView as ImageView
            badgePagerTitleView.setBadgeView(badgeView)
            badgePagerTitleView.setXBadgeRule(BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6.0)))
            badgePagerTitleView.setYBadgeRule(BadgeRule(BadgeAnchor.CONTENT_TOP, 0))
            badgePagerTitleView.isAutoCancelBadge = false
        } else {
            badgePagerTitleView.setBadgeView(null)
        }
        commonNavigatorAdapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun UpdateUnReadMsgEvent(event: QLiveUpdateUnReadMsgEvent) {
        unReadPrivateMsgCount = event.unReadCount
        updateNavigator()
    }

    fun addMessage(groupId: String?, result: String?) {
        if (TextUtils.equals(groupId, gid)) {
            val json = JSON.parseObject(result)
            if (TextUtils.equals(json?.getString("Action"), "EnterRoomMessage")) {
                return
            }
            if (!TextUtils.equals(json?.getString("Action"), "RoomMessage")) {
                return
            }
            val message = Gson().fromJson(result, QLiveMessage::class.java)
            if (TextUtils.equals(message.data.chat.message, "进入直播间")) {
                return
            }

            //判断群聊是否显示广告
            if (MyUserInstance.getInstance()?.userConfig != null &&
                    message.data.chat.hasAd()) {
                if (!TextUtils.equals("1", MyUserInstance.getInstance()?.userConfig?.config?.room_polling_ad_show_enable)) {
                    return
                }
            }
            if (TextUtils.equals(message.data.chat.sender.id, "0")) {
                Log.i("$className dev", "游客消息")
                if (chatFragment != null) {
                    chatFragment!!.setCaht(message)
                }
            } else if (!TextUtils.equals(message.data.chat.sender.id, "0")) {
                Log.i("$className dev", "非游客消息")
                if (chatFragment != null) {
                    chatFragment!!.setCaht(message)
                }
            }
        }
    }

    override fun attentMatch(bean: QLiveBaseResponse<*>?) {
        if (isFinishing) return
        if (TextUtils.equals(cur_attented_type, "1")) {
            cur_attented_type = "0"
            attent_iv?.setImageResource(R.mipmap.ic_star_white)
            matchList?.attented = "0"
        } else {
            cur_attented_type = "1"
            attent_iv?.setImageResource(R.drawable.ic_star_yellow)
            matchList?.attented = "1"
        }
        EventBus.getDefault().post(AttendChangeEvent())

    }

    override fun freeVipSenderHandle(type: String?, data: QLiveBaseResponse<AdSenderHandleData>?) {
        if (data == null) return
        data.isShowErrToast = false
        if (data.isSuccess) {
            //处理免费
            if (TextUtils.equals("1", data.data?.type)) {
                //跳转到客服界面
                if (!TextUtils.isEmpty(data.data?.attendant_id)) {
                    HttpUtils.getInstance().getUserBasicInfo(data.data?.attendant_id, object : StringCallback() {
                        override fun onError(response: Response<String>) {
                            super.onError(response)
                            if (response.body() != null) {
                                ToastUtils.showT(response.body())
                            }
                        }

                        override fun onSuccess(response: Response<String>) {
                            if (isDestroyed) {
                                return
                            }
                            val jsonObject = HttpUtils.getInstance().check(response) ?: return
                            if ("0" == jsonObject.getString("status")) {
                                val data = jsonObject.getJSONObject("data")
                                if (null != data) {
                                    val userRegist: QLiveUserRegist? = JSON.parseObject(data.toString(), QLiveUserRegist::class.java)
                                    if (null != userRegist) {
                                        val info = ChatInfo()
                                        info.setType(V2TIMConversation.V2TIM_C2C)
                                        info.setId(userRegist.id)
                                        info.setChatName(userRegist.nick_name)
                                        info.setVip_level(userRegist.vip_level?.toInt() ?: 0)
                                        info.setShowVideoVip(MyUserInstance.getInstance()?.isShowVideoVip != null && MyUserInstance.getInstance()!!.isShowVideoVip)
                                        //添加用户类型
                                        info.setPlatFormAdmin("1" == MyUserInstance.getInstance()?.userinfo?.is_anchor_admin
                                                || "1" == MyUserInstance.getInstance()?.userinfo?.is_admin_expert)
                                        startActivity(Intent(this@QLiveMatchInfoActivity,
                                                QLiveChatActivity::class.java).putExtra("chatInfo", info))
                                    }
                                }
                            } else {
                                Logger.e("getUserBasicInfo fail  ")
                            }
                        }
                    })
                }
            }
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_matchinfo
    }

    override fun initViews() {
        isShowGroupChat = MyUserInstance.getInstance()?.isShowGroupChat != null
                && MyUserInstance.getInstance()?.isShowGroupChat!!
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        if (statusBarHeight > 0) {
            v_top?.setPadding(0, statusBarHeight, 0, 0)
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .init()
        ImmersionBar.hideStatusBar(window)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mQLitePresenter = QLiveHomePresenter()
        mQLitePresenter!!.attachView(this)
        hideBaseTitle(true)
        val intent = intent
        matchroomID = intent.getStringExtra("matchroomID") //房间ID
        matchList = intent.getSerializableExtra("MatchList") as QLiveMatchList? ?: run {
            finish()
            return
        }
        sportId = matchList!!.sport_id
        matchId = if (matchList?.id == null) "" else matchList!!.id
        isPlayBack = TextUtils.equals("playback", matchList?.video_type)
        mIsWorldCup = matchList != null && matchList!!.isWorldCup
        if (start_time_tv != null) {
            start_time_tv!!.text = DateUtil.allTimeToString(DateUtil.javaTimeStamp2phpTimeStamp(matchList?.time ?: 0L)) + " 开赛"
        }
        if (sportId == 2) {
            if (matchroomID != null && !matchroomID!!.contains("basketball_")) {
                matchroomID = "basketball_$matchroomID"
            }
            rlTop?.visibility = View.VISIBLE
            rlTop?.setBackgroundResource(R.mipmap.match_info_bg_basketball)
        } else {
            rlTop?.visibility = View.VISIBLE
            rlTop?.setBackgroundResource(R.mipmap.match_info_bg_football)
        }
        if (null != MyUserInstance.getInstance()?.userConfig && TextUtils.isEmpty(MyUserInstance.getInstance()?.userConfig?.config?.room_score_announcement)) {
            linAnnouncement?.visibility = View.GONE
        } else if (null != MyUserInstance.getInstance()?.userConfig) {
            var str = ""
            str = MyUserInstance.getInstance()?.userConfig?.config?.room_score_announcement ?: ""
            Log.d("dev", str)
            if (linAnnouncement != null && !TextUtils.isEmpty(str) && !TextUtils.equals(str, "<br>")) {
                tvAnnouncement?.highlightColor = Color.TRANSPARENT
                tvAnnouncement?.movementMethod = LinkMovementMethod.getInstance()
                tvAnnouncement?.setText(HtmlCompat.fromHtml(str, HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE)
                PQUtils.setLinkColor(tvAnnouncement, str)
            }
        }
        iv_right?.setOnClickListener(this)
        iv_left?.setOnClickListener(this)
        v_like_left?.setOnClickListener(this)
        v_like_right?.setOnClickListener(this)
        llDownApk?.setOnClickListener(this)
        llGetGift?.setOnClickListener(this)
        iv_match_share?.setOnClickListener(this)
        back_iv?.setOnClickListener(this)
        attent_iv?.setOnClickListener(this)
        //右侧按钮
        if (MyUserInstance.getInstance()?.isShowRoomRightBtn == true) {
            llGetGift?.visibility = View.VISIBLE
            ivRightButtonIcon?.let {
                Glide.with(context).load(
                        MyUserInstance.getInstance()?.userConfig?.config?.room_right_button_icon)
                        .into(it)
            }
            tvRightBtnText?.let {
                it.text = (MyUserInstance.getInstance()?.userConfig?.config?.room_right_button_text)
            }
        } else llGetGift?.visibility = View.GONE
        //左侧按钮
        if (MyUserInstance.getInstance()?.isShowRoomLeftBtn == true) {
            llDownApk?.visibility = View.VISIBLE
            ivLeftButtonIcon?.let {
                Glide.with(context).load(
                        MyUserInstance.getInstance()?.userConfig?.config?.room_left_button_icon)
                        .into(it)
            }
            tvLeftBtnText?.let {
                it.text = (MyUserInstance.getInstance()?.userConfig?.config?.room_left_button_text)
            }
        } else llDownApk?.visibility = View.GONE
    }

    override fun initData() {
        val layoutParams = rv_anchor?.layoutParams
        if (isPlayBack) {
            layoutParams?.height = DpUtil.dp2px(42)
        } else {
            layoutParams?.height = DpUtil.dp2px(48)
        }
        rv_anchor?.layoutParams = layoutParams
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_anchor?.layoutManager = mLayoutManager

        pSimAnchorInMatchAdapter = QLiveMatchSourceAdapter()
        pSimAnchorInMatchAdapter!!.submitList(videoSourceList)
        pSimAnchorInMatchAdapter?.setOnItemClickListener { adapter, view, position ->
            if (MyUserInstance.getInstance()?.visitorIsLogin() == false) {
                ToastUtils.showT(resources.getString(R.string.no_login_tip))
                return@setOnItemClickListener
            }
            if (matchList == null) {
                return@setOnItemClickListener
            }
            val source = videoSourceList?.get(position) ?: return@setOnItemClickListener
            val video = source.video
            if ("playback" == video?.type && MyUserInstance.getInstance()?.isShowPlaybackVideoVip != null
                    && MyUserInstance.getInstance()?.isShowPlaybackVideoVip!!
                    || "live" == video?.type
                    && "wa" == video.source && MyUserInstance.getInstance()?.isShowWaleVideoVip != null
                    && MyUserInstance.getInstance()?.isShowWaleVideoVip!!
                    || "live" == video?.type
                    && "waf" == video.source && MyUserInstance.getInstance()?.isShowWaleFreeVideoVip != null
                    && MyUserInstance.getInstance()?.isShowWaleFreeVideoVip!!
                    || "live" == video?.type
                    && "na" == video.source && MyUserInstance.getInstance()?.isShowNamiVideoVip != null
                    && MyUserInstance.getInstance()?.isShowNamiVideoVip!!) {
                if (source.isVipOnly && (MyUserInstance.getInstance()?.userinfo?.vip_levelValue ?: 0) <= 0) {
                    val vipDialog = OpenVipDialog.newInstance()
                    vipDialog.setFillWidth(false)
                    vipDialog.setOnBtnClick(OpenVipCallback(this, vipDialog) { mQLitePresenter?.freeVipSenderHandle("vip") })
                    try {
                        vipDialog.show(supportFragmentManager)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@setOnItemClickListener
                }
            }

            if (source.anchor != null) {
                if (source.hotLive != null) {
                    EventBus.getDefault().post(LiveItemCliclEvent())
                    startActivity(Intent(this@QLiveMatchInfoActivity, QLiveSuperPlayerActivity::class.java)
                            .putExtra("studio_info", source.hotLive)
                            .putExtra("gidFromMatchinfo", gid)
                    )
                } else {
                    ToastUtils.showT("当前主播正在休息")
                }
            } else if (source.video != null) {
                EventBus.getDefault().post(LiveItemCliclEvent())
                startActivity(Intent(this@QLiveMatchInfoActivity, QLiveSuperPlayerActivity::class.java).putExtra("matchroomID", "matchroom_$matchId")
                        .putExtra("isPlayBack", isPlayBack)
                        .putExtra("selectVideo", source.video)
                        .putExtra("MatchList", matchList)
                        .putExtra("gidFromMatchinfo", gid))
            }
        }
        rv_anchor?.adapter = pSimAnchorInMatchAdapter
    }

    override fun onClick(v: View) {
        if (!isFastClick()) {
            when (v.id) {
                R.id.iv_left -> if (rv_anchor == null || videoSourceList == null || videoSourceList.isNullOrEmpty()) {
                } else {
                    rv_anchor?.scrollToPosition(0)
                }
                R.id.attent_iv -> if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    if (TextUtils.equals(cur_attented_type, "0")) {
                        if (mQLitePresenter != null) mQLitePresenter!!.attentMatch(matchId, sportId, "1")
                    } else {
                        if (mQLitePresenter != null) mQLitePresenter!!.attentMatch(matchId, sportId, "0")
                    }
                }
                R.id.back_iv -> {
                    onBackPressed()
                    return
                }
                R.id.iv_match_share -> {
                    if (MyUserInstance.getInstance()?.userConfig == null) return
                    val builder = QLiveShareDialog.Builder(context)
                    builder.create().show()
                    builder.setShare_url(MyUserInstance.getInstance()?.userConfig?.config?.dl_web_page_url)
                    builder.showBottom2(false)
                    builder.setTitle(getString(R.string.live_recommend))
                    builder.setContent(title)
                    builder.showWechatAndQQ(true)
                    builder.setType("1")
                    builder.setId(matchId)
                }
                R.id.v_like_left -> if (mQLitePresenter != null) {
                    (mQLitePresenter!! as QLiveHomePresenter).votRaceTeam(sportId.toString() + "", matchId, if (sportId == 2) "away" else "home")
                }
                R.id.v_like_right -> if (mQLitePresenter != null) {
                    (mQLitePresenter!! as QLiveHomePresenter).votRaceTeam(sportId.toString() + "", matchId, if (sportId == 2) "home" else "away")
                }
                R.id.ll_down_apk -> {
                    if (MyUserInstance.getInstance()?.userConfig == null) return
                    var url = ""
                    if (MyUserInstance.getInstance()?.userConfig?.config?.room_left_button_link != null) {
                        url = MyUserInstance.getInstance()?.userConfig?.config?.room_left_button_link!!
                    }
                    PQUtils.jumpBrowser(this@QLiveMatchInfoActivity, MatchUtils.getChannelUrl(url, SPUtils.getInstance().getString("flavor_qlite")))
                }
                R.id.ll_get_gift -> {
                    if (MyUserInstance.getInstance()?.userConfig == null) return
                    var url = ""
                    if (MyUserInstance.getInstance()?.userConfig?.config?.room_right_button_link != null) {
                        url = MyUserInstance.getInstance()?.userConfig?.config?.room_right_button_link!!
                    }
                    PQUtils.jumpBrowser(this@QLiveMatchInfoActivity, MatchUtils.getChannelUrl(url, SPUtils.getInstance().getString("flavor_qlite")))
                }
                R.id.iv_right -> if (rv_anchor == null || videoSourceList == null || videoSourceList.isNullOrEmpty()) {
                } else {
                    rv_anchor?.scrollToPosition((pSimAnchorInMatchAdapter?.items?.size ?: 0) - 1)
                }
                else -> {}
            }

        }
    }

    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }

    override fun onResume() {
        super.onResume()
        if (mQLitePresenter != null && !TextUtils.isEmpty(matchId)) {
            mQLitePresenter!!.getMatchInfo(matchId, sportId)
        }
    }

    override fun onDestroy() {
        if (!TextUtils.isEmpty(gid)) {
            V2TIMManager.getInstance().quitGroup(gid, null)
        }
        removeMessageListener()
        if (v2TIMConversationListener != null) {
            V2TIMManager.getConversationManager().removeConversationListener(v2TIMConversationListener)
            v2TIMConversationListener = null
        }
        EventBus.getDefault().unregister(this)
        dismissQLiveLoading()
        notifySchedulTimer?.cancel()
        notifySchedulTimer = null
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImLogSucChange(message: ImLoginSuccessEvent?) {
        connectRoom()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenChatEvent(event: OpenChatEvent?) {
        if (privateChatFragment != null && mFragments.contains(privateChatFragment!!)
                && TextUtils.equals("1", event?.fromType)) {
            if (event!!.isAgentChat) {
                if (liveChatResponse == null
                        || liveChatResponse!!.data == null
                        || liveChatResponse!!.data.oper == null
                        || liveChatResponse!!.data.oper.user == null) {
                    return
                }
            }
            if (viewPager != null) {
                // A page not created yet subscribes only as the switch creates it, too late for this event.
                val created = EventBus.getDefault().isRegistered(privateChatFragment!!)
                viewPager!!.currentItem = mFragments.indexOf(privateChatFragment!!)
                if (!created) privateChatFragment?.onOpenChatEvent(event)
            }
        }
    }

    override fun setMatchInfo(data: QLiveMatchList?) {
        if (isFinishing || isDestroyed) return
        if (null != data) {
            matchList = data
            initPage()
            sportId = data.sport_id
            matchId = data.id
            home_score_arr = matchList?.home_score_arr
            away_score_arr = matchList?.away_score_arr
            if (!TextUtils.equals(data.status, "1")) {
                if (sportId == 2) {
                    score_tv?.text = data.away_score + " - " + data.home_score
                } else {
                    score_tv?.text = data.home_score + " - " + data.away_score
                }

            } else {
                score_tv?.text = "VS"
            }
            if (sportId == 2) {
                setBasketBallTime(matchList ?: return)
                if (!TextUtils.equals(data.status, "1")
                        && !TextUtils.isEmpty(data.home_score)
                        && !TextUtils.isEmpty(data.away_score)) {
                    val home_score = Integer.parseInt(data.home_score)
                    val away_score = Integer.parseInt(data.away_score)
                    bsket_score_ays?.text = "差" + (home_score - away_score) + "  总" + (home_score + away_score)
                }
            } else {
                setFootBallTime(matchList ?: return)
            }

            if (data.matchevent == null) {
                tv_league_name?.text = ""
                title = if (!TextUtils.isEmpty(data.hometeam.name_zh)) {
                    String.format("%sVS%s",
                            data.hometeam.name_zh,
                            data.awayteam.name_zh)
                } else {
                    String.format("%sVS%s",
                            data.hometeam.short_name_zh,
                            data.awayteam.short_name_zh)
                }
            } else {
                if (TextUtils.isEmpty(data.matchevent.short_name_zh)) {
                    tv_league_name?.text = data.matchevent.name_zh
                    title = String.format("%s %sVS%s",
                            data.matchevent.name_zh,
                            data.hometeam.name_zh,
                            data.awayteam.name_zh)
                } else {
                    tv_league_name?.text = data.matchevent.short_name_zh
                    title = String.format("%s %sVS%s",
                            data.matchevent.short_name_zh,
                            data.hometeam.name_zh,
                            data.awayteam.name_zh)
                }
            }
            if (data.hometeam != null) {
                var name = if (TextUtils.isEmpty(data.hometeam.short_name_zh)) data.hometeam.name_zh else data.hometeam.short_name_zh
                name += "(主)"
                val logo = if (mIsWorldCup) data.hometeam.country_logo else data.hometeam.logo
                if (sportId == 2) {
                    if (rightteam_iv != null) {
                        Glide.with(this@QLiveMatchInfoActivity)
                                .applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.zhanwei)).load(logo)
                                .into(rightteam_iv!!)
                    }
                    rightteam_tv?.text = name
                } else {
                    if (leftteam_iv != null) {
                        Glide.with(this@QLiveMatchInfoActivity)
                                .applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.zhanwei)).load(logo)
                                .into(leftteam_iv!!)
                    }
                    leftteam_tv?.text = name
                }
            }
            if (data.awayteam != null) {
                var name = if (TextUtils.isEmpty(data.awayteam.short_name_zh)) data.awayteam.name_zh else data.awayteam.short_name_zh
                name += "(客)"
                val logo = if (mIsWorldCup) data.awayteam.country_logo else data.awayteam.logo
                if (sportId == 2) {
                    if (leftteam_iv != null) {
                        Glide.with(this@QLiveMatchInfoActivity)
                                .applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.zhanwei)).load(logo)
                                .into(leftteam_iv!!)
                    }
                    leftteam_tv?.text = name
                } else {
                    if (rightteam_iv != null) {
                        Glide.with(this@QLiveMatchInfoActivity)
                                .applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.zhanwei)).load(logo)
                                .into(rightteam_iv!!)
                    }
                    rightteam_tv?.text = name
                }
            }
            if (!TextUtils.isEmpty(data.attented) && TextUtils.equals(data.attented, "1")) {
                if (!TextUtils.isEmpty(data.attented) && TextUtils.equals(data.attented, "1")) {
                    cur_attented_type = "1"
                    attent_iv?.setImageResource(R.drawable.ic_star_yellow)
                }
            } else {
                cur_attented_type = "0"
                attent_iv?.setImageResource(R.mipmap.ic_star_white)
            }
            if (null != matchList?.environment) {
                v_menu?.visibility = View.VISIBLE
                if (tv_weather != null) {
                    tv_weather?.text = (matchList?.environment?.envStr)
                }
            } else {
                v_menu?.visibility = View.GONE
                tv_weather?.text = ""
            }
            setMatchVot(matchList?.match_vote)
            setShowPlayView()
            if (pSimAnchorInMatchAdapter != null) {
                pSimAnchorInMatchAdapter!!.submitList(videoSourceList)
            }
        }
    }

    override fun votRaceTeam(data: QLiveBaseResponse<QLiveMatchVot>?) {
        if (null != data) {
            if (!data.isSuccess) {
                ToastUtils.showT(data.msg)
                return
            }
            if (!TextUtils.isEmpty(data.msg)) {
                ToastUtils.showT(data.msg)
            } else {
                ToastUtils.showT("投票成功")
            }
            setMatchVot(data.data)
            if (matchList != null) {
                mQLitePresenter?.getMatchInfo(matchId, sportId)
            }
        }
    }

    override fun setLiveChat(liveChatResponse: QLiveLiveChatResponse?) {
        this.liveChatResponse = liveChatResponse
    }

}
