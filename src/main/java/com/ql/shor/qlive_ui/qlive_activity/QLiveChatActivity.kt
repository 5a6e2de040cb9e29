/*
 * Hosts one IM conversation screen, either a one-to-one (C2C) chat or a group chat, around a
 * ChatLayout that is configured from the ChatInfo passed in the intent. initViews wires the
 * layout, the user-status and friend-list observers, the image-sending pipeline and the SDK
 * message listener. initData asks the presenter for online time, group info or room history, and
 * the presenter's results come back through the View callbacks. Custom IM messages and EventBus
 * events are both routed into the layout, into dialogs or into other activities, and onDestroy
 * detaches the listener, the EventBus registration, open dialogs and the status subscription.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.ql.lib.event.AnnouceDetailEvent
import com.ql.lib.event.GroupBanChangeEvent
import com.ql.lib.event.GroupCouponEvent
import com.ql.lib.event.GroupInviteEvent
import com.ql.lib.event.GroupOptEvent
import com.ql.lib.event.ImRemarkEvent
import com.ql.lib.event.ImRemarkSuccessEvent
import com.ql.lib.event.ImReportEvent
import com.ql.lib.event.ImUserInfoEvent
import com.ql.lib.model.GroupAnnounce
import com.ql.lib.model.GroupInfoData
import com.ql.lib.model.QLiveMessageData
import com.ql.lib.utils.PQUtils
import com.ql.lib.utils.PermissionUtils
import com.ql.shor.R
import com.ql.shor.common.MyApp
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveSuperPlayerContrat
import com.ql.shor.qlive_dialog.GroupAnnounceDialog
import com.ql.shor.qlive_dialog.MultiVipNoticeDialog
import com.ql.shor.qlive_dialog.MultiVipResultNoticeDialog
import com.ql.shor.qlive_dialog.PSimVipNoticeDialog
import com.ql.shor.qlive_dialog.RemarkDialog
import com.ql.shor.qlive_eventbus.ImLoginSuccessEvent
import com.ql.shor.qlive_im.QLiveImUserId
import com.ql.shor.qlive_model.qlive_entity.AnchorGroupHistoryMessage
import com.ql.shor.qlive_model.qlive_entity.Enquity
import com.ql.shor.qlive_model.qlive_entity.PSimOnline
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveQCloudData
import com.ql.shor.qlive_net.APIService
import com.ql.shor.qlive_presenter.QLiveSuperPlayerPresenter
import com.ql.shor.qlive_util.CommonUtils
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.ImUtils
import com.ql.shor.qlive_util.MatchUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMUserInfo
import com.tencent.imsdk.v2.V2TIMUserStatus
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QLiveChatActivity : QLiveMvpActivity<QLiveSuperPlayerPresenter>(),
    QLiveSuperPlayerContrat.View {
    /**
     * The conversation this screen shows, read from the "chatInfo" extra; most handlers return
     * early or skip work while it is null.
     */
    private var mChatInfo: ChatInfo? = null
    private var chatLayout: ChatLayout? = null
    /**
     * Callback handed over by the layout when an image is sent; it gets the uploaded URL in the
     * upload-finish listener.
     */
    private var uploadListener: AbsChatLayout.UploadListener? = null
    /**
     * The image message waiting for upload; paired with uploadListener so uploadSuccess reports
     * the URL for the right message.
     */
    private var messageInfo:MessageInfo?=null
    /**
     * IM消息监听器
     */
    private var timMessageListener: V2TIMSimpleMsgListener? = null


    /**
     * User ids whose online status was requested in initViews; onDestroy unsubscribes the same
     * list, so its content must not be cleared before then.
     */
    private val ids = ArrayList<String>()

    /**
     * Dispatches a parsed custom message by its "Action" field; userId is the sender id for C2C
     * messages and the group id for group messages, so checks against mChatInfo.id compare the
     * conversation, not the person. Unknown actions are ignored.
     */
    private fun dealBroadCastEvent(userId: String, data: JSONObject) {
        when (data.getString("Action")) {
            "sendCouponGift" -> {
                // "Data" holds a JSON string, parsed again into QLiveMessageData; the coupon
                // details live in its type field.
                val chartMessage = JSON.parseObject(
                    data.getString("Data"),
                    QLiveMessageData::class.java
                )
                if (chartMessage == null || chartMessage.type == null) {
                    return
                }
                val couponGiftInfo = chartMessage.type
                val enquity = Enquity()
                enquity.id = couponGiftInfo.couponId
                // A coupon type that is missing or not numeric falls back to 0, for example "3"
                // gives 3 while "abc" or null gives 0.
                enquity.type = couponGiftInfo.couponType?.toIntOrNull() ?: 0
                enquity.name = couponGiftInfo.short_display
                enquity.coupon_name = couponGiftInfo.couponName
                val enquityList = ArrayList<Enquity>()
                enquityList.add(enquity)
                val vipNoticeDialog: MultiVipNoticeDialog =
                    MultiVipNoticeDialog.getInstance()
                // When the user accepts the notice, it closes and a result dialog opens with the
                // single-entry coupon list built above.
                vipNoticeDialog.setOnResultListener {
                    vipNoticeDialog.dismiss()
                    val vipResultNoticeDialog: MultiVipResultNoticeDialog =
                        MultiVipResultNoticeDialog.getInstance(enquityList)
                    vipResultNoticeDialog.show(supportFragmentManager, "noticeResult")
                }
                vipNoticeDialog.show(supportFragmentManager, "notice")
            }
            "ChatGroupAnnouceNew" -> {//群公告通知
                // Only announcements for the group currently open are handled; announcements for
                // other groups are dropped.
                if (mChatInfo != null && TextUtils.equals(
                        userId,
                        mChatInfo!!.id
                    )
                ) {
                    val chartMessage = JSON.parseObject(
                        data.getString("Data"),
                        QLiveMessageData::class.java
                    )
                    if (mChatInfo == null || chartMessage == null) {
                        return
                    }
                    if (TextUtils.equals(
                            userId, mChatInfo!!.id
                        )
                    ) {
                        val announcement = chartMessage.announcement
                        if(announcement!=null){
                            val groupAnnounceDialog= GroupAnnounceDialog.newInstance(announcement)
                            try {
                                // Showing a dialog can throw if the activity state has already
                                // been saved, so the error is printed instead of crashing.
                                groupAnnounceDialog.show(supportFragmentManager)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Restarts the getGroupInfo, getAnnouncements and setShowAnnounceList
                        // chain so the pinned announcement bar reflects the new notice.
                        mQLitePresenter.getGroupInfo(userId, "Admin")
                    }
                }
            }
            "clearChatList" -> { //清空群消息
                if (mChatInfo != null && TextUtils.equals(userId, mChatInfo!!.id)) {
                    val chartMessage = JSON.parseObject(
                        data.getString("Data"),
                        QLiveMessageData::class.java
                    )
                    if (mChatInfo == null || chartMessage == null) {
                        return
                    }
                    // Only anchor-fans groups, whose ids contain CHATGROUP_ANCHORFANS_PREFIX,
                    // reload history from the server after a clear; the SDK conversation id is
                    // "group_" plus the group id, and unread counts are cleared up to the current
                    // server time.
                    if (mChatInfo!!.id?.contains(QLiveImUserId.CHATGROUP_ANCHORFANS_PREFIX) == true) {
                        mQLitePresenter.getAnchorfansRoomMessages(mChatInfo!!.id)
                        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("group_"+ mChatInfo!!.id,V2TIMManager.getInstance().serverTime, 0,null)
                    }
                }
            }
            "ChatGroupAnchorfansNewMsg" -> { //归属该群的增量消息
                // Without a "Data" string there is nothing to parse, so the message is dropped
                // before parseObject.
                if (data.getString("Data") == null) return
                val chartMessage = JSON.parseObject(
                    data.getString("Data"),
                    QLiveMessageData::class.java
                )
                if(chartMessage==null||chartMessage.chat==null){
                    return
                }
                val chat=chartMessage.chat
                // A message with no group_id cannot be matched to the open chat, so it is ignored.
                if(mChatInfo == null|| TextUtils.isEmpty(chat.group_id)){
                    return
                }
                // Incremental messages only trigger a history reload when an anchor-fans group is
                // open and the message's group_id equals that group's id.
                if(mChatInfo?.id?.contains(QLiveImUserId.CHATGROUP_ANCHORFANS_PREFIX) == true){
                    if(TextUtils.equals(chat.group_id,mChatInfo?.id)){
                        //请求该群的消息列表
                        mQLitePresenter?:return
                        mQLitePresenter.getAnchorfansRoomMessages(mChatInfo!!.id)
                    }
                }
            }
            "revokeMessage" -> {
                // Revocations apply only to the open conversation and only after the layout and
                // its chat manager exist.
                if (mChatInfo == null || !TextUtils.equals(userId, mChatInfo!!.id) ||
                    chatLayout == null || chatLayout!!.chatManager == null
                ) {
                    return
                }
                // The revoked message id is read from the "ID" field of the "Data" object; a
                // missing object or empty id ends handling.
                val dataJson = data.getJSONObject("Data") ?: return
                val messageInfoID = dataJson.getString("ID")
                if (TextUtils.isEmpty(messageInfoID)) {
                    return
                }
                val chatManager = if (chatLayout != null &&
                    chatLayout!!.chatManager != null
                ) chatLayout!!.chatManager else null
                val position =
                    if (chatLayout != null && chatManager != null)
                        // findCacheMessageById gives the index of the message in the loaded list;
                        // -1 is used when no manager is present.
                        chatManager.findCacheMessageById(messageInfoID)
                    else
                        -1
                // A negative position means the message is not in the list on screen, so nothing
                // is removed.
                if (position >= 0 && chatLayout != null && chatLayout!!.chatManager != null &&
                    chatLayout!!.chatManager.currentProvider != null
                ) {
                    chatLayout!!.chatManager.currentProvider.remove(position)
                }
            }
        }
    }


    /**
     * Registers the shared listener with the SDK; the listener object is built only on the first
     * call, but addSimpleMsgListener runs on every call.
     */
    private fun initIMessageListener() {
        if (timMessageListener == null) {
            timMessageListener = object : V2TIMSimpleMsgListener() {
                override fun onRecvC2CCustomMessage(
                    msgID: String,
                    sender: V2TIMUserInfo,
                    customData: ByteArray
                ) {
                    super.onRecvC2CCustomMessage(msgID, sender, customData)
                    // Returns when a conversation is open and it is not C2C; with no conversation
                    // at all the message is still processed.
                    if (mChatInfo != null &&
                        (mChatInfo == null || mChatInfo!!.type != V2TIMConversation.V2TIM_C2C)
                    ) {
                        return
                    }
                    // The custom payload is read as UTF-8 JSON text before being parsed into a
                    // JSONObject.
                    val msg = String(customData, Charsets.UTF_8)
                    val data = JSON.parseObject(msg)
                    Log.e(
                        "aaaa",
                        "onRecvC2CCustomMessage msgID:" + msgID + ",userId:" + sender.userID + ",data:" + msg
                    )
                    val fromBroadcast = TextUtils.equals(sender.userID, QLiveImUserId.BROADCAST)
                    // "sendCouponGift" is handled only when it comes from the BROADCAST account;
                    // every other action is handled whoever sent it.
                    if (fromBroadcast || !TextUtils.equals(data.getString("Action"), "sendCouponGift")) {
                        dealBroadCastEvent(sender.userID,data)
                    }
                    // Messages from the BROADCAST account are cleared as unread straight away in
                    // its "c2c_" conversation.
                    if (fromBroadcast) {
                        V2TIMManager.getConversationManager()
                            .cleanConversationUnreadMessageCount("c2c_" + sender.userID, V2TIMManager.getInstance().serverTime, 0,null);
                    }
                }

                override fun onRecvGroupCustomMessage(
                    msgID: String,
                    groupID: String,
                    sender: V2TIMGroupMemberInfo,
                    customData: ByteArray
                ) {
                    super.onRecvGroupCustomMessage(msgID, groupID, sender, customData)
                    // Returns when a conversation is open and it is not a group; with no
                    // conversation the message is still handled.
                    if (mChatInfo != null &&
                        (mChatInfo == null || mChatInfo!!.type != V2TIMConversation.V2TIM_GROUP)
                    ) {
                        return
                    }
                    val msg = String(customData, Charsets.UTF_8)
                    val data = JSON.parseObject(msg)
                    Log.e(
                        "aaaa",
                        "onRecvC2CCustomMessage msgID:" + msgID + ",userId:" + sender.userID + ",data:" + msg
                    )
                    // The group id, not the sender, is passed on, so the per-action checks compare
                    // it with mChatInfo.id.
                    dealBroadCastEvent(groupID,data)
                }
            }
        }
        V2TIMManager.getInstance().addSimpleMsgListener(timMessageListener)
    }


    /**
     * Detaches the SDK listener and clears the field so a later initIMessageListener builds a
     * fresh one; any exception is only printed.
     */
    private fun removeImMessageListener() {
        try {
            if (timMessageListener != null) {
                Log.e(className, "removeRedPacketMessageListener")
                V2TIMManager.getInstance().removeSimpleMsgListener(timMessageListener)
                timMessageListener = null
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dialog for editing the partner's remark; kept so a second click does not open a second copy.
     */
    private var remarkDialog: RemarkDialog? = null
    /**
     * Last known remark for the chat partner; it starts empty and is replaced only by a non-empty
     * friend remark or a saved edit.
     */
    private var remark = ""
    /**
     * Friend record matching the chat partner, passed to the remark dialog and updated after a
     * successful edit.
     */
    private var friendInfo: V2TIMFriendInfo? = null

    /**
     * Scans the friend list for the entry whose userID equals the conversation id and stops at the
     * first match. The friend record is kept even when its remark is empty, but the remark label
     * changes only for a non-empty remark in a C2C chat.
     */
    private fun setRemark(data: MutableList<V2TIMFriendInfo>?) {
        if (chatLayout == null
            || mChatInfo == null
            || data == null
            || data.isEmpty()
        ) {
            return
        }
        for (f in data) {
            if (!TextUtils.equals(mChatInfo?.id, f.userID)) {
                continue
            }
            friendInfo = f
            if (!TextUtils.isEmpty(f.friendRemark)) {
                remark = f.friendRemark
                if (mChatInfo?.type == V2TIMConversation.V2TIM_C2C) {
                    chatLayout?.setRemark(remark)
                }
            }
            break
        }
    }

    /**
     * Copies the status of the conversation user into mChatInfo; the return inside forEach leaves
     * the whole method at the first match.
     */
    private fun setUserStatus(data: MutableList<V2TIMUserStatus>?) {
        Logger.e("setUserStatus  1")
        if (data == null || data.isEmpty()) return

        Logger.e("setUserStatus  2")
        data.forEach {
            if (TextUtils.equals(it.userID, mChatInfo?.id)) {
                mChatInfo?.setUserStatus(it)
                return
            }
        }
    }

    var vipNoticeDialog: PSimVipNoticeDialog? = null

    /**
     * Shows one coupon notice at a time: returns while one is already visible and does nothing for
     * a null coupon.
     */
    private fun showVipNotice(
        couponGiftInfo: QLiveMessageData.CouponGiftInfo?,
    ) {
        if (vipNoticeDialog != null && vipNoticeDialog?.isShowing == true) return
        couponGiftInfo?.run {
            vipNoticeDialog = PSimVipNoticeDialog.getInstance(short_display, couponType, "")
            vipNoticeDialog?.setFillWidth(false)
            vipNoticeDialog?.setOnResultListener{

            }
            // Failures while showing the dialog are printed rather than thrown.
            kotlin.runCatching {
                vipNoticeDialog?.show(supportFragmentManager)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.chat_activity
    }

    /**
     * For a C2C chat whose partner is not the online customer id, requests last-online time; a C2C
     * chat then stops here. Group chats load group info, and anchor-fans groups also load room
     * history.
     */
    override fun initData() {
        if (mChatInfo != null &&
            mChatInfo?.type == V2TIMConversation.V2TIM_C2C &&
            !TextUtils.equals(
                MyUserInstance.getInstance()?.onlineCustomId,
                mChatInfo?.id
            )
        ) {
            mQLitePresenter?.getOnline(mChatInfo?.id)
        }
        if (mChatInfo == null || mChatInfo?.type == V2TIMConversation.V2TIM_C2C) {
            return
        }
        mQLitePresenter?.getGroupInfo(mChatInfo?.id, "Admin")
        if (mChatInfo?.id?.contains(QLiveImUserId.CHATGROUP_ANCHORFANS_PREFIX) == true) {
            mQLitePresenter?.getAnchorfansRoomMessages(mChatInfo?.id)
        }
    }

    override fun initViews() {
        // mChatInfo must be set first, because the layout setup, the status subscription and the
        // remark lookup below all read it.
        mChatInfo = intent.getSerializableExtra("chatInfo") as ChatInfo?
        EventBus.getDefault().register(this)
        // The presenter is created and attached here, before any of its calls are made from
        // initData or the event handlers.
        mQLitePresenter = QLiveSuperPlayerPresenter()
        mQLitePresenter.attachView(this)
        hideBaseTitle(true)
        chatLayout = findViewById(R.id.chat_layout)
        chatLayout?.initDefault()
        chatLayout?.setUserInfo(MyUserInstance.getInstance()?.userinfo)
        chatLayout
            ?.setIsAnchor(MyUserInstance.getInstance()
                ?.userinfo
                ?.is_anchor)
        chatLayout
            ?.setIsRoomAdmin(MyUserInstance.getInstance()
                ?.userinfo
                ?.is_anchor_admin)
        chatLayout?.setType(mChatInfo?.type ?: 0)
        chatLayout?.setChatInfo(mChatInfo)

        // Each status update is written into mChatInfo first, and then the layout is given the
        // updated chat info to redraw.
        MyApp.userStatusList.observe(this) {
            setUserStatus(it)
            chatLayout?.updateChatInfo(mChatInfo)
        }

        mChatInfo?.run {
            // A conversation with a null id is still subscribed, under an empty string.
            ids.add(this.id ?: "")
            ImUtils.getUserStatus(ids)
        }

        // A custom emoji set from the user config replaces the input's resources only when it has
        // at least one entry.
        val emojiListNum = MyUserInstance.getInstance()?.userConfig?.emoji?.size ?: 0
        if (emojiListNum > 0) {
            chatLayout?.inputLayout?.setResList(MyUserInstance.getInstance()?.userConfig?.emoji)
        }

        // Image sending: the layout hands over the message and its callback, storage permission is
        // checked, temporary upload keys are requested for a copy under the cache "temp" folder,
        // and the upload then goes either to self-hosted storage or to the cloud bucket depending
        // on isUserSelfStorage.
        chatLayout?.setOnSendImgListener { messageInfo, uploadListener ->
            this@QLiveChatActivity.uploadListener = uploadListener
            this@QLiveChatActivity.messageInfo=messageInfo
            PermissionUtils.checkPermission(getString(R.string.app_name) + "请求存储权限用于发送图片消息：\n1.读取相册图片", object : PermissionUtils.CheckPermissionCallBack {
                override fun onAgreen() {
                    showQLivePrgDlg()
                    messageInfo?.run {
                        if (dataPath != null) {
                            val file = File(dataPath)
                            val tempPath = MyApp.getInstance().cacheDir.path + "/temp/" + file.name
                            val bIsSelf = MyUserInstance.getInstance()?.isUserSelfStorage ?: false
                            HttpUtils.getInstance().getTempKeysForCos(
                                bIsSelf,
                                "chatAndroid",
                                tempPath,
                                object : com.lzy.okgo.callback.StringCallback() {
                                    override fun onSuccess(response: Response<String?>) {
                                        // Responses that arrive after the screen closed are
                                        // ignored.
                                        if (isDestroyed || isFinishing) {
                                            return
                                        }
                                        var jsonObj = HttpUtils.getInstance().check(response)
                                        // A failed status or a missing "data" object hides the
                                        // progress dialog, since no upload will follow to hide it.
                                        if (HttpUtils.getInstance().swtichStatus(jsonObj)) {
                                            val dataJson = jsonObj?.getJSONObject("data")
                                            if (dataJson != null) {
                                                if (bIsSelf) {
                                                    upLoadToSelfStorage(dataJson, tempPath, true)
                                                } else {
                                                    val tenantCOS =
                                                        JSON.toJavaObject(dataJson, QLiveQCloudData::class.java)
                                                    upLoadPic(tenantCOS, tempPath, true)
                                                }
                                            } else {
                                                dismissQLiveLoading()
                                            }
                                        } else {
                                            dismissQLiveLoading()
                                        }
                                    }

                                    override fun onError(response: Response<String?>) {
                                        super.onError(response)
                                        if (!isDestroyed && !isFinishing) {
                                            dismissQLiveLoading()
                                        }
                                    }
                                }, dataPath, 1200, 0)
                        }
                    }

                }
                override fun onDenied(isAlwayDenied: Boolean) {
                    Logger.e("无相关权限 $isAlwayDenied")
                }

            }, true, PQUtils.getStoragePermi())
        }
        // Called when an upload ends; an empty URL means failure and only hides the progress
        // dialog, otherwise the stored callback gets the URL with the pending message.
        setOnUploadFinishListener { url ->
            if(TextUtils.isEmpty(url)){
                dismissQLiveLoading()
                return@setOnUploadFinishListener
            }
            uploadListener?.uploadSuccess(url,messageInfo)
        }

        // Applies the remark from the friend list already cached, then keeps it in sync through
        // the observer below; ImUtils.getFriends asks for a fresh list.
        if (mChatInfo != null && mChatInfo?.type == V2TIMConversation.V2TIM_C2C) {
            setRemark(MyApp.friendsList.value)
        }
        MyApp.friendsList.observe(this) {
            if (chatLayout == null || mChatInfo == null) return@observe
            if (mChatInfo != null && mChatInfo?.type == V2TIMConversation.V2TIM_C2C)
                setRemark(it)
        }
        ImUtils.getFriends()
        // The IM listener is added last, after the layout and mChatInfo are ready for
        // dealBroadCastEvent.
        initIMessageListener()

    }

    /**
     * Group info success leads to fetching announcements by chat_group_id, the next step of the
     * announcement chain.
     */
    override fun getGroupInfo(data: QLiveBaseResponse<GroupInfoData?>?) {
        if (data != null && data.isSuccess && data.data != null) {
            mQLitePresenter?.getAnnouncements(data.data?.chat_group_id)
        }
    }

    /**
     * Keeps only pinned entries (is_pinned "1"); for example three announcements marked "1", "0"
     * and "1" show two. A null or empty list leaves the bar unchanged.
     */
    override fun getAnnouncements(data: QLiveBaseResponse<ArrayList<GroupAnnounce?>?>?) {
        if (data == null || data.data == null || data.data!!.isEmpty()) {
            return
        }
        if (data.isSuccess) {
            val list = data.data
            val temp = ArrayList<GroupAnnounce?>()
            for (k in list!!) {
                if ("1" == k!!.is_pinned) {
                    temp.add(k)
                }
            }
            chatLayout?.setShowAnnounceList(temp)
        }
    }

    /**
     * Replaces the layout's messages with the server history of the anchor-fans room.
     */
    override fun getAnchorfansRoomMessages(data: QLiveBaseResponse<AnchorGroupHistoryMessage?>?) {
        if (data != null && data.isSuccess && data.data != null) {
            chatLayout?.setHistoryMessage(data.data?.history_message)
        }
    }

    /**
     * Shows the partner's last-online time only when the server sent one.
     */
    override fun getOnline(data: PSimOnline?) {
        if (data == null) {
            return
        }
        if (data.last_online != null) {
            chatLayout?.setOnlineTime(data.last_online)
        }
    }

    /**
     * Any presenter error hides the progress dialog, so an upload or request failure does not
     * leave it spinning.
     */
    public override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }

    /**
     * Opens the report page with device and app details added to the query; for example a
     * non-Harmony device on SDK 33 adds "&system_ver=33". The login uid and token are added only
     * for a logged-in visitor, and brand and model are joined with no separator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportClick(bean: ImReportEvent?) {
        var jump_url = ""
        jump_url = if (PQUtils.isHarmonyOs()) {
            MatchUtils.getSkinH5Url(APIService.Report) + "&system_ver=HarmonyOs_" + PQUtils.getHarmonyVersion()
        } else {
            MatchUtils.getSkinH5Url(APIService.Report) + "&system_ver=" + Build.VERSION.SDK_INT
        }
        if (MyUserInstance.getInstance()?.visitorIsLogin2() == true) {
            jump_url += "&uid=" + MyUserInstance.getInstance()?.userinfo?.id + "&token=" + MyUserInstance.getInstance()?.userinfo?.token
        }
        jump_url += "&app_ver=" + CommonUtils.getVersion(this) + "&mobile_model=" + Build.BRAND + Build.MODEL
        if (mChatInfo != null) {
            jump_url += "&reported_user_id=" + mChatInfo?.id
        }
        val intent = Intent(this, QLiveWebShopActivity::class.java)
        intent.putExtra("jump_url", jump_url)
        intent.putExtra("title", "投诉举报")
        startActivity(intent)
    }

    /**
     * Opens the remark editor with the current remark and friend record; a dialog already showing
     * blocks a second one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemarkClick(bean: ImRemarkEvent?) {
        if (remarkDialog != null && remarkDialog?.isShowing == true) return
        remarkDialog = RemarkDialog()
        remarkDialog?.setRemark(remark)
        remarkDialog?.setFriendInfo(friendInfo)
        remarkDialog?.setFillWidth(true)
        remarkDialog?.show(supportFragmentManager)
    }

    /**
     * After a remark is saved, closes the editor, stores the new remark locally, hides the
     * keyboard after 500 ms, updates the C2C label and requests the friend list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemarkSuc(bean: ImRemarkSuccessEvent?) {
        if (remarkDialog != null && remarkDialog?.isShowing == true) {
            remarkDialog?.dismissAllowingStateLoss()
        }
        if (bean == null) {
            return
        }
        remark = bean.remark
        friendInfo?.friendRemark = remark
        chatLayout?.postDelayed({
            chatLayout?.hideKeybord()
        }, 500)
        if (mChatInfo?.type == V2TIMConversation.V2TIM_C2C) {
            chatLayout?.setRemark(remark)

        }
        ImUtils.getFriends()
    }

    /**
     * Avatar clicks on yourself, the administrator or the broadcast account do nothing. Otherwise
     * the action needs the tapped sender to be an expert or group admin, the current user to be an
     * anchor admin or expert, or the open chat to be marked as group admin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserIconClick(bean: ImUserInfoEvent?) {
        if (bean == null
            || mChatInfo == null
            || MyUserInstance.getInstance()?.userinfo == null ||
            TextUtils.equals(
                bean.userId,
                MyUserInstance.getInstance()?.userinfo?.id
            )
            || TextUtils.equals(
                bean.userId,
                QLiveImUserId.ADMINISTRATOR
            )
            || TextUtils.equals(
                bean.userId,
                QLiveImUserId.BROADCAST
            )
        ) {
            return
        }

        val isImAdmin =
            bean.sender != null && ("1" == bean.sender.is_admin_expert || bean.sender.isGroupAdmin)
        val isAnchor = TextUtils.equals(
            "1",
            MyUserInstance.getInstance()?.userinfo?.is_anchor_admin
        ) || TextUtils.equals(
            "1",
            MyUserInstance.getInstance()?.userinfo?.is_admin_expert
        )
        if (!isImAdmin && !isAnchor && !(mChatInfo?.isGroupAdmin == true)) {
            return
        }
        // True when the tapped user is the partner of the C2C chat already open, so a new chat
        // with the same person is not started.
        val c2c = TextUtils.equals(mChatInfo?.id, bean.userId) && mChatInfo?.type == V2TIMConversation.V2TIM_C2C
        val chatInfo = ChatInfo()
        chatInfo.type = mChatInfo?.type?:0
        chatInfo.id = bean.userId
        chatInfo.chatName = mChatInfo?.chatName
        chatInfo.vip_level = mChatInfo?.vip_level?:0
        chatInfo.setShowVideoVip(MyUserInstance.getInstance()?.isShowVideoVip?:false)
        chatInfo.user_level = mChatInfo?.user_level?:0
        chatInfo.isPlatFormAdmin = mChatInfo?.isPlatFormAdmin?:false
        chatInfo.isGroupAdmin = mChatInfo?.isGroupAdmin?:false
        // Details from the tapped sender replace the values copied from the current conversation.
        bean.sender?.run {
            chatInfo.id = this.id
            chatInfo.chatName = this.nick_name
            chatInfo.user_level = this.user_level
            chatInfo.vip_level = this.vip_level
        }
        // Anchors or admins go to the user page, which is told whether it came from a C2C chat
        // and, for groups, the group id; others open a new C2C chat only when a sender is known.
        if (isAnchor) {
            val intent = Intent(this, ChatUserActivity::class.java)
                .putExtra("chatInfo", chatInfo)
                .putExtra("fromChat", mChatInfo?.type == V2TIMConversation.V2TIM_C2C)
            if(mChatInfo?.type == V2TIMConversation.V2TIM_GROUP){
                intent.putExtra("groupId", mChatInfo?.id)
            }
            startActivity(intent)
        } else if (!c2c && bean.sender != null) {
            chatInfo.type = V2TIMConversation.V2TIM_C2C
            val intent = Intent(this, QLiveChatActivity::class.java).putExtra("chatInfo", chatInfo)
            if(mChatInfo?.type == V2TIMConversation.V2TIM_GROUP){
                intent.putExtra("groupId", mChatInfo?.id)
            }
            startActivity(intent)
        }
    }

    /**
     * After the IM login completes, status and chat info are applied again, because earlier SDK
     * calls may have run before login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun imloginsuccess(bean: ImLoginSuccessEvent?) {
        Log.i("imsdk", "ImLoginSuccessEvent success")
        if (mChatInfo == null || chatLayout == null) return
        setUserStatus(MyApp.userStatusList.value)
        chatLayout?.setType(mChatInfo?.type ?: 0)
        chatLayout?.setChatInfo(mChatInfo)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupOptEvent(bean: GroupOptEvent) {
        startActivity(
            Intent(this, PSimGroupSettingActivity::class.java)
                .putExtra("groupId", bean.groupId)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnnouceDetailEvent(bean: AnnouceDetailEvent) {
        startActivity(
            Intent(this, PSimAnnoucDetailActivity::class.java)
                .putExtra("groupAnnounce", bean.groupAnnounce)
        )
    }

    /**
     * Invites sent by the current user are ignored; others open the invite screen with the group
     * ids and the inviter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupInviteEvent(bean: GroupInviteEvent) {
        if (TextUtils.equals(MyUserInstance.getInstance()?.userinfo?.id, bean.sendUserId)) {
            return
        }
        startActivity(
            Intent(this, PSimGroupInviteActivity::class.java)
                .putExtra("groupId", bean.group_id)
                .putExtra("chat_group_id", bean.chat_group_id)
                .putExtra("inviter_id", bean.sendUserId)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupBanChangeEvent(bean: GroupBanChangeEvent) {
        chatLayout?.setAllMuteStatus(bean.isBan)
    }

    /**
     * Coupons sent by the current user do not show a notice to that user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupCouponEvent(bean: GroupCouponEvent) {
        if (TextUtils.equals(MyUserInstance.getInstance()?.userinfo?.id, bean.sendUserId)) {
            return
        }
        showVipNotice(bean.couponGiftInfo)
    }

    /**
     * Teardown runs before super.onDestroy: the SDK listener and the EventBus are detached,
     * visible dialogs are closed, requests under the "getTempKeysForCos" tag are cancelled, and
     * the status subscription made in initViews is dropped.
     */
    override fun onDestroy() {
        removeImMessageListener()
        EventBus.getDefault().unregister(this)
        if (vipNoticeDialog != null && vipNoticeDialog?.isShowing == true) {
            vipNoticeDialog?.dismiss()
            vipNoticeDialog = null
        }
        if (remarkDialog != null && remarkDialog?.isShowing == true) {
            remarkDialog?.dismiss()
            remarkDialog = null
        }
        HttpUtils.getInstance().cancelByTag("getTempKeysForCos")

        if (ids.isNotEmpty()) {
            V2TIMManager.getInstance().unsubscribeUserStatus(ids, null)
        }
        super.onDestroy()
    }

}
