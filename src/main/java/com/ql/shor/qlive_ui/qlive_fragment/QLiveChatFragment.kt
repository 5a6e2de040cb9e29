/*
 * Shows a live room's chat as a reversed RecyclerView of QLiveMessage items, along with an input
 * bar whose buttons open the text dialog, the gift list, the red-packet dialog and the gift-effect
 * toggle. History enters through setHistoryMessage followed by update, while live messages are
 * filtered and inserted at index 0 by setCaht. Outgoing text goes through sendMsg, which packs the
 * user's profile into JSON and sends it to the anchor's IM group. Only after the SDK reports
 * success does sendMsg parse the message back into setCaht. A separate banner (rl_toast) shows the
 * head of the host activity's messageDataList one entry at a time: list-change callbacks start it,
 * and the `run` Runnable hides it and removes the shown entry. Red-packet requests go through the
 * presenter, whose result returns in sendPackage.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.ql.lib.event.LiveItemCliclEvent
import com.ql.lib.event.QLiveImLoginEvent
import com.ql.lib.model.QLiveHotLive
import com.ql.lib.model.QLiveMessage
import com.ql.lib.model.QLiveMessageData
import com.ql.lib.model.QLiveUserRegist
import com.ql.lib.utils.PQUtils
import com.ql.shor.R
import com.ql.shor.common.MyApp
import com.ql.shor.common.QLiveMvpLazyFragment
import com.ql.shor.qlive_contract.QLiveSuperPlayerContrat
import com.ql.shor.qlive_dialog.QLiveBindPhoneDialog
import com.ql.shor.qlive_dialog.QLiveChatDialog
import com.ql.shor.qlive_dialog.QLiveCommonDialog
import com.ql.shor.qlive_dialog.QLiveRedpacketDialog
import com.ql.shor.qlive_livedata.QLiveChatLiveData
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveSendRedpResult
import com.ql.shor.qlive_presenter.QLiveSuperPlayerPresenter
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity
import com.ql.shor.qlive_ui.qlive_activity.QLiveTaskCenterActivity
import com.ql.shor.qlive_ui.qlive_adapter.QLiveChatListAdapter
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.ImUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.ql.shor.qlive_widget.ArraryListListener.ArrayListChangeListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import org.greenrobot.eventbus.EventBus

/**
 * Implements the presenter's view contract, so presenter results arrive in sendPackage and
 * onQLiveErrorCathed, and handles every input-bar click itself in onClick.
 */
class QLiveChatFragment : QLiveMvpLazyFragment<QLiveSuperPlayerPresenter>(), View.OnClickListener, QLiveSuperPlayerContrat.View {

    @BindView(R.id.chat_et)
    @JvmField
    var chatEt: TextView? = null //弹出评论输入框

    @BindView(R.id.chat_gitf_iv)
    @JvmField
    var chatGitfIv: ImageView? = null //跳转礼物列表

    /**
     * List backing the adapter, changed in place before each notify call; index 0 is the newest
     * message, and after initRecyclerView or update the last element is a blank QLiveMessage. It
     * stays null until initRecyclerView runs.
     */
    private var chatList: ArrayList<QLiveMessage>? = null

    @BindView(R.id.chatListView)
    @JvmField
    var chatListView: RecyclerView? = null

    /**
     * True while an entry from the activity's messageDataList is on the banner; the add and change
     * callbacks only start a banner when it is false, and onRemoveChange resets it once the list
     * is empty.
     */
    private var isChange = false
    /**
     * Copied from MyUserInstance in initView and refreshed at the start of setCaht and
     * setHistoryMessage; decides whether platform-admin messages are kept.
     */
    private var isShowAdminMsg = false
    /**
     * Refreshed alongside isShowAdminMsg; decides whether messages for which hasAd() is true are
     * kept.
     */
    private var isShowAdHistoryMsg = false
    /**
     * Becomes true in checkIsManager for a logged-in user whose is_anchor_admin is "1"; nothing in
     * this class sets it back to false.
     */
    var is_manager = false

    @BindView(R.id.iv_disable_effect)
    @JvmField
    var ivDisableEffect: ImageView? = null

    @BindView(R.id.iv_expression_switch)
    @JvmField
    var ivExpressionSwitch: ImageView? = null

    @BindView(R.id.iv_redpacket)
    @JvmField
    var ivRedpacket: ImageView? = null //发红包

    /**
     * Shown when the first fully visible position is past 1; clicking it scrolls back to index 0
     * and hides it.
     */
    @BindView(R.id.iv_new_notify)
    @JvmField
    var iv_new_notify: View? = null //返回值第一条

    private var mQLiveChatListAdapter: QLiveChatListAdapter? = null
    private var mQLiveHotLive: QLiveHotLive? = null

    /**
     * Entry currently on the banner; `run` removes exactly this object from the activity's
     * messageDataList.
     */
    private var messageData: QLiveMessageData? = null
    /**
     * Input dialog from the latest onSend; any earlier one is dismissed before a new one is built,
     * and onPause and onDestroy close it.
     */
    var newVideoInputDialogFragment6: QLiveChatDialog? = null
    var pSimUserRegist: QLiveUserRegist? = null
    /**
     * Built on the first red-packet click and reused for later clicks, keeping the send listener
     * attached at creation.
     */
    private var redpacketDialog: QLiveRedpacketDialog? = null

