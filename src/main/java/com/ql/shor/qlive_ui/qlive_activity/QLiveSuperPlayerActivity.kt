/*
 * Builds the room screen from intent extras, then drives it from three sources: presenter replies
 * through the QLiveSuperPlayerContrat.View overrides, direct HttpUtils calls, and IM custom
 * messages from the room group. initViews reads the extras and sets up the fixed parts. initData
 * then takes one of two paths: the room path (anchor card, tabs, room info, chat, red packets, IM
 * join, then cover ad or stream) or the replay path (match header and the chosen video). playUrl
 * and coverAdShowing decide when startPlay may run. onDestroy undoes the timers, ticker, player,
 * IM listener, group membership and pending requests.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.OnClick
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.ql.lib.event.LiveItemCliclEvent
import com.ql.lib.model.QLiveHotLive
import com.ql.lib.model.QLiveMessage
import com.ql.lib.model.QLiveMessageData
import com.ql.lib.model.QLiveUserRegist
import com.ql.lib.utils.PQUtils
import com.ql.lib.widget.MarqueeTextView
import com.ql.lib.widget.MarqueeView
import com.ql.shor.R
import com.ql.shor.qlive_util.LineTabs
import com.ql.shor.cast.BrowserScreenActivity
import com.ql.shor.common.MyApp
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveSuperPlayerContrat
import com.ql.shor.qlive_dialog.OpenVipDialog
import com.ql.shor.qlive_dialog.QLiveQuizResultDialog
import com.ql.shor.qlive_dialog.QLiveRedpacketOpenDialog
import com.ql.shor.qlive_dialog.QLiveShareDialog
import com.ql.shor.qlive_eventbus.OpenChatEvent
import com.ql.shor.qlive_eventbus.onTXLicenseChangeEvent
import com.ql.shor.qlive_im.QLiveImAction
import com.ql.shor.qlive_interfaces.QLiveOnItemClickListener
import com.ql.shor.qlive_model.qlive_entity.AdSenderHandleData
import com.ql.shor.qlive_model.qlive_entity.AnchorGroupData
import com.ql.shor.qlive_model.qlive_entity.PSimOnline
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveChatGiftBean
import com.ql.shor.qlive_model.qlive_entity.QLiveLiveChatResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveLiveInfo
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchList
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchSource
import com.ql.shor.qlive_model.qlive_entity.QLiveQuizBean
import com.ql.shor.qlive_model.qlive_entity.QLiveRedPacketMsg
import com.ql.shor.qlive_model.qlive_entity.QLiveVideoPlayBackBean
import com.ql.shor.qlive_presenter.QLiveSuperPlayerPresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveChatGiftCountAdapter
import com.ql.shor.qlive_ui.qlive_adapter.QLivePalyTabFragmentPagerAdapter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveVideoSourceAdapter
import com.ql.shor.qlive_ui.qlive_fragment.QLiveChatFragment
import com.ql.shor.qlive_ui.qlive_fragment.QLiveChatGiftFragment
import com.ql.shor.qlive_ui.qlive_fragment.QLiveChatUserBagGiftFragment
import com.ql.shor.qlive_ui.qlive_fragment.QLiveRoomManagerFragment
import com.ql.shor.qlive_ui.qlive_fragment.QLiveRoomNoTalkFragment
import com.ql.shor.qlive_util.DateUtil
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.MatchUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.RedPacketManager
import com.ql.shor.qlive_util.ToastUtils
import com.ql.shor.qlive_widget.ArraryListListener.ArrayListChange
import com.ql.shor.qlive_widget.QLiveDragImageView
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.rtmp.ui.TXCloudVideoView
import de.hdodenhof.circleimageview.CircleImageView
import net.lucode.hackware.magicindicator.MagicIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The live room ("studio_info" = QLiveHotLive) or the replay of a match ("selectVideo" with
 * "MatchList", "isPlayBack", "matchroomID"). It plays the stream in the player view, but only while
 * the player licence check has passed (MyApp.isLicenseCheckSuccess; otherwise it asks for the check
 * again and waits for onTXLicenseChangeEvent). Around the player: the anchor card with follow, the
 * match header with countdown and match follow, the cover ad, the room chat in a tab (plus the room
 * manager and muted-user tabs for the anchor and room admins), other lines of the match, the gift
 * panel, the floating red packet, share, screen casting and picture-in-picture. Room IM messages
 * (chat, entries, mutes, notices, quiz results, end of live) arrive through the LIVEROOM_ group.
 * A new room opening (LiveItemCliclEvent) closes this one.
 */
class QLiveSuperPlayerActivity : QLiveMvpActivity<QLiveSuperPlayerPresenter>(), QLiveSuperPlayerContrat.View {

    @JvmField var v_welfare: View? = null
    @BindView(R.id.tv_welfare_title) @JvmField var tv_welfare_title: TextView? = null
    @BindView(R.id.tv_wel_info) @JvmField var tv_wel_info: MarqueeView? = null
    @JvmField var v_menu: View? = null
    @BindView(R.id.tv_weather) @JvmField var tv_weather: MarqueeTextView? = null
    @BindView(R.id.iv_weather) @JvmField var iv_weather: ImageView? = null
    @BindView(R.id.rv_anchor) @JvmField var rv_anchor: RecyclerView? = null
    @JvmField var v_anchor_pop: View? = null
    @JvmField var v_anchor: View? = null
    @BindView(R.id.tv_more_video) @JvmField var tv_more_video: TextView? = null
    /**
     * startPlay plays into this view. onPause and onResume forward to it, and both onDestroy and
     * the end-of-live message release it.
     */
    @BindView(R.id.superVodPlayerView) @JvmField var mPsimPlayerView: SuperPlayerView? = null
    @BindView(R.id.magic_indicator) @JvmField var magic_indicator: MagicIndicator? = null
    @BindView(R.id.viewPager) @JvmField var myViewPager: ViewPager? = null
    @BindView(R.id.title_bar) @JvmField var title_bar: RelativeLayout? = null
    @BindView(R.id.iv_anchor_avatar) @JvmField var ivAnchorAvatar: ImageView? = null
    @BindView(R.id.tv_anchor_name) @JvmField var tvAnchorName: TextView? = null
    @BindView(R.id.tv_num_fans) @JvmField var tvNumFans: TextView? = null
    @BindView(R.id.ll_hot) @JvmField var llHot: LinearLayout? = null
    @BindView(R.id.tv_hot) @JvmField var tvHot: TextView? = null
    @BindView(R.id.ll_online_num) @JvmField var llOnlineNum: LinearLayout? = null
    @BindView(R.id.tv_online_num) @JvmField var tvOnlineNum: TextView? = null
    @BindView(R.id.tv_attend) @JvmField var tv_attend: TextView? = null
    @BindView(R.id.lin_announcement) @JvmField var linAnnouncement: LinearLayout? = null
    @BindView(R.id.tv_announcement) @JvmField var tvAnnouncement: TextView? = null
    @BindView(R.id.root) @JvmField var root: RelativeLayout? = null
    @BindView(R.id.ll_down_apk) @JvmField var ll_down_apk: LinearLayout? = null
    @BindView(R.id.ll_get_gift) @JvmField var ll_get_gift: LinearLayout? = null
    @BindView(R.id.iv_left_button_icon) @JvmField var iv_left_button_icon: ImageView? = null
    @BindView(R.id.iv_right_button_icon) @JvmField var iv_right_button_icon: ImageView? = null
    @BindView(R.id.tv_right_btn_text) @JvmField var tv_right_btn_text: TextView? = null
    @BindView(R.id.tv_left_btn_text) @JvmField var tv_left_btn_text: TextView? = null
    @JvmField var vDownloadApk: View? = null
    @BindView(R.id.tv_video) @JvmField var tv_video: TextView? = null
    @BindView(R.id.tv_league) @JvmField var tv_league: TextView? = null
    @BindView(R.id.iv_top) @JvmField var iv_top: ImageView? = null
    @JvmField var v_waiting: View? = null
    @JvmField var v_cover_ad: View? = null
    @BindView(R.id.iv_cover) @JvmField var iv_cover: ImageView? = null
    @BindView(R.id.tv_cover_ad_time) @JvmField var tv_cover_ad_time: TextView? = null
    @BindView(R.id.cover_video_view) @JvmField var cover_video_view: TXCloudVideoView? = null
    @JvmField var v_countdown: View? = null
    @BindView(R.id.tv_status) @JvmField var tv_status: TextView? = null
    @BindView(R.id.start_time_tv) @JvmField var start_time_tv: TextView? = null
    @BindView(R.id.iv_fav) @JvmField var attend_iv: ImageView? = null
    @BindView(R.id.hometeam_iv) @JvmField var hometeam_iv: CircleImageView? = null
    @BindView(R.id.hometeam_tv) @JvmField var hometeam_tv: TextView? = null
    @BindView(R.id.awayteam_iv) @JvmField var awayteam_iv: CircleImageView? = null
    @BindView(R.id.awayteam_tv) @JvmField var awayteam_tv: TextView? = null
    /**
     * Days, hours, minutes and seconds of the match countdown, written by setCountdown.
     */
    @BindView(R.id.tv_d_v) @JvmField var tv_d_v: TextView? = null
    @BindView(R.id.tv_h_v) @JvmField var tv_h_v: TextView? = null
    @BindView(R.id.tv_m_v) @JvmField var tv_m_v: TextView? = null
    @BindView(R.id.tv_s_v) @JvmField var tv_s_v: TextView? = null

    /** Floating red packet of this room; QLiveRedpacketOpenDialog shows or hides it. */
    var drawRedPacket: QLiveDragImageView? = null

    /** Entry and mute notices waiting for the chat tab's banner, shown one at a time. */
    var messageDataList: ArrayListChange<QLiveMessageData>? = ArrayListChange()

    /**
     * Room from the "studio_info" extra, null on the replay path; getLiveInfo replaces it with the
     * room the server returns.
     */
    private var hotLive: QLiveHotLive? = null
    /**
     * Match shown in the header. setMatchInfo replaces it with each answer, and its id drives
     * match follow and the refresh at countdown end.
     */
    private var matchList: QLiveMatchList? = null
    /**
     * Video line now playing; the tv_video click clears it to return to the room's own stream.
     */
    private var selectVideo: QLiveVideoPlayBackBean? = null
    private var isPlayBack = false
    /**
     * Room group id passed in from the match room; onDestroy does not leave gid when the two are
     * equal.
     */
    private var gidFromMatchinfo: String? = null
    /**
     * LIVEROOM_ followed by the anchor id, and empty until joinRoom sets it. Only messages of this
     * group are handled, and onDestroy leaves it.
     */
    private var gid = ""
    private var chatFragment: QLiveChatFragment? = null
    private val mFragments = ArrayList<Fragment>()
    private val mTitles = ArrayList<String>()
    /**
     * Anchor follow state. setAttent keeps it and the follow button in step, and the button click
     * reads it to choose between follow and unfollow.
     */
    private var isAttent = false
    /**
     * Match follow state; it is flipped only after the server accepts a change.
     */
    private var isMatchAttent = false
    /**
     * Ids of users whose chat is hidden, merged from the room data, ban messages and the followed
     * anchor's group. The whole list is passed to the chat tab after each change.
     */
    private var blackList: MutableList<String> = ArrayList()
    /**
     * Kept for agent chats: onOpenChatEvent takes the operator user from it.
     */
    private var liveChatResponse: QLiveLiveChatResponse? = null
    private var simpleMsgListener: V2TIMSimpleMsgListener? = null
    private var matchTimer: CountDownTimer? = null
    private var coverAdTimer: CountDownTimer? = null
    /**
     * Main-looper handler for watchTicker. onPause, onResume and onDestroy remove its callbacks,
     * so at most one tick is pending at a time.
     */
    private val watchHandler = Handler(Looper.getMainLooper())
    /** Each minute in a live room (not a playback) counts towards the watch-live task. */
    private val watchTicker: Runnable = object : Runnable {
        override fun run() {
            MyUserInstance.getInstance()?.setWatchlive()
            // Reposts itself, so one tick is counted per minute until the callbacks are removed.
            watchHandler.postDelayed(this, 60_000)
        }
    }
    /**
     * Last URL asked for, kept even when playback had to wait. The licence event, the end of the
     * cover ad and the tv_video click replay it, and getLiveInfo compares against it.
     */
    private var playUrl: String? = null
    /**
     * True while the cover ad counts down; during that time the licence event, getLiveInfo and
     * tv_video leave playback to the ad timer.
     */
    private var coverAdShowing = false
    private var videoSourceAdapter: QLiveVideoSourceAdapter? = null
    /**
     * Other anchors and video lines of the match, rebuilt by each getLiveInfo and shown by
     * videoSourceAdapter.
     */
    private val videoSources = ArrayList<QLiveMatchSource>()
    private var giftPanel: View? = null
    private var giftFragment: QLiveChatGiftFragment? = null
    private var bagFragment: QLiveChatUserBagGiftFragment? = null
    /**
     * Gift picked in the visible tab; cleared on each tab switch so that a pick from one tab is
     * never sent from the other.
     */
    private var selectedGift: QLiveChatGiftBean? = null
    /**
     * Count chosen in the count list, sent as text; starts at "1".
     */
    private var giftCount = "1"

    override fun getContentLayout(): Int = R.layout.activity_super_player