    @BindView(R.id.rl_toast)
    @JvmField
    var rl_toast: View? = null //警告

    @BindView(R.id.tv_ban_msg)
    @JvmField
    var tv_ban_msg: TextView? = null //警告

    @BindView(R.id.tv_user_name)
    @JvmField
    var tv_user_name: TextView? = null

    @BindView(R.id.v_enter_msg)
    @JvmField
    var v_enter_msg: View? = null

    /**
     * Mirrors the last value observed from QLiveChatLiveData.isDisableEffect; onClick posts its
     * negation to toggle, and it starts as true until the first observation arrives.
     */
    private var mIsDisableEffect = true
    /**
     * Filtered history with the newest at index 0; filled by setHistoryMessage and copied into
     * chatList by initRecyclerView and update.
     */
    private val historyMessages: ArrayList<QLiveMessage> = ArrayList()
    /**
     * Set in setCaht to the list size before each insert; with five items in chatList it becomes
     * 5.
     */
    var preEndIndex = 1
    /**
     * Handler on the looper of the thread that creates the fragment; it only ever posts `run`, and
     * onDestroy removes pending posts.
     */
    private val runHandler = Handler()
    /**
     * Hides the banner and removes the shown entry from the activity's list; onRemoveChange,
     * registered in initView, reacts to removals by showing the new head or clearing isChange.
     */
    private val run = Runnable {
        Log.e(tag, "run")
        rl_toast?.visibility = View.INVISIBLE
        (activity as QLiveSuperPlayerActivity?)?.messageDataList?.remove(messageData)
    }

    /**
     * Read from the "fromType" argument and passed to the adapter; it stays empty when the
     * argument is absent.
     */
    internal var fromType = ""
    /**
     * IM group id, rebuilt by sendMsg before each send and reused by connectRoom, so connectRoom
     * joins the room of the most recent send.
     */
    private var gid: String = ""

    private var blackList: List<String> = ArrayList()


    override fun getLayoutId(): Int {
        return R.layout.fragment_chat
    }

    /**
     * Runs once views are bound: it attaches the presenter, reads arguments, wires clicks, builds
     * the list and subscribes to the activity's banner queue. If the activity is missing or
     * finishing it returns before any of this, leaving chatList, the adapter and the presenter
     * null.
     */
    override fun initView(view: View) {
        if (activity == null || activity!!.isFinishing) return
        isShowAdminMsg = MyUserInstance.getInstance()?.isShowAdminMsg ?: false
        isShowAdHistoryMsg = MyUserInstance.getInstance()?.isShowAdHistory ?: false
        // The presenter only exists from here on, so setHotLive called before initView skips its
        // banned-user request.
        presenter = QLiveSuperPlayerPresenter()
        presenter!!.attachView(this)

        val bundle = arguments
        if (bundle != null && bundle.containsKey("hotLive")) {
            mQLiveHotLive = bundle.getSerializable("hotLive") as QLiveHotLive
        }
        if (bundle != null && bundle.containsKey("fromType")) {
            fromType = bundle.getString("fromType") ?: ""
        }

        // The gift button is hidden when the room carries a non-empty history list and shown
        // otherwise, including when history_message is null.
        if ((mQLiveHotLive?.history_message?.size ?: 0) > 0) {
            chatGitfIv?.visibility = View.GONE
        } else {
            chatGitfIv?.visibility = View.VISIBLE
        }
        iv_new_notify?.setOnClickListener(this)
        chatGitfIv?.setOnClickListener(this)
        chatEt?.setOnClickListener(this)
        ivRedpacket?.setOnClickListener(this)
        ivExpressionSwitch?.setOnClickListener(this)
        ivDisableEffect?.setOnClickListener(this)
        if (MyUserInstance.getInstance() != null) {
            val placeholder: String? = MyUserInstance.getInstance()?.room_input_placeholder
            // The server-provided placeholder replaces the layout's hint only when it is
            // non-empty.
            if (!TextUtils.isEmpty(placeholder)) {
                chatEt?.hint = placeholder
            }
        }
        // initRecyclerView must run after the arguments are read, because it passes the anchor id,
        // anchor nickname and fromType to the adapter.
        initRecyclerView()
        checkIsManager()
        // Sets window dimming to zero for the host activity's window.
        activity?.window?.setDimAmount(0.0f)
        // Everything below runs only inside QLiveSuperPlayerActivity; in another host the
        // red-packet button keeps its layout visibility, and no banner, banned-list or friend-list
        // wiring happens.
        if (activity is QLiveSuperPlayerActivity) {
            (activity as QLiveSuperPlayerActivity?)!!.messageDataList?.setChangeListener(object : ArrayListChangeListener {
                override fun isHaveDateChange() {
                    if (activity == null || activity!!.isFinishing) return
                    if (!isChange && activity is QLiveSuperPlayerActivity) {
                        Log.e(tag, " isHaveDateChange " + !isChange)
                        // The null, isEmpty and size checks keep get(0) from running on a missing
                        // or empty list.
                        if ((activity as QLiveSuperPlayerActivity?)!!.messageDataList == null) {
                            return
                        }
                        if ((activity as QLiveSuperPlayerActivity?)!!.messageDataList?.isEmpty() == true) {
                            return
                        }
                        if ((activity as QLiveSuperPlayerActivity?)!!.messageDataList?.size() == 0) {
                            return
                        }
                        // Set before showing, so additions arriving while the banner is up don't
                        // restart it.
                        isChange = true
                        val messageData = (activity as QLiveSuperPlayerActivity?)!!.messageDataList?.get(0)
                        messageData?.let { showSuperPlayWindow(it) }
                    }
                }

                override fun onAddChange() {
                    if (activity == null || activity!!.isFinishing) return
                    if (!isChange && activity is QLiveSuperPlayerActivity) {
                        Log.e(tag, " onAddChange " + !isChange)
                        if ((activity as QLiveSuperPlayerActivity?)?.messageDataList == null) {
                            return
                        }
                        if ((activity as QLiveSuperPlayerActivity?)?.messageDataList?.isEmpty() == true) {
                            return
                        }
                        if ((activity as QLiveSuperPlayerActivity?)?.messageDataList?.size() == 0) {
                            return
                        }
                        isChange = true
                        val messageData = (activity as QLiveSuperPlayerActivity?)?.messageDataList?.get(0)
                        messageData?.let { showSuperPlayWindow(it) }
                    }
                }

                // Not gated by isChange: after a removal it shows the new head if there is one,
                // otherwise it clears isChange so the next addition starts the banner again.
                override fun onRemoveChange() {
                    if (activity == null || activity!!.isFinishing) return
                    if (activity is QLiveSuperPlayerActivity) {
                        if ((activity as QLiveSuperPlayerActivity?)!!.messageDataList == null ||
                                (activity as QLiveSuperPlayerActivity?)!!.messageDataList?.isEmpty() == true || (activity as QLiveSuperPlayerActivity?)!!.messageDataList?.size() == 0) {
                            isChange = false
                        } else {
                            val messageData = (activity as QLiveSuperPlayerActivity?)!!.messageDataList?.get(0)
                            messageData?.let { showSuperPlayWindow(it) }
                        }
                    }
                }

                // Bulk additions don't start the banner; their entries appear only after another
                // add, change or removal callback fires.
                override fun onAddAllChange() {

                }
            })
            // The red-packet button starts hidden and is shown only for a room whose
            // history_message is null when the user is a gift sender, an anchor admin, or the
            // anchor of this room.
            ivRedpacket?.visibility = View.GONE
            if (mQLiveHotLive != null && mQLiveHotLive?.history_message == null) {
                if (TextUtils.equals("1", MyUserInstance.getInstance()?.userinfo?.is_gift_sender) ||
                        TextUtils.equals("1", MyUserInstance.getInstance()?.userinfo?.is_anchor_admin)) {
                    ivRedpacket?.visibility = View.VISIBLE
                }
            }

            if (mQLiveHotLive != null && mQLiveHotLive?.history_message == null) {
                if (TextUtils.equals(mQLiveHotLive?.anchorid, MyUserInstance.getInstance()?.userinfo?.id)) {
                    ivRedpacket?.visibility = View.VISIBLE
                }
            }

            // Anchor admins request this anchor's banned-user list through the presenter when the
            // fragment starts.
            if (mQLiveHotLive != null) {
                if (TextUtils.equals("1", (MyUserInstance.getInstance()?.userinfo?.is_anchor_admin))) {
                    presenter?.getBannedUserList(mQLiveHotLive?.anchorid, "1")
                }
            }
            // The observer is bound to the fragment's lifecycle; null or empty friend lists are
            // ignored, so the adapter keeps whatever list it already has.
            MyApp.friendsList.observe(this) {
                if (it != null && it.isNotEmpty()) {
                    mQLiveChatListAdapter?.setV2TIMFriendInfoList(it)
                }
            }
            ImUtils.getFriends()
        }

    }

    /**
     * Marks anchor admins as managers and subscribes to the shared gift-effect flag; each value
     * swaps the toggle's background and is cached in mIsDisableEffect for onClick.
     */
    private fun checkIsManager() {
        if (MyUserInstance.getInstance()?.hasToken() == true) {
            if (TextUtils.equals("1", MyUserInstance.getInstance()?.userinfo?.is_anchor_admin)) {
                is_manager = true
            }
        }
        QLiveChatLiveData.getInstance().isDisableEffect.observe(this) {
            if (it) {
                ivDisableEffect?.setBackgroundResource(R.mipmap.ic_disable_effect)
            } else {
                ivDisableEffect?.setBackgroundResource(R.mipmap.ic_no_disable_effect)
            }
            mIsDisableEffect = it
        }
    }