    override fun initViews() {
        hideBaseTitle(true)
        mQLitePresenter = QLiveSuperPlayerPresenter()
        mQLitePresenter?.attachView(this)
        // Nullable casts turn missing extras into null; the check below needs at least the room or
        // the match.
        hotLive = intent.getSerializableExtra("studio_info") as QLiveHotLive?
        gidFromMatchinfo = intent.getStringExtra("gidFromMatchinfo")
        isPlayBack = intent.getBooleanExtra("isPlayBack", false)
        selectVideo = intent.getSerializableExtra("selectVideo") as QLiveVideoPlayBackBean?
        matchList = intent.getSerializableExtra("MatchList") as QLiveMatchList?
        if (hotLive == null && matchList == null) {
            // With neither a room nor a match there is nothing to play, so the screen closes
            // before anything else is set up.
            ToastUtils.showT("直播间信息有误")
            finish()
            return
        }
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initButtons()
        initRedPacket()
        initGiftPanel()
        rv_anchor?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        videoSourceAdapter = QLiveVideoSourceAdapter()
        videoSourceAdapter?.submitList(videoSources)
        // getOrNull turns a position outside the list into null, which onSourceClick ignores.
        videoSourceAdapter?.setOnItemClickListener { _, _, position -> onSourceClick(videoSources.getOrNull(position)) }
        rv_anchor?.adapter = videoSourceAdapter
        v_anchor?.visibility = View.GONE
        v_countdown?.visibility = View.GONE
        v_cover_ad?.visibility = View.GONE
        // The welfare strip follows the isShowRoomContact switch, and its text comes from the user
        // instance.
        v_welfare?.visibility = if (MyUserInstance.getInstance()?.isShowRoomContact == true) View.VISIBLE else View.GONE
        tv_welfare_title?.text = "福利"
        tv_wel_info?.text = MyUserInstance.getInstance()?.room_player_contact_text ?: ""
    }

    override fun initData() {
        val live = hotLive
        if (live != null) {
            showAnchor(live)
            initTabs(live)
            // Uses liveid when present, else id, else an empty string.
            mQLitePresenter?.getLiveInfo(live.liveid ?: live.id ?: "")
            mQLitePresenter?.getLiveChat(live.liveid ?: live.id ?: "")
            // Joined after initTabs, because joinRoom's delayed entry message goes through
            // chatFragment, which initTabs creates.
            joinRoom(live.anchorid)
            checkAttent(live.anchorid)
            if (!TextUtils.isEmpty(live.anchorid)) {
                // Red packets are looked up only for a room that has an anchor id.
                mQLitePresenter?.availablePackage(live.anchorid)
            }
            // When showCoverAd returns true, its timer starts the stream later; otherwise the
            // stream starts now.
            if (!showCoverAd(live)) {
                startPlay(live.pull_url)
            }
        } else {
            // A replay of a match line: no anchor, no room chat.
            v_anchor_pop?.visibility = View.GONE
            magic_indicator?.visibility = View.GONE
            tv_attend?.visibility = View.GONE
            tv_video?.text = if (isPlayBack) "回放" else "直播"
            matchList?.let { setMatchInfo(it) }
            // A replay without a chosen video has no URL, and startPlay then shows the no-address
            // text.
            startPlay(selectVideo?.url)
        }
        val m = matchList
        // Match info is requested on both paths whenever the match has an id; a room without a
        // match may still get one from getLiveInfo's matchid.
        if (m != null && !TextUtils.isEmpty(m.id)) {
            mQLitePresenter?.getMatchInfo(m.id, m.sport_id)
        }
    }

    // ---------------------------------------------------------------- player

    private fun startPlay(url: String?) {
        // Stored before any check, so a later licence success or the end of the cover ad can
        // replay the same URL.
        playUrl = url
        if (TextUtils.isEmpty(url)) {
            showWaiting("暂无播放地址")
            return
        }
        // Without a passed licence check nothing plays: the waiting text shows, the check is
        // requested again, and onLicenseChange resumes playback.
        if (!MyApp.isLicenseCheckSuccess) {
            // The player may only play after its licence check passed. Ask again and wait.
            showWaiting("播放器授权校验中，暂时无法播放")
            MyApp.getsInstance()?.checkTXLicense()
            return
        }
        // Hides the waiting view left over from an earlier wait or from the end of a live.
        v_waiting?.visibility = View.GONE
        mPsimPlayerView?.play(url)
    }

    private fun showWaiting(text: String) {
        v_waiting?.visibility = View.VISIBLE
        v_waiting?.findViewById<TextView>(R.id.tv_waiting)?.text = text
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLicenseChange(event: onTXLicenseChangeEvent?) {
        // Plays only on success, with no cover ad showing and a URL waiting; while the ad runs,
        // its own onFinish plays once it ends. A null event does nothing.
        if (event?.isSuccess == true && !coverAdShowing && !TextUtils.isEmpty(playUrl)) {
            startPlay(playUrl)
        } else if (event?.isSuccess == false) {
            showWaiting("播放器授权失败，暂时无法播放")
        }
    }

    /** Shows the room's cover ad for its duration before the stream; false when there is none. */
    private fun showCoverAd(live: QLiveHotLive): Boolean {
        // No ad, an empty media URL or a duration of zero or less returns false, and the caller
        // plays at once.
        val ad = live.coverad ?: return false
        if (TextUtils.isEmpty(ad.media_url) || ad.duration <= 0) return false
        coverAdShowing = true
        // Stored for the timer's onFinish, which plays it when the ad ends.
        playUrl = live.pull_url
        v_cover_ad?.visibility = View.VISIBLE
        iv_cover?.let { Glide.with(this).load(ad.media_url).into(it) }
        // The duration is in seconds: 5 runs the timer for 5000 ms.
        coverAdTimer = object : CountDownTimer(ad.duration * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 4300 ms left shows 5s and 200 ms shows 1s, so the
                // label counts down from the full duration without reaching 0s.
                tv_cover_ad_time?.text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                coverAdShowing = false
                v_cover_ad?.visibility = View.GONE
                // startPlay still applies the licence check after the ad.
                startPlay(playUrl)
            }
        }.start()
        return true
    }

    private fun onSourceClick(source: QLiveMatchSource?) {
        source ?: return
        // Switching lines requires visitorIsLogin to be true.
        if (MyUserInstance.getInstance()?.visitorIsLogin() != true) return
        val anchorLive = source.hotLive
        // An anchor source opens that anchor's room, an anchor with no live shows the resting
        // text, and the current anchor does nothing.
        if (source.anchor != null) {
            if (anchorLive == null) {
                ToastUtils.showT("当前主播正在休息")
            } else if (!TextUtils.equals(anchorLive.anchorid, hotLive?.anchorid)) {
                // This screen is also subscribed to the event and finishes in onLiveItemClick, so
                // only the new room stays open; the match room's group id is handed on to it.
                EventBus.getDefault().post(LiveItemCliclEvent())
                startActivity(Intent(this, QLiveSuperPlayerActivity::class.java)
                        .putExtra("studio_info", anchorLive).putExtra("gidFromMatchinfo", gidFromMatchinfo))
            }
            return
        }
        val video = source.video ?: return
        // The same switches as the match room's lines decide which lines need VIP.
        val me = MyUserInstance.getInstance()
        // && binds tighter than ||, so a line needs VIP when it is a playback line with
        // isShowPlaybackVideoVip, or a live line whose source is wa, waf or na with that source's
        // switch on. For example, a live line from na with isShowNamiVideoVip set needs VIP.
        val vipLine = "playback" == video.type && me?.isShowPlaybackVideoVip == true || "live" == video.type
                && ("wa" == video.source && me?.isShowWaleVideoVip == true || "waf" == video.source && me?.isShowWaleFreeVideoVip == true
                || "na" == video.source && me?.isShowNamiVideoVip == true)
        // A user without a VIP level, including one with no user info, gets the dialog instead of
        // the line; getLiveInfo marks every video line as VIP only.
        if (vipLine && source.isVipOnly && (me?.userinfo?.vip_levelValue ?: 0) <= 0) {
            val vipDialog = OpenVipDialog.newInstance()
            vipDialog.setFillWidth(false)
            // The dialog's chat button calls freeVipSenderHandle with "vip", and the reply arrives
            // in the freeVipSenderHandle override.
            vipDialog.setOnBtnClick(OpenVipCallback(this, vipDialog) { mQLitePresenter?.freeVipSenderHandle("vip") })
            vipDialog.show(supportFragmentManager)
            return
        }
        // selectVideo changes only when the line is allowed.
        selectVideo = video
        startPlay(video.url)
    }