    /**
     * Joins the IM group stored in gid, which sendMsg sets before sending; sendMsg's error
     * handling invokes it, and both callbacks are empty.
     */
    private fun connectRoom() {
        V2TIMManager.getInstance().joinGroup(gid, "some reason", object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    /**
     * Builds chatList from historyMessages plus a trailing blank QLiveMessage; with three history
     * items the list is [h0, h1, h2, blank], and h0 sits at the bottom because of the reversed
     * layout.
     */
    private fun initRecyclerView() {
        chatList = ArrayList()
        chatList!!.addAll(historyMessages)
        chatList!!.add(QLiveMessage())
        // Without an activity the adapter stays null, and setCaht then inserts nothing because it
        // only adds messages while an adapter exists.
        mQLiveChatListAdapter = if (activity != null) {
            QLiveChatListAdapter(chatList!!, mQLiveHotLive?.anchorid
                    ?: "", mQLiveHotLive?.anchor?.nick_name ?: "", fromType, activity!!)
        } else {
            null
        }

        mQLiveChatListAdapter?.setOnIClickListener(object : QLiveChatListAdapter.OnIteClickListener {
            // Opens a private chat with the tapped user: it shows a progress dialog, fills a
            // ChatInfo and fetches the user's basic info with that ChatInfo passed into the
            // callback. It returns only when isShowAnchorPrivateChat is false; a null user
            // instance makes the comparison false, so it carries on.
            override fun Onclick(id: String?, nickName: String?, vipLevel: String?) {
                if (MyUserInstance.getInstance()?.isShowAnchorPrivateChat == false) {
                    return
                }
                showQLivePrgDlg()
                var isAnchorAdmin = TextUtils.equals("1", MyUserInstance.getInstance()?.userinfo?.is_anchor_admin)
                isAnchorAdmin = isAnchorAdmin || TextUtils.equals("1", MyUserInstance.getInstance()?.userinfo?.is_admin_expert)
                // isPlatFormAdmin：是否是平台管理员或者专家
                val chatInfo = ChatInfo()
                chatInfo.id = id
                chatInfo.chatName = nickName
                // vipLevel must parse as an integer when present; null maps to 0.
                chatInfo.vip_level = vipLevel?.toInt() ?: 0
                chatInfo.isShowVideoVip = MyUserInstance.getInstance()?.isShowVideoVip == true
                chatInfo.isPlatFormAdmin = isAnchorAdmin
                HttpUtils.getInstance().getUserBasicInfo(id, object : UserBasicInfoCallback(this@QLiveChatFragment, chatInfo) {})
            }
        })
        // The reverse flag puts index 0 at the bottom edge, so inserting at 0 places the newest
        // message at the bottom.
        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, true)
        linearLayoutManager.stackFromEnd = true
        chatListView?.layoutManager = linearLayoutManager
        // Without an item animator, inserts at index 0 show up with no animation.
        chatListView?.itemAnimator = null
        chatListView?.adapter = mQLiveChatListAdapter
        chatListView?.scrollToPosition(0)
        iv_new_notify?.visibility = View.GONE
        chatListView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // A first fully visible position beyond 1 means the user has scrolled away from the
            // newest messages, so the jump button appears; position 4 shows it, while 0 or 1 hides
            // it.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val rlm = chatListView?.layoutManager as LinearLayoutManager?
                if (rlm != null) {
                    val findFirstCompletelyVisibleItemPosition = rlm.findFirstCompletelyVisibleItemPosition()
                    Logger.e("findFirstCompletelyVisibleItemPosition pos  $findFirstCompletelyVisibleItemPosition")
                    if (findFirstCompletelyVisibleItemPosition > 1) {
                        iv_new_notify?.visibility = View.VISIBLE
                    } else {
                        iv_new_notify?.visibility = View.GONE
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * type is passed on to QLiveChatDialog: the expression button sends 1 and the input field
     * sends 0. Only users passing visitorIsLogin get a dialog, and only non-empty text from it
     * reaches sendMsg.
     */
    private fun onSend(type: Int) {
        if (context == null) {
            return
        }
        if (MyUserInstance.getInstance() == null) {
            return
        }

        if (MyUserInstance.getInstance()?.visitorIsLogin(requireActivity()) == true) {
            if (newVideoInputDialogFragment6 != null) {
                newVideoInputDialogFragment6?.dismissAllowingStateLoss()
            }
            // True only when the room has a history list that is empty; a null list gives false.
            val b = mQLiveHotLive?.history_message?.isEmpty() == true
            newVideoInputDialogFragment6 = QLiveChatDialog(this, type, b)
            val activity = activity
            if (activity != null && !activity.isDestroyed) {
                newVideoInputDialogFragment6?.show(activity.supportFragmentManager, "myAlert")
            }

            newVideoInputDialogFragment6?.setOnComentSendListener { content ->
                if (!TextUtils.isEmpty(content)) {
                    sendMsg(content)
                    // setSendComment is recorded only after visitorIsLogin2 confirms, and only for
                    // non-empty text.
                    if (MyUserInstance.getInstance()?.visitorIsLogin2() == true) {
                        MyUserInstance.getInstance()?.setSendComment()
                    }
                }
            }
        }
    }


    /**
     * Empties chatList completely, including the blank tail that initRecyclerView and update
     * append.
     */
    fun clearChat() {
        Log.e(tag, "chatListAdapter clearChat:$mQLiveChatListAdapter")
        chatList?.clear()
        mQLiveChatListAdapter?.notifyDataSetChanged()
    }

    /**
     * Removes every RoomMessage that is not the enter-room text and whose sender is unavailable or
     * has the given id; other actions stay. Lists of zero or one item return at once, which covers
     * a list holding only the blank tail.
     */
    fun delBanUserMessage(userId: String?) {
        if (chatList != null) {
            // The lock is taken on the list instance itself.
            synchronized(chatList!!) {
                if (chatList == null || chatList!!.size == 0 || chatList!!.size == 1) {
                    return
                }
                // Removing through the iterator allows deletion during the loop without a
                // ConcurrentModificationException.
                val iterator: MutableIterator<QLiveMessage?> = chatList!!.iterator()
                while (iterator.hasNext()) {
                    val chat = iterator.next()
                    if (chat != null) {
                        if (!TextUtils.isEmpty(chat.action) && TextUtils.equals(chat.action, "RoomMessage")) {
                            if (!TextUtils.equals(chat.data.chat.message, "进入直播间")) {
                                if (!chat.data.chat.sender.isMsgAvailable || TextUtils.equals(userId, chat.data.chat.sender.id)) {
                                    iterator.remove()
                                }
                            }
                        }
                    }
                }
                mQLiveChatListAdapter?.notifyDataSetChanged()
            }
        }
    }


    override fun onClick(v: View) {
        // When isFastClick reports true the click is ignored before any branch runs.
        if (isFastClick()) {
            return
        }
        when (v.id) {
            R.id.iv_expression_switch -> {
                onSend(1)
            }

            // postValue delivers asynchronously, so the icon and mIsDisableEffect change only when
            // the observer in checkIsManager runs.
            R.id.iv_disable_effect -> {
                if (!mIsDisableEffect) {
                    ToastUtils.showT("开启礼物特效")
                } else {
                    ToastUtils.showT("关闭礼物特效")
                }
                QLiveChatLiveData.getInstance().isDisableEffect.postValue(!mIsDisableEffect)
            }

            R.id.chat_et -> {
                onSend(0)
            }

            // Opening the gift list needs a logged-in user with a bound account; an empty account
            // shows the bind-phone dialog and stops there.
            R.id.chat_gitf_iv -> {

                if (activity == null || activity!!.isDestroyed) {
                    return
                }
                if (MyUserInstance.getInstance()?.visitorIsLogin(requireActivity()) == true) {
                    val account = MyUserInstance.getInstance()?.userinfo?.account
                    if (TextUtils.isEmpty(account)) {
                        val bindPhoneDialog = QLiveBindPhoneDialog()
                        activity?.supportFragmentManager?.let {
                            bindPhoneDialog.show(it, "bindPhone")
                        }
                        return
                    }

                    if (activity is QLiveSuperPlayerActivity) {
                        (activity as QLiveSuperPlayerActivity?)!!.showGiftList()
                    }

                }
            }

            // The dialog's send listener forwards its three values to the presenter together with
            // the anchor and live ids; the result comes back in sendPackage.
            R.id.iv_redpacket -> {
                if (activity != null && MyUserInstance.getInstance()?.visitorIsLogin(requireActivity()) == true) {
                    if (redpacketDialog == null) {
                        redpacketDialog = QLiveRedpacketDialog(activity).setOnSendListener { one, two, three ->
                            if (mQLiveHotLive != null) {
                                presenter?.sendPackage(one, mQLiveHotLive?.anchorid, mQLiveHotLive?.liveid, two, three)
                            }
                        }
                    }
                    if (redpacketDialog != null && !redpacketDialog!!.isShowing) {
                        redpacketDialog?.show(childFragmentManager)
                    }
                }
            }

            R.id.iv_new_notify -> {
                chatListView?.scrollToPosition(0)
                iv_new_notify?.visibility = View.GONE
            }
        }
    }

    /**
     * Cancels this fragment's tagged HTTP requests, the pending banner hide and the input dialog
     * before the base teardown.
     */
    override fun onDestroy() {
        dismissQLiveLoading()
        HttpUtils.getInstance().cancelByTag("attentAnchor");
        HttpUtils.getInstance().cancelByTag("checkAttent");
        HttpUtils.getInstance().cancelByTag("setRoomMgr");
        HttpUtils.getInstance().cancelByTag("banUser");
        HttpUtils.getInstance().cancelByTag("checkIsMgr");
        HttpUtils.getInstance().cancelByTag("getUserBasicInfo");
        Log.e(tag, "onDestroy")
        runHandler.removeCallbacks(run)
        rl_toast?.visibility = View.INVISIBLE
        if (newVideoInputDialogFragment6 != null && newVideoInputDialogFragment6!!.isAdded) {
            newVideoInputDialogFragment6?.dismissAllowingStateLoss()
            newVideoInputDialogFragment6 = null
        }
        super.onDestroy()
    }

    /**
     * Passes both dialogs to PQUtils.closeDialog on every pause; either one may still be null.
     */
    override fun onPause() {
        super.onPause()
        PQUtils.closeDialog(newVideoInputDialogFragment6)
        PQUtils.closeDialog(redpacketDialog)
    }

    /**
     * Presenter errors only dismiss the loading indicator.
     */
    override fun onQLiveErrorCathed(cause: Throwable?) {
        dismissQLiveLoading()
    }

    /**
     * Builds a QLiveMessage from the current user's profile and sends it as a UTF-8 JSON custom
     * message to the anchor's live-room group; nothing is added to the list until the SDK reports
     * success.
     */
    fun sendMsg(content: String?) {
        var text = content;
        val qliveMessage = QLiveMessage()
        // Two fixed texts get their own actions and everything else becomes a RoomMessage;
        // onSuccess only echoes RoomMessage into the list.
        if (text == "关注了主播") {
            qliveMessage.action = ("AttentAnchor")
        } else if (text == "进入直播间") {
            qliveMessage.action = ("EnterRoomMessage")
        } else {
            qliveMessage.action = ("RoomMessage")
        }
        val data = QLiveMessageData()
        val chat = QLiveMessageData.MessageChat()
        chat.level = MyUserInstance.getInstance()?.userinfo?.user_level
        chat.nick_name = (MyUserInstance.getInstance()?.userinfo?.nick_name)
        chat.message = (text)
        val sender = QLiveMessageData.MessageChat.Sender()
        sender.avatar = (MyUserInstance.getInstance()?.userinfo?.avatar)
        // Users without a token are sent with sender id "0" and level "1", and onSuccess drops
        // messages with id "0", so their text never shows up in their own list.
        if (MyUserInstance.getInstance()?.hasToken() == true) {
            sender.id = (MyUserInstance.getInstance()?.userinfo?.id)
            MyUserInstance.getInstance()?.userinfo?.user_level?.let {
                sender.setUser_level(it)
            }
        } else {
            sender.id = ("0")
            sender.setUser_level("1")
        }
        sender.is_anchor = (MyUserInstance.getInstance()?.userinfo?.is_anchor)
        sender.is_anchor_admin = (MyUserInstance.getInstance()?.userinfo?.is_anchor_admin)
        sender.is_admin_expert = (MyUserInstance.getInstance()?.userinfo?.is_admin_expert)
        sender.nick_name = (MyUserInstance.getInstance()?.userinfo?.nick_name)
        sender.vip_date = (MyUserInstance.getInstance()?.userinfo?.vip_date ?: "")
        // The VIP level is sent as the text form of vip_levelValue, defaulting to "0".
        sender.setVip_level(MyUserInstance.getInstance()?.userinfo?.vip_levelValue?.toString() ?: "0")
        chat.sender = sender
        data.chat = chat
        qliveMessage.data = data
        var jsonVale = Gson().toJson(qliveMessage)
        var msg = V2TIMManager.getMessageManager().createCustomMessage(jsonVale.toByteArray(Charsets.UTF_8))
        // With anchor id "123" the group becomes "LIVEROOM_123"; with no room loaded it is the
        // bare prefix.
        gid = "LIVEROOM_" + (mQLiveHotLive?.anchorid ?: "");
        // Sent as a group message with a null receiver, normal priority, not restricted to online
        // users, and with no offline push info.
        V2TIMManager.getMessageManager().sendMessage(msg, null, gid, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onProgress(progress: Int) {

            }


            // `activity?.isDestroyed != false` holds both for a destroyed activity and for a
            // detached fragment, where the left side is null.
            override fun onError(code: Int, desc: String?) {
                if (activity?.isDestroyed != false) return
                // 6014 posts a QLiveImLoginEvent and returns, 10007 calls connectRoom, 20006 and
                // 10016 share one toast, 10017 shows another, and any other code is ignored.
                when (code) {
                    6014 -> {
                        EventBus.getDefault().post(QLiveImLoginEvent())
                        return
                    }
                    10007 -> {
                        connectRoom()
                    }
                    20006, 10016 -> {
                        ToastUtils.showT("您的发言包含有违规内容，请文明发言。")
                    }
                    10017 -> {
                        ToastUtils.showT("您已被禁言")
                    }
                }
            }

            // Parses the sent message back from its custom element and passes RoomMessage entries
            // to setCaht, so the user's own text goes through the same filters as received
            // messages.
            override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                if (activity?.isDestroyed != false) return
                val elemType = v2TIMMessage?.elemType
                val textElem = v2TIMMessage?.textElem
                Log.e("aaaa", "type:" + elemType + ",data" + textElem);
                if (v2TIMMessage != null && v2TIMMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    val customElem = v2TIMMessage.customElem
                    if (customElem != null) {
                        val bean = Gson().fromJson(String(customElem.data, Charsets.UTF_8), QLiveMessage::class.java)
                        if (!TextUtils.equals(bean.action, "AttentAnchor")) {
                            if (TextUtils.equals(bean.action, "RoomMessage")) {
                                if (TextUtils.equals(bean.data.chat.sender.id, "0")) {
                                    Log.i(tag + " hjq", "游客进入直播间，不发聊天室")
                                    return
                                }
                                if (bean.data.chat.sender.isMsgAvailable) {
                                    Log.e(tag, "TIMValueCallBack onSuccess $bean")
                                    setCaht(bean)
                                } else {
                                    Log.i(tag + " hjq", "超管消息")
                                }
                            }
                        }
                    }
                }


            }


        })


    }

    /**
     * Handles the presenter's red-packet result by closing the dialog and branching on status: 1
     * shows the server's msg, 0 shows a success toast, 1001 opens a dialog leading to the task
     * center, and any other status shows nothing.
     */
    override fun sendPackage(data: QLiveBaseResponse<QLiveSendRedpResult>) {
        if (activity == null || activity!!.isFinishing) return
        if (redpacketDialog != null && redpacketDialog!!.isShowing) {
            redpacketDialog?.dismiss()
        }
        when (data.status) {
            1 -> ToastUtils.showT(data.msg)
            0 -> ToastUtils.showT("红包发送成功")
            1001 -> QLiveCommonDialog.Builder()
                    .setTitle("提示")
                    .setMessage("您的金币不足!\n请前往任务中心获取")
                    .setConfirmBtn("任务中心") {
                        // The event is posted before the task center is started from the dialog's
                        // confirm button.
                        EventBus.getDefault().post(LiveItemCliclEvent())
                        val intent = Intent(activity, QLiveTaskCenterActivity::class.java)
                        activity?.startActivity(intent)
                    }.build().show(childFragmentManager)
        }
    }

    fun setBlackList(blackList: List<String>) {
        this.blackList = blackList
    }


    /**
     * Inserts one live message at index 0 after filtering. Unavailable senders and texts starting
     * with "!android" or "!app" are dropped, and admin or ad messages are dropped unless the
     * settings allow them. replace removes every "!ios" in the text, so "!ioshi" becomes "hi".
     */
    fun setCaht(chat: QLiveMessage) {
        // The settings are re-read on each call, so a change takes effect with the next message.
        isShowAdminMsg = MyUserInstance.getInstance()?.isShowAdminMsg ?: false
        isShowAdHistoryMsg = MyUserInstance.getInstance()?.isShowAdHistory ?: false
        if (activity == null || activity!!.isFinishing) return
        // A failure while reading the message fields drops the message.
        try {
            val contentMsg = chat.data.chat.message
            //过滤适配ios的消息
            if (!chat.data.chat.sender.isMsgAvailable || contentMsg.startsWith("!android") || contentMsg.startsWith("!app")) {
                return
            }
            //过滤平台管理员信息
            if (chat.data.chat.sender.isAdmin && !isShowAdminMsg) {
                return
            }
            //过滤广告消息
            if (chat.data.chat.hasAd() && !isShowAdHistoryMsg) {
                return
            }
            if (contentMsg.startsWith("!ios")) {
                chat.data.chat.message = contentMsg.replace("!ios", "")
            }
        } catch (e: Exception) {
            return
        }
        Log.e(tag, "chatListAdapter setCaht:$mQLiveChatListAdapter")

        // Index 0 is the newest item, so the insert lands at the bottom of the reversed list.
        if (mQLiveChatListAdapter != null) {
            preEndIndex = chatList?.size ?: 0
            chatList?.add(0, chat)
            mQLiveChatListAdapter?.notifyItemInserted(0)
            if (chatListView == null) return
            val rlm = chatListView?.layoutManager as LinearLayoutManager?
            if (rlm != null) {
                val findFirstCompletelyVisibleItemPosition = rlm.findFirstCompletelyVisibleItemPosition()
                // The list only auto-scrolls when the user is at the newest items (position 0 or
                // 1); reading at position 7 keeps the scroll and shows the jump button instead.
                if (findFirstCompletelyVisibleItemPosition > 1) {
                    iv_new_notify?.visibility = View.VISIBLE
                } else {
                    chatListView?.scrollToPosition(0)
                    iv_new_notify?.visibility = View.GONE
                }
            }
        }


    }


    /**
     * Filters history into historyMessages with the same rules as setCaht and then reverses it, so
     * the last input item comes first; the visible list changes only when update runs afterwards.
     * An exception in the loop leaves the entries collected so far in input order.
     */
    fun setHistoryMessage(requireEntry: ArrayList<QLiveMessage>) {
        try {
            isShowAdminMsg = MyUserInstance.getInstance()?.isShowAdminMsg ?: false
            isShowAdHistoryMsg = MyUserInstance.getInstance()?.isShowAdHistory ?: false
            historyMessages.clear()
            for (message in requireEntry) {
                // Elements from Java or Gson may still be null despite the Kotlin type.
                if (message == null) {
                    continue
                }
                // Entries without data, chat or message text are skipped.
                val contentMsg = message.data?.chat?.message ?: continue
                if (contentMsg.startsWith("!android") || contentMsg.startsWith("!app")) {
                    continue
                }
                if (contentMsg.startsWith("!ios")) {
                    message.data.chat.message = contentMsg.replace("!ios", "")
                }
                if (message.data.chat.sender.isMsgAvailable) {
                    if (!message.data.chat.sender.isAdmin || isShowAdminMsg) {
                        if (!message.data.chat.hasAd() || isShowAdHistoryMsg) {
                            historyMessages.add(message)
                        }
                    }
                }
            }
            historyMessages.reverse()
        } catch (e: Exception) {
        }
    }

    /**
     * Stores the room and applies the same banned-list and button rules as initView. The
     * banned-list request needs the presenter, and the visibility part is skipped while the views
     * are unbound.
     */
    fun setHotLive(hotLive: QLiveHotLive?) {
        mQLiveHotLive = hotLive
        if (presenter != null && hotLive != null) {
            if (TextUtils.equals("1", (MyUserInstance.getInstance()?.userinfo?.is_anchor_admin))) {
                presenter?.getBannedUserList(hotLive.anchorid, "1")
            }
        }
        if (chatGitfIv == null || ivRedpacket == null) return
        if ((hotLive?.history_message?.size ?: 0) > 0) {
            chatGitfIv?.visibility = View.GONE
        } else {
            chatGitfIv?.visibility = View.VISIBLE
        }
        ivRedpacket?.visibility = View.GONE
        if (hotLive != null && hotLive.history_message == null) {
            if (TextUtils.equals("1", MyUserInstance.getInstance()?.userinfo?.is_gift_sender)
                    || TextUtils.equals("1", MyUserInstance.getInstance()?.userinfo?.is_anchor_admin)) {
                ivRedpacket?.visibility = View.VISIBLE
            }
        }

        if (hotLive != null && hotLive.history_message == null) {
            if (TextUtils.equals(hotLive.anchorid, MyUserInstance.getInstance()?.userinfo?.id)) {
                ivRedpacket?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Opens the host activity's gift list after 200 ms through a new Handler; the host must be
     * QLiveSuperPlayerActivity, and the only guard is against a detached fragment.
     */
    fun showGiftList() {
        Handler().postDelayed(Runnable {
            if (activity == null) {
                return@Runnable
            }
            (activity as QLiveSuperPlayerActivity?)!!.showGiftList()
        }, 200)

    }

    /**
     * Rebuilds chatList as historyMessages plus the blank tail, which discards live messages
     * inserted earlier. It then hands the list to the adapter and scrolls to the newest item
     * unless the user has scrolled up.
     */
    fun update() {
        if (mQLiveChatListAdapter != null && chatList != null) {
            chatList!!.clear()
            chatList!!.addAll(0, historyMessages)
            chatList!!.add(QLiveMessage())
            mQLiveChatListAdapter!!.setData(chatList)
            mQLiveChatListAdapter!!.notifyDataSetChanged()
            if (chatListView != null && chatListView!!.layoutManager != null) {
                // Tells the layout manager that historyMessages.size items were added at position
                // 0; with 20 history items that covers positions 0 to 19, and the blank tail sits
                // at 20.
                chatListView!!.layoutManager!!.onItemsAdded(chatListView!!, 0, historyMessages.size)
                val rlm = chatListView!!.layoutManager as LinearLayoutManager?
                if (rlm != null) {
                    val findFirstCompletelyVisibleItemPosition = rlm.findFirstCompletelyVisibleItemPosition()
                    if (findFirstCompletelyVisibleItemPosition > 1) {
                        iv_new_notify?.visibility = View.VISIBLE
                    } else {
                        chatListView?.scrollToPosition(0)
                        iv_new_notify?.visibility = View.GONE
                    }
                }
            }
        }
    }


    /**
     * Shows one queue entry on the banner. A chat entry with a nickname shows the enter view with
     * the name, and a ban entry with text shows that text; each stays up for 3000 ms before `run`
     * fires. Anything else posts `run` at once so the queue moves on.
     */
    private fun showSuperPlayWindow(messageData: QLiveMessageData) {
        var chat = messageData.chat
        if (chat != null) {
            Log.e(tag, "showSuperPlayWindow1 " + chat.sender.nick_name)
            if (!TextUtils.isEmpty(chat.sender.nick_name)) {
                Log.e(tag, "showSuperPlayWindow3 " + chat.sender.nick_name)
                tv_user_name?.text = chat.sender.nick_name
                // The ban text is cleared so an earlier ban message can't linger beside the name.
                tv_ban_msg?.text = ""
                rl_toast?.visibility = View.VISIBLE
                v_enter_msg?.visibility = View.VISIBLE
                tv_ban_msg?.visibility = View.GONE
                this.messageData = messageData
                // The banner is only scheduled to hide when it was actually shown; an empty
                // nickname or ban text hides it and drops the entry at once.
                runHandler.postDelayed(run, 3000)
            } else {
                Log.e(tag, "showSuperPlayWindow2 " + chat.sender.nick_name)
                rl_toast?.visibility = View.INVISIBLE
                this.messageData = messageData
                runHandler.post(run)
            }

        } else {
            // Entries without chat are treated as ban notices; when ban is null as well, `run`
            // still removes the entry.
            var banUser = messageData.ban
            if (banUser != null) {
                if (!TextUtils.isEmpty(banUser.text)) {
                    tv_ban_msg?.text = banUser.text
                    rl_toast?.visibility = View.VISIBLE
                    v_enter_msg?.visibility = View.GONE
                    tv_ban_msg?.visibility = View.VISIBLE
                    this.messageData = messageData
                    runHandler.postDelayed(run, 3000)

                } else {
                    rl_toast?.visibility = View.INVISIBLE
                    this.messageData = messageData
                    runHandler.post(run)
                }
            } else {
                this.messageData = messageData
                runHandler.post(run)
            }
        }

    }

    companion object {
        /**
         * initView reads these arguments; hotLive is stored only when non-null, while fromType is
         * always stored.
         */
        fun newInstance(hotLive: QLiveHotLive?, fromType: String): QLiveChatFragment {
            val fragment = QLiveChatFragment()
            val args = Bundle()
            if (hotLive != null) {
                args.putSerializable("hotLive", hotLive)
            }
            args.putString("fromType", fromType)
            fragment.arguments = args
            return fragment
        }
    }
}