    // ---------------------------------------------------------------- room info

    private fun showAnchor(live: QLiveHotLive) {
        // The anchor object's fields come first, falling back to the room's own nickname and
        // avatar.
        tvAnchorName?.text = live.anchor?.nick_name ?: live.nick_name ?: ""
        tvHot?.text = live.hot.toString()
        tvNumFans?.text = (live.anchor?.fans_count ?: 0).toString()
        tv_league?.text = live.title ?: ""
        llOnlineNum?.visibility = View.GONE
        ivAnchorAvatar?.let {
            Glide.with(this).applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
                    .load(live.anchor?.avatar ?: live.avatar).into(it)
        }
        // Only "1" counts as followed.
        setAttent("1" == live.anchor?.isattent)
        // An anchor watching their own room gets no follow button.
        if (TextUtils.equals(live.anchorid, MyUserInstance.getInstance()?.userinfo?.id)) {
            tv_attend?.visibility = View.GONE
        }
    }

    private fun setAttent(attent: Boolean) {
        isAttent = attent
        tv_attend?.text = if (attent) "已关注" else "+ 关注"
        tv_attend?.isSelected = attent
    }

    private fun checkAttent(anchorId: String?) {
        // Nothing is requested without an anchor id, or unless visitorIsLogin2 is true, so the
        // button keeps the state taken from the room data.
        if (TextUtils.isEmpty(anchorId) || MyUserInstance.getInstance()?.visitorIsLogin2() != true) return
        HttpUtils.getInstance().checkAttent(anchorId, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                if (isFinishing || isDestroyed) return
                val json = HttpUtils.getInstance().check(response) ?: return
                if ("0" == json.getString("status")) {
                    // Only status "0" updates the state; "1" in data.isattent means followed.
                    setAttent("1" == json.getJSONObject("data")?.getString("isattent"))
                }
            }
        })
    }

    private fun initButtons() {
        val instance = MyUserInstance.getInstance()
        val config = instance?.userConfig?.config
        // Each side button shows only when its switch is on, with its icon and text taken from the
        // user config.
        if (instance?.isShowRoomRightBtn == true) {
            ll_get_gift?.visibility = View.VISIBLE
            iv_right_button_icon?.let { Glide.with(this).load(config?.room_right_button_icon).into(it) }
            tv_right_btn_text?.text = config?.room_right_button_text
        } else ll_get_gift?.visibility = View.GONE
        if (instance?.isShowRoomLeftBtn == true) {
            ll_down_apk?.visibility = View.VISIBLE
            vDownloadApk?.visibility = View.VISIBLE
            iv_left_button_icon?.let { Glide.with(this).load(config?.room_left_button_icon).into(it) }
            tv_left_btn_text?.text = config?.room_left_button_text
        } else {
            ll_down_apk?.visibility = View.GONE
            vDownloadApk?.visibility = View.GONE
        }
        val notice = config?.room_notice
        // An empty notice, or one that is only <br>, hides the bar; any other text is rendered as
        // HTML.
        if (TextUtils.isEmpty(notice) || TextUtils.equals(notice, "<br>")) {
            linAnnouncement?.visibility = View.GONE
        } else {
            linAnnouncement?.visibility = View.VISIBLE
            tvAnnouncement?.text = HtmlCompat.fromHtml(notice ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    private fun initTabs(live: QLiveHotLive) {
        // The chat tab always comes first; the room history and black list are handed to it before
        // the pager exists.
        chatFragment = QLiveChatFragment.newInstance(live, FROM_TYPE)
        live.history_message?.let { chatFragment?.setHistoryMessage(it) }
        live.black_list?.let {
            blackList = it
            chatFragment?.setBlackList(it)
        }
        mFragments.add(chatFragment!!)
        mTitles.add("聊天")
        val me = MyUserInstance.getInstance()?.userinfo
        // The anchor gets both extra tabs, a room admin (is_anchor_admin "1") gets only the mute
        // tab, and anyone else gets only chat, so the screen has one, two or three tabs.
        val isAnchor = TextUtils.equals(live.anchorid, me?.id)
        if (isAnchor) {
            mFragments.add(QLiveRoomManagerFragment())
            mTitles.add("房管")
        }
        if (isAnchor || "1" == me?.is_anchor_admin) {
            val noTalk = QLiveRoomNoTalkFragment()
            // The mute tab reads the anchor id from its arguments.
            noTalk.arguments = android.os.Bundle().apply { putString("anchorid", live.anchorid) }
            mFragments.add(noTalk)
            mTitles.add("禁言")
        }
        myViewPager?.adapter = QLivePalyTabFragmentPagerAdapter(supportFragmentManager, mFragments)
        // Every tab stays alive, since the limit equals the tab count.
        myViewPager?.offscreenPageLimit = mFragments.size
        LineTabs.bind(this, magic_indicator, myViewPager, mTitles, 20.0, true)
    }

    override fun getLiveInfo(response: QLiveBaseResponse<QLiveLiveInfo>?) {
        if (isFinishing || isDestroyed) return
        // A refused answer is treated as an ended live: the waiting text shows, and getOnline may
        // add the anchor's last online time.
        if (response?.isSuccess != true) {
            showWaiting("直播已结束")
            hotLive?.anchorid?.let { mQLitePresenter?.getOnline(it) }
            return
        }
        val info = response.data ?: return
        // The returned room replaces hotLive and the anchor card. The stream restarts only for a
        // new, non-empty URL and never while the cover ad runs.
        info.live?.let {
            hotLive = it
            showAnchor(it)
            chatFragment?.setHotLive(it)
            if (!coverAdShowing && !TextUtils.isEmpty(it.pull_url) && it.pull_url != playUrl) {
                startPlay(it.pull_url)
            }
        }
        // The history in this answer is handed to the chat tab again, and the tab is told to
        // update.
        info.history_message?.let {
            chatFragment?.setHistoryMessage(it)
            chatFragment?.update()
        }
        // The list is rebuilt from scratch: other anchors first, skipping this room's anchor, then
        // every video line, each marked VIP only.
        videoSources.clear()
        info.anchors?.forEach { anchor ->
            if (!TextUtils.equals(anchor.id, hotLive?.anchorid)) {
                val source = QLiveMatchSource()
                source.anchor = anchor
                source.hotLive = anchor.live
                videoSources.add(source)
            }
        }
        info.videos?.forEach { video ->
            val source = QLiveMatchSource()
            source.video = video
            source.isVipOnly = true
            source.isPlayback = "playback" == video.type
            videoSources.add(source)
        }
        videoSourceAdapter?.submitList(videoSources)
        // The more-lines button hides when there is nothing to switch to.
        tv_more_video?.visibility = if (videoSources.isEmpty()) View.GONE else View.VISIBLE
        val matchId = info.matchid
        // Only a room without a match yet requests one. A matchid of "0" means none, and a missing
        // or non-numeric sportid falls back to 1.
        if (matchList == null && !TextUtils.isEmpty(matchId) && "0" != matchId) {
            mQLitePresenter?.getMatchInfo(matchId, info.sportid?.toIntOrNull() ?: 1)
        }
        // The weather bar follows whether the room info carries environment data.
        v_menu?.visibility = if (info.environment != null) View.VISIBLE else View.GONE
        tv_weather?.text = info.environment?.envStr ?: ""
    }

    override fun getOnline(response: PSimOnline?) {
        val last = response?.last_online
        // The waiting text changes only when a last online time came back.
        if (!TextUtils.isEmpty(last)) showWaiting("直播已结束\n主播最后在线：$last")
    }

    override fun setLiveChat(response: QLiveLiveChatResponse?) {
        // Stored only; onOpenChatEvent reads it for agent chats.
        liveChatResponse = response
    }

    /**
     * Called with the presenter's answer and directly by initData on the replay path; each call
     * redraws the whole header.
     */
    override fun setMatchInfo(response: QLiveMatchList?) {
        if (isFinishing || isDestroyed || response == null) return
        matchList = response
        v_countdown?.visibility = View.VISIBLE
        val sport = response.sport_id
        // Sport 2 gets the basketball background; every other sport gets the football one.
        iv_top?.setBackgroundResource(if (sport == 2) R.mipmap.match_info_bg_basketball else R.mipmap.match_info_bg_football)
        // League names fall back to the long name, then to the text already shown.
        tv_league?.text = response.matchevent?.short_name_zh ?: response.matchevent?.name_zh ?: tv_league?.text
        hometeam_tv?.text = response.hometeam?.short_name_zh ?: response.hometeam?.name_zh ?: ""
        awayteam_tv?.text = response.awayteam?.short_name_zh ?: response.awayteam?.name_zh ?: ""
        val options = RequestOptions().placeholder(R.mipmap.zhanwei)
        hometeam_iv?.let { Glide.with(this).applyDefaultRequestOptions(options).load(response.hometeam?.logo).into(it) }
        awayteam_iv?.let { Glide.with(this).applyDefaultRequestOptions(options).load(response.awayteam?.logo).into(it) }
        start_time_tv?.text = DateUtil.allTimeToString(DateUtil.javaTimeStamp2phpTimeStamp(response.time)) + " 开赛"
        // Only "1" in attented counts as followed.
        isMatchAttent = "1" == response.attented
        attend_iv?.setImageResource(if (isMatchAttent) R.drawable.ic_star_yellow else R.mipmap.ic_star_white)
        // Status "1" means not started and counts down to the start. response.time is in seconds,
        // so a start 600 s away gives 600,000 ms. Live and finished matches show zeros.
        when {
            "1" == response.status -> {
                tv_status?.text = "未开赛"
                startMatchCountdown(response.time * 1000 - System.currentTimeMillis())
            }
            MatchUtils.isLiving(response.status, sport) -> {
                tv_status?.text = "比赛中"
                setCountdown(0)
            }
            else -> {
                tv_status?.text = "已完场"
                setCountdown(0)
            }
        }
        if (response.environment != null) {
            v_menu?.visibility = View.VISIBLE
            tv_weather?.text = response.environment.envStr
        }
    }

    private fun startMatchCountdown(offset: Long) {
        // Any running countdown is cancelled first, so repeated match answers never run two
        // timers.
        matchTimer?.cancel()
        // A start time already past shows zeros without starting a timer.
        if (offset <= 0) {
            setCountdown(0)
            return
        }
        matchTimer = object : CountDownTimer(offset, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                setCountdown(millisUntilFinished)
            }

            override fun onFinish() {
                setCountdown(0)
                // At zero the match is requested again so its status can move on. If it still
                // reads not started, the offset is then not positive and no new timer starts.
                matchList?.let { mQLitePresenter?.getMatchInfo(it.id, it.sport_id) }
            }
        }.start()
    }

    private fun setCountdown(ms: Long) {
        // Splits whole seconds into days, hours, minutes and seconds: 93,784,000 ms is 93,784 s,
        // shown as 01, 02, 03, 04. %02d pads to two digits but does not cut, so 120 days shows
        // 120.
        val seconds = ms / 1000
        tv_d_v?.text = String.format("%02d", seconds / 86400)
        tv_h_v?.text = String.format("%02d", seconds % 86400 / 3600)
        tv_m_v?.text = String.format("%02d", seconds % 3600 / 60)
        tv_s_v?.text = String.format("%02d", seconds % 60)
    }

    override fun attentMatch(response: QLiveBaseResponse<*>?) {
        if (response?.isSuccess != true) return
        // The request asked for the opposite of the state at tap time, so success flips both the
        // local state and the stored flag.
        isMatchAttent = !isMatchAttent
        matchList?.attented = if (isMatchAttent) "1" else "0"
        attend_iv?.setImageResource(if (isMatchAttent) R.drawable.ic_star_yellow else R.mipmap.ic_star_white)
    }

    override fun attentGroupAnchor(response: QLiveBaseResponse<AnchorGroupData>?, objType: String?) {
        if (isFinishing) return
        if (response?.isSuccess != true) {
            if (!TextUtils.isEmpty(response?.msg)) ToastUtils.showT(response?.msg)
            return
        }
        // Only a successful follow reaches this point; the card, the fan count and a chat message
        // all reflect it.
        setAttent(true)
        ToastUtils.showT("关注成功")
        response.data?.fans_count?.let { tvNumFans?.text = it }
        chatFragment?.sendMsg("关注了主播")
        val group = response.data?.bound_group
        if (group != null) {
            if (!TextUtils.isEmpty(group.group_id)) {
                // Following also joins the anchor's bound IM group when there is one, and loads
                // the chat group's black list, which getBlackListsByUser merges.
                V2TIMManager.getInstance().joinGroup(group.group_id, "attent anchor", JoinGroupCallback())
            }
            if (!TextUtils.isEmpty(group.chat_group_id)) {
                mQLitePresenter?.getBlackListsByUser(group.chat_group_id)
            }
        }
    }

    override fun getBlackListsByUser(response: QLiveBaseResponse<String>?) {
        val data = response?.data ?: return
        try {
            // data is a JSON array of user ids. Ids already known are skipped, and on a parse
            // error the error is printed and the list is left as it was.
            val ids = JSON.parseArray(data, String::class.java) ?: return
            for (id in ids) if (!blackList.contains(id)) blackList.add(id)
            chatFragment?.setBlackList(blackList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun adSenderHandle(obj: String?, response: QLiveBaseResponse<AdSenderHandleData>?) {
        if (isFinishing || response?.isSuccess != true) return
        val data = response.data
        // Type "1" with an attendant id opens a one-to-one chat with the attendant; anything else
        // opens the cover ad's redirect link in the browser when there is one.
        if (data != null && "1" == data.type && !TextUtils.isEmpty(data.attendant_id)) {
            openC2CChat(data.attendant_id, null)
        } else {
            val link = hotLive?.coverad?.redirect_url
            if (!TextUtils.isEmpty(link)) PQUtils.jumpBrowser(this, link)
        }
    }

    override fun freeVipSenderHandle(obj: String?, response: QLiveBaseResponse<AdSenderHandleData>?) {
        // Only a successful reply of type "1" opens a chat, and openC2CChat itself ignores an
        // empty attendant id.
        if (response?.isSuccess == true && "1" == response.data?.type) openC2CChat(response.data?.attendant_id, null)
    }

    override fun getQuizBalance(response: QLiveBaseResponse<QLiveQuizBean>?) {
        val bean = response?.data ?: return
        // A missing, non-numeric or zero amount shows nothing.
        val amount = bean.sum_amount?.toDoubleOrNull() ?: 0.0
        if (amount <= 0) return
        val quiz = bean.quiz
        val vote = bean.user_votes?.firstOrNull()?.vote_item
        val dialog = QLiveQuizResultDialog()
        dialog.setWin_money(bean.sum_amount)
        // The title is the away team when the user's first vote is "away", otherwise the home
        // team.
        dialog.setWin_title(if ("away" == vote) quiz?.away_name_zh else quiz?.home_name_zh)
        dialog.show(supportFragmentManager, "quizResult")
    }

    override fun availablePackage(response: QLiveBaseResponse<ArrayList<QLiveRedPacketMsg>>?) {
        // Hidden first, so a failed reply or one with no packets leaves it hidden.
        drawRedPacket?.visibility = View.GONE
        val list = response?.data
        if (!list.isNullOrEmpty()) {
            // The packet tapped on home's list stays, if it is one of this room's.
            val tapped = RedPacketManager.getInstance().redPacketMsg
            // Keeps the tapped packet when its id is in this list, otherwise takes the last one.
            // The packet shows only while isExpire is false.
            RedPacketManager.getInstance().setRedPacketMsg(list.firstOrNull { it.id == tapped?.id } ?: list[list.size - 1])
            if (!RedPacketManager.getInstance().isExpire) {
                drawRedPacket?.visibility = View.VISIBLE
            }
        }
    }

    override fun sendSuccess(uuid: String?) {
        // The reply carries the coin balance left after the gift.
        MyUserInstance.getInstance()?.userinfo?.gold = uuid
        giftPanel?.findViewById<TextView>(R.id.tv_gift_balance)?.text = "金币：${uuid ?: "0"}"
        ToastUtils.showT("赠送成功")
    }

    override fun showMessage(message: String?) {
        if (!TextUtils.isEmpty(message)) ToastUtils.showT(message)
    }

    override fun onQLiveErrorCathed(e: Throwable?) {
        dismissQLiveLoading()
    }

    // ---------------------------------------------------------------- red packet and gifts

    private fun initRedPacket() {
        // Without the player root there is no floating packet: drawRedPacket stays null and the
        // red packet replies change nothing.
        val rootView = findViewById<FrameLayout>(R.id.fl_player_root) ?: return
        val view = QLiveDragImageView(this)
        view.setImageResource(R.mipmap.ic_redpacket_float)
        // 45 by 60 dp, placed 10 dp from the end and 120 dp above the bottom of the player root.
        val params = FrameLayout.LayoutParams(SizeUtils.dp2px(45f), SizeUtils.dp2px(60f))
        params.bottomMargin = SizeUtils.dp2px(120f)
        params.rightMargin = SizeUtils.dp2px(10f)
        params.gravity = Gravity.BOTTOM or Gravity.END
        rootView.addView(view, params)
        view.setOnCustomDragListener {}
        view.setOnClickListener {
            // A press that ended a drag is not taken as a tap.
            if (view.isDrag) return@setOnClickListener
            // Opening the packet requires visitorIsLogin to be true.
            if (MyUserInstance.getInstance()?.visitorIsLogin() != true) return@setOnClickListener
            try {
                QLiveRedpacketOpenDialog(this).show(supportFragmentManager)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Stays hidden until availablePackage finds a packet that has not expired.
        view.visibility = View.GONE
        drawRedPacket = view
    }

    private fun initGiftPanel() {
        // Without the panel in the layout, giftPanel stays null and showGiftList does nothing.
        val panel = findViewById<View>(R.id.v_gift_panel) ?: return
        giftPanel = panel
        panel.visibility = View.GONE
        panel.findViewById<View>(R.id.v_gift_close)?.setOnClickListener { panel.visibility = View.GONE }
        panel.findViewById<View>(R.id.tv_gift_tab)?.setOnClickListener { showGiftTab(false) }
        panel.findViewById<View>(R.id.tv_bag_tab)?.setOnClickListener { showGiftTab(true) }
        val countList = panel.findViewById<RecyclerView>(R.id.rv_gift_count) ?: return
        val countView = panel.findViewById<TextView>(R.id.tv_gift_count) ?: return
        countList.layoutManager = LinearLayoutManager(this)
        val countAdapter = QLiveChatGiftCountAdapter(this)
        // Picking a count stores it, shows it and closes the list; a null item falls back to "1".
        countAdapter.setOnItemClickListener(object : QLiveOnItemClickListener<String> {
            override fun onItemClick(gift: String?, position: Int) {
                giftCount = gift ?: "1"
                countView.text = giftCount
                countList.visibility = View.GONE
            }
        })
        countList.adapter = countAdapter
        countList.visibility = View.GONE
        countView.text = giftCount
        countView.setOnClickListener {
            countList.visibility = if (countList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        panel.findViewById<View>(R.id.tv_send_gift)?.setOnClickListener { sendGift() }
    }

    private fun showGiftTab(bag: Boolean) {
        // Both fragments are created once, on the first switch, and added to the same container in
        // this transaction; later switches only hide one and show the other.
        val transaction = supportFragmentManager.beginTransaction()
        if (giftFragment == null) {
            giftFragment = QLiveChatGiftFragment().also { f ->
                f.setActionListener(object : QLiveChatGiftFragment.ActionListener {
                    override fun onItemChecked(bean: QLiveChatGiftBean?) {
                        selectedGift = bean
                    }
                })
                transaction.add(R.id.fl_gift, f)
            }
        }
        if (bagFragment == null) {
            bagFragment = QLiveChatUserBagGiftFragment().also { f ->
                f.setActionListener(object : QLiveChatUserBagGiftFragment.ActionListener {
                    override fun onItemChecked(bean: QLiveChatGiftBean?) {
                        selectedGift = bean
                    }
                })
                transaction.add(R.id.fl_gift, f)
            }
        }
        if (bag) {
            transaction.hide(giftFragment!!).show(bagFragment!!)
        } else {
            transaction.hide(bagFragment!!).show(giftFragment!!)
        }
        // commitAllowingStateLoss lets a switch go through even after the state has been saved, at
        // the cost of that change not being restored.
        transaction.commitAllowingStateLoss()
        giftPanel?.findViewById<View>(R.id.tv_gift_tab)?.isSelected = !bag
        giftPanel?.findViewById<View>(R.id.tv_bag_tab)?.isSelected = bag
        selectedGift = null
    }

    /** Opens the gift panel (shop gifts first); the room chat's gift button calls this. */
    fun showGiftList() {
        val panel = giftPanel ?: return
        if (isFinishing) return
        panel.visibility = View.VISIBLE
        // The balance shown is the one stored on the user, which sendSuccess updates.
        panel.findViewById<TextView>(R.id.tv_gift_balance)?.text = "金币：${MyUserInstance.getInstance()?.userinfo?.gold ?: "0"}"
        // Opening always starts on the gift tab, which also clears the pick.
        showGiftTab(false)
    }

    private fun sendGift() {
        val gift = selectedGift
        if (gift == null) {
            ToastUtils.showT("请选择礼物")
            return
        }
        // Gifts need a room; on the replay path nothing is sent.
        val live = hotLive ?: return
        if (MyUserInstance.getInstance()?.visitorIsLogin() != true) return
        showQLivePrgDlg()
        // A gift without a bag value sends "0".
        mQLitePresenter?.sendGift(giftCount, live.anchorid, live.liveid, gift.id.toString(), gift.bag ?: "0")
    }

    // ---------------------------------------------------------------- IM room

    private fun joinRoom(anchorId: String?) {
        // Without an anchor id there is no room group to join.
        if (TextUtils.isEmpty(anchorId)) return
        gid = "LIVEROOM_$anchorId"
        V2TIMManager.getInstance().joinGroup(gid, "some reason", JoinGroupCallback())
        simpleMsgListener = object : V2TIMSimpleMsgListener() {
            override fun onRecvGroupCustomMessage(msgID: String?, groupID: String?, sender: V2TIMGroupMemberInfo?, customData: ByteArray?) {
                if (isFinishing || isDestroyed || customData == null) return
                // The listener receives custom messages from every joined group, so messages from
                // other groups are dropped here.
                if (!TextUtils.equals(groupID, gid)) return
                // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
                dealRoomMessage(String(customData))
            }
        }
        // Removed again in onDestroy.
        V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener)
        if (MyUserInstance.getInstance()?.visitorIsLogin2() == true) {
            // Tells the room that this user came in, once the join has gone through.
            myViewPager?.postDelayed({
                if (!isFinishing) {
                    chatFragment?.setHotLive(hotLive)
                    chatFragment?.sendMsg("进入直播间")
                }
            }, 1000)
        }
    }

    private fun dealRoomMessage(result: String) {
        // The text is parsed twice: by fastjson for the action and raw fields, and by Gson into
        // QLiveMessage. Text that is not JSON is dropped; if Gson fails, message is null and the
        // branches that need it return.
        val json = try {
            JSON.parseObject(result)
        } catch (e: Exception) {
            null
        } ?: return
        val action = json.getString(QLiveImAction.ACTION)
        val message: QLiveMessage? = try {
            Gson().fromJson(result, QLiveMessage::class.java)
        } catch (e: Exception) {
            null
        }
        when (action) {
            QLiveImAction.ROOM_MESSAGE -> {
                val chat = message?.data?.chat ?: return
                // The entry text that joinRoom sends is not added to the chat list.
                if (TextUtils.equals(chat.message, "进入直播间")) return
                // Chat lines that carry an ad show only when room_polling_ad_show_enable is "1".
                if (chat.hasAd() && "1" != MyUserInstance.getInstance()?.userConfig?.config?.room_polling_ad_show_enable) return
                chatFragment?.setCaht(message)
            }
            // Entries go to the banner queue, not to the chat list.
            QLiveImAction.Enter_Room_Message -> message?.data?.let { messageDataList?.add(it) }
            QLiveImAction.BAN_USER -> {
                val data = message?.data ?: return
                val userId = data.ban?.user?.id
                if (!TextUtils.isEmpty(userId)) {
                    // A banned user joins the black list, their lines are removed from the chat,
                    // and the ban notice is queued like an entry.
                    if (!blackList.contains(userId!!)) blackList.add(userId)
                    chatFragment?.setBlackList(blackList)
                    chatFragment?.delBanUserMessage(userId)
                }
                messageDataList?.add(data)
            }
            QLiveImAction.CLEAR_CHAT_LIST -> chatFragment?.clearChat()
            QLiveImAction.ROOM_NOTIFICATION -> {
                val notify = message?.data?.notify ?: return
                // Only notices about the current user count: being made or removed as room manager
                // sets the chat tab's is_manager.
                if (TextUtils.equals(notify.user?.id?.toString(), MyUserInstance.getInstance()?.userinfo?.id)) {
                    when (notify.type) {
                        "RoomNotifyTypeSetManager" -> chatFragment?.is_manager = true
                        "RoomNotifyTypeCancelManager" -> chatFragment?.is_manager = false
                    }
                }
            }
            QLiveImAction.QUIZ_BALANCE_FINISHED -> {
                // The quiz id is read from the Data object of the raw JSON, and the result is
                // requested only when visitorIsLogin2 is true.
                val quizId = json.getJSONObject("Data")?.getString("quiz_id")
                if (!TextUtils.isEmpty(quizId) && MyUserInstance.getInstance()?.visitorIsLogin2() == true) {
                    mQLitePresenter?.getQuizBalance(quizId)
                }
            }
            QLiveImAction.LIVE_FINISHED -> {
                mPsimPlayerView?.release()
                showWaiting("直播已结束")
            }
            QLiveImAction.SEND_PACKAGE, QLiveImAction.ALL_LUCKY_MONEY_FINISHED -> {
                // A new packet, or the end of all packets, reloads the floating packet for this
                // anchor.
                hotLive?.anchorid?.let { if (it.isNotEmpty()) mQLitePresenter?.availablePackage(it) }
            }
        }
    }

    // ---------------------------------------------------------------- chat with users

    /** A user tapped in this room's chat (or its ad title): open the one-to-one chat. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenChatEvent(event: OpenChatEvent?) {
        // Events from chats on other screens carry another fromType and are ignored.
        if (event == null || !TextUtils.equals(FROM_TYPE, event.fromType) || isFinishing) return
        if (event.isAgentChat) {
            // Agent chats open with the operator user from the room chat answer; without that
            // answer nothing opens.
            val user = liveChatResponse?.data?.oper?.user ?: return
            openC2CChat(user.id, user.nick_name)
            return
        }
        val chatInfo = event.chatInfo ?: return
        startActivity(Intent(this, QLiveChatActivity::class.java).putExtra("chatInfo", chatInfo))
    }

    private fun openC2CChat(userId: String?, name: String?) {
        if (TextUtils.isEmpty(userId)) return
        // Looks up the user first to get their nickname and VIP level for the chat header.
        HttpUtils.getInstance().getUserBasicInfo(userId, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                if (isFinishing || isDestroyed) return
                val json = HttpUtils.getInstance().check(response) ?: return
                // A refused lookup still opens the chat, using the passed name and VIP level 0; a
                // successful lookup with no data object opens nothing.
                val user: QLiveUserRegist? = if ("0" == json.getString("status")) {
                    JSON.parseObject(json.getJSONObject("data")?.toString() ?: return, QLiveUserRegist::class.java)
                } else null
                val info = ChatInfo()
                info.setType(V2TIMConversation.V2TIM_C2C)
                info.setId(userId)
                info.setChatName(user?.nick_name ?: name)
                info.setVip_level(user?.vip_levelValue ?: 0)
                // Whether the chat shows video VIP follows the isShowVideoVip switch.
                info.setShowVideoVip(MyUserInstance.getInstance()?.isShowVideoVip == true)
                startActivity(Intent(this@QLiveSuperPlayerActivity, QLiveChatActivity::class.java).putExtra("chatInfo", info))
            }
        })
    }

    /** Another room is being opened: this one closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveItemClick(event: LiveItemCliclEvent?) {
        // Reached when this screen or another one posts LiveItemCliclEvent to open a room.
        finish()
    }

    // ---------------------------------------------------------------- clicks

    @OnClick(R.id.tv_more_video, R.id.tv_attend, R.id.root, R.id.ll_down_apk, R.id.ll_get_gift, R.id.tv_video, R.id.iv_fav,
            R.id.iv_share, R.id.iv_small_cast, R.id.tv_go_ad, R.id.iv_share_info, R.id.v_back)
    fun onClick(view: View) {
        if (isFastClick()) return
        val config = MyUserInstance.getInstance()?.userConfig?.config
        when (view.id) {
            R.id.v_back -> onBackPressed()
            R.id.root -> title_bar?.visibility = if (title_bar?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            R.id.tv_more_video -> v_anchor?.visibility = if (v_anchor?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            R.id.tv_video -> {
                // Back to the room's own stream after watching another line.
                selectVideo = null
                // The room's own URL comes first; on the replay path the last URL is played again.
                // While the cover ad runs, its timer does the playing.
                val url = hotLive?.pull_url ?: playUrl
                if (!coverAdShowing) startPlay(url)
            }
            R.id.tv_attend -> {
                val anchorId = hotLive?.anchorid ?: return
                if (MyUserInstance.getInstance()?.visitorIsLogin() != true) return
                // Unfollow goes straight through HttpUtils with "0"; follow goes through the
                // presenter and is answered in attentGroupAnchor.
                if (isAttent) {
                    HttpUtils.getInstance().attentAnchor(anchorId, "0", object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            if (isFinishing) return
                            val json = HttpUtils.getInstance().check(response)
                            if ("0" == json?.getString("status")) {
                                setAttent(false)
                                // The unfollow answer carries the new fan count.
                                json.getJSONObject("data")?.getString("fans_count")?.let { tvNumFans?.text = it }
                            } else {
                                ToastUtils.showT(json?.getString("msg") ?: "操作失败")
                            }
                        }
                    })
                } else {
                    mQLitePresenter?.attentGroupAnchor(anchorId, "1", "1")
                }
            }
            R.id.iv_fav -> {
                val m = matchList ?: return
                if (MyUserInstance.getInstance()?.visitorIsLogin() != true) return
                // Requests the opposite of the current state; attentMatch flips the state once the
                // server accepts.
                mQLitePresenter?.attentMatch(m.id, m.sport_id, if (isMatchAttent) "0" else "1")
            }
            // Both side links are built from the configured link and the stored flavour.
            R.id.ll_down_apk -> PQUtils.jumpBrowser(this, MatchUtils.getChannelUrl(config?.room_left_button_link ?: "",
                    SPUtils.getInstance().getString("flavor_qlite")))
            R.id.ll_get_gift -> PQUtils.jumpBrowser(this, MatchUtils.getChannelUrl(config?.room_right_button_link ?: "",
                    SPUtils.getInstance().getString("flavor_qlite")))
            R.id.iv_share, R.id.iv_share_info -> {
                val builder = QLiveShareDialog.Builder(this)
                builder.create().show()
                // The share link is the configured base plus the anchor id; a replay shares the
                // base alone.
                builder.setShare_url((config?.share_live_url ?: "") + (hotLive?.anchorid ?: ""))
                builder.showBottom2(hotLive != null)
                builder.setTitle(getString(R.string.live_recommend))
                builder.setContent(hotLive?.title ?: tv_league?.text?.toString() ?: "")
                builder.showWechatAndQQ(true)
                builder.setType("1")
                builder.setId(hotLive?.anchorid)
            }
            R.id.iv_small_cast -> {
                // Casting requires the isShowCast switch and a URL to hand to the cast screen.
                if (MyUserInstance.getInstance()?.isShowCast != true) {
                    ToastUtils.showT("暂不支持投屏")
                } else if (TextUtils.isEmpty(playUrl)) {
                    ToastUtils.showT("暂无播放地址")
                } else {
                    startActivity(Intent(this, BrowserScreenActivity::class.java).putExtra("url", playUrl))
                }
            }
            R.id.tv_go_ad -> {
                val ad = hotLive?.coverad ?: return
                if (MyUserInstance.getInstance()?.visitorIsLogin() != true) return
                // The ad id goes to the presenter; adSenderHandle then chooses between a chat and
                // the ad's link.
                mQLitePresenter?.adSenderHandle(ad.id)
            }
        }
    }

    override fun onBackPressed() {
        // Back closes an open gift panel first, and leaves the room only when the panel is hidden.
        if (giftPanel?.visibility == View.VISIBLE) {
            giftPanel?.visibility = View.GONE
            return
        }
        super.onBackPressed()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Keeps the stream running in a small window while the user leaves the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mPsimPlayerView?.playState == SuperPlayerView.STATE_PLAYING) {
            try {
                // Any error while entering the mode is printed and ignored.
                enterPictureInPictureMode(PipParamsFactory.newPipParamsBuilder().build())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // In picture-in-picture the stream and the watch count keep going; before Android N there
        // is no such mode, so pausing always stops them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInPictureInPictureMode) {
            mPsimPlayerView?.onPause()
            watchHandler.removeCallbacks(watchTicker)
        }
    }

    override fun onResume() {
        super.onResume()
        mPsimPlayerView?.onResume()
        // Nothing is counted when the screen was started with isPlayBack.
        if (!isPlayBack) {
            // Removing first keeps a single pending tick even after several resumes; the first
            // minute is counted a full 60 s after resuming.
            watchHandler.removeCallbacks(watchTicker)
            watchHandler.postDelayed(watchTicker, 60_000)
        }
    }

    override fun onDestroy() {
        matchTimer?.cancel()
        coverAdTimer?.cancel()
        watchHandler.removeCallbacks(watchTicker)
        mPsimPlayerView?.release()
        simpleMsgListener?.let { V2TIMManager.getInstance().removeSimpleMsgListener(it) }
        // The match room keeps its own membership of the same room group.
        if (!TextUtils.isEmpty(gid) && gid != gidFromMatchinfo) {
            // With a null callback, the result of leaving the group is not waited for.
            V2TIMManager.getInstance().quitGroup(gid, null)
        }
        // Pending follow checks, unfollows and user lookups made through HttpUtils are cancelled
        // by tag.
        HttpUtils.getInstance().cancelByTag("checkAttent")
        HttpUtils.getInstance().cancelByTag("attentAnchor")
        HttpUtils.getInstance().cancelByTag("getUserBasicInfo")
        // Clears the queue's change listener before the screen goes away.
        messageDataList?.setChangeListener(null)
        super.onDestroy()
    }

    companion object {
        /** fromType of this room's chat; OpenChatEvents with it belong to this screen. */
        private const val FROM_TYPE = "2"
    }
}
