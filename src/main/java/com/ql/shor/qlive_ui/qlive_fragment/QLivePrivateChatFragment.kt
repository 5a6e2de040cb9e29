/*
 * Shows either the conversation list or the embedded ChatLayout, switching with showList and
 * showChat. fetchConversations loads up to 100 conversations from the IM SDK and keeps only
 * one-to-one chats that are not the broadcast, administrator or online-customer accounts. It then
 * requests their IM profiles for names and avatars. A row tap (openConversation) or an operator
 * reply (setLiveChat) fetches the user's basic info through HttpUtils and hands it, with a
 * ChatInfo, to UserRegistCallback. An OpenChatEvent carrying chat info sets up ChatLayout
 * directly. The layout's defaults and image-send hook are installed once, on the first chat shown.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ql.lib.utils.PQUtils
import com.ql.lib.utils.PermissionUtils
import com.ql.shor.R
import com.ql.shor.common.MyApp
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.common.QLiveMvpFragment
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_dialog.PSimDelConvDialog
import com.ql.shor.qlive_eventbus.OpenChatEvent
import com.ql.shor.qlive_im.QLiveImUserId
import com.ql.shor.qlive_model.qlive_entity.QLiveLiveChatResponse
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchInfoActivity
import com.ql.shor.qlive_util.DpUtil
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMUserStatus
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 私聊 tab of the match room: the user's one-to-one conversations, and the chat itself in the
 * embedded chat layout. A chat opens from a row, or from an OpenChatEvent of the same fromType
 * (a user tapped in the room chat, or the room operator for an agent chat). Swipe deletes a
 * conversation; "back" returns from the chat to the list.
 */
class QLivePrivateChatFragment : QLiveMvpFragment<QLiveHomePresenter>(), QLiveHomeContract.View {

    @BindView(R.id.rv_conversation)
    @JvmField
    var rvConversation: SwipeRecyclerView? = null

    @BindView(R.id.chat_layout)
    @JvmField
    var chatLayout: ChatLayout? = null

    @BindView(R.id.tv_back_to_conversation)
    @JvmField
    var tvBackToConversation: TextView? = null

    /** Rows of the list; the adapter shows this same list, so both change together. */
    var v2TIMConversations: MutableList<V2TIMConversation?>? = ArrayList()
    var chatListAdapter: ConversationAdapter? = null
    /**
     * Set from the "fromType" argument in initView; onOpenChatEvent ignores events with another
     * fromType.
     */
    var fromType: String = ""

    /**
     * Guards the one-time initDefault and image-send setup in onOpenChatEvent.
     */
    private var chatInited = false

    override fun getLayoutId(): Int = R.layout.fragment_private_chat

    override fun initView(view: View) {
        fromType = arguments?.getString("fromType") ?: ""
        presenter = QLiveHomePresenter().apply { attachView(this@QLivePrivateChatFragment) }
        // Checked first so a repeated initView does not register twice; EventBus throws on double
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The adapter gets the same list object that fetchConversations clears and refills.
        chatListAdapter = ConversationAdapter(v2TIMConversations!!)
        rvConversation?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Every row gets one right-side 删除 item, 73dp wide and full row height.
        rvConversation?.setSwipeMenuCreator(SwipeMenuCreator { _, rightMenu, _ ->
            val delItem = SwipeMenuItem(context)
            delItem.text = "删除"
            delItem.setTextColorResource(R.color.white)
            delItem.setBackgroundColor(resources.getColor(R.color.color_EC5C69))
            delItem.width = DpUtil.dp2px(73)
            delItem.height = ViewGroup.LayoutParams.MATCH_PARENT
            rightMenu?.addMenuItem(delItem)
        })
        // Deletion goes through a confirmation dialog; DeleteConvListener receives the fragment,
        // the menu bridge and the row position.
        rvConversation?.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            val dialog = PSimDelConvDialog()
            dialog.setOnDeleteConv(DeleteConvListener(this, menuBridge, adapterPosition))
            dialog.show(childFragmentManager, "delConv")
        }
        rvConversation?.adapter = chatListAdapter
        // Status updates rebind the whole list. A value that is not a List reaches setUserStatus
        // as null and clears every online dot.
        MyApp.userStatusList.observe(this, ObserverAdapter {
            @Suppress("UNCHECKED_CAST")
            chatListAdapter?.setUserStatus(it as? List<V2TIMUserStatus?>)
        })
        // Starts on the list; chatLayout stays hidden until a chat opens.
        showList()
    }

    override fun onResume() {
        super.onResume()
        // While a chat is showing, the list is not refetched. The back view refetches it when the
        // user leaves the chat.
        if (chatLayout?.visibility != View.VISIBLE) {
            fetchConversations()
        }
    }

    private fun fetchConversations() {
        // Requests from position 0 with a count of 100; conversations beyond that are not listed.
        V2TIMManager.getConversationManager().getConversationList(0, 100, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(result: V2TIMConversationResult?) {
                // A reply after the fragment lost its activity is ignored.
                if (isDetached || activity == null) return
                val list = v2TIMConversations ?: return
                // Cleared before filtering, so the list holds only this reply's accepted
                // conversations.
                list.clear()
                val ids = ArrayList<String>()
                for (conversation in result?.conversationList ?: emptyList<V2TIMConversation>()) {
                    // Skips group chats, the broadcast and administrator accounts by shown name,
                    // and the online customer account by user id.
                    if (conversation.type != V2TIMConversation.V2TIM_C2C) continue
                    if (TextUtils.equals(QLiveImUserId.BROADCAST, conversation.showName)
                            || TextUtils.equals(QLiveImUserId.ADMINISTRATOR, conversation.showName)) continue
                    if (TextUtils.equals(MyUserInstance.getInstance()?.onlineCustomId, conversation.userID)) continue
                    list.add(conversation)
                    ids.add(conversation.userID)
                }
                chatListAdapter?.notifyDataSetChanged()
                // Profiles are fetched in one batch; with no accepted conversations, no request is
                // made.
                if (ids.isNotEmpty()) {
                    V2TIMManager.getInstance().getUsersInfo(ids, UsersInfoCallback(this@QLivePrivateChatFragment))
                }
            }

            // On error the current rows stay as they are.
            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    private fun openConversation(conversation: V2TIMConversation) {
        val chatInfo = ChatInfo()
        chatInfo.type = V2TIMConversation.V2TIM_C2C
        chatInfo.id = conversation.userID
        // Prefers the IM profile nickname and falls back to showName.
        chatInfo.chatName = chatListAdapter?.nameOf(conversation) ?: conversation.showName
        // Marks the chat as a platform-admin chat when the current user has is_anchor_admin or
        // is_admin_expert equal to "1".
        chatInfo.isPlatFormAdmin = "1" == MyUserInstance.getInstance()?.userinfo?.is_anchor_admin
                || "1" == MyUserInstance.getInstance()?.userinfo?.is_admin_expert
        showQLivePrgDlg()
        // The basic-info request for this user is answered into UserRegistCallback together with
        // chatInfo.
        HttpUtils.getInstance().getUserBasicInfo(conversation.userID, UserRegistCallback(this, chatInfo))
    }

    /**
     * Opens the chat of the event in the embedded chat layout. An agent-chat event (no chat info)
     * first asks the server for the room operator of the host match room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenChatEvent(event: OpenChatEvent?) {
        // Events for another fromType, or events arriving before the view exists, are dropped.
        if (event == null || !TextUtils.equals(fromType, event.fromType) || view == null) return
        if (event.isAgentChat) {
            // Agent chats need the live id of the host QLiveMatchInfoActivity; without one the
            // event is dropped. The operator arrives later through setLiveChat.
            val liveId = (activity as? QLiveMatchInfoActivity)?.matchList?.room_anchor?.live?.liveid ?: return
            (presenter as QLiveHomePresenter?)?.getLiveChat(liveId)
            return
        }
        val chatInfo = event.chatInfo ?: return
        val layout = chatLayout ?: return
        // Runs once per fragment; later events only replace the user, type and chat info set
        // below.
        if (!chatInited) {
            chatInited = true
            layout.initDefault()
            // A null message is ignored. Each image send replaces the activity's upload-finish
            // listener with one tied to this message: an empty URL only closes the loading dialog,
            // and a non-empty URL reports the upload to the chat.
            layout.setOnSendImgListener { messageInfo, uploadListener ->
                if (messageInfo == null) return@setOnSendImgListener
                (activity as? QLiveMvpActivity<*>)?.setOnUploadFinishListener { url ->
                    if (TextUtils.isEmpty(url)) {
                        dismissQLiveLoading()
                    } else {
                        uploadListener?.uploadSuccess(url, messageInfo)
                    }
                }
                // The upload listener is in place before the storage permission request, whose
                // result goes to PermissionAgreeCallback with the message and the view.
                PermissionUtils.checkPermission(getString(R.string.app_name) + "请求存储权限用于发送图片消息：\n1.读取相册图片",
                        PermissionAgreeCallback(this, messageInfo, view), true, PQUtils.getStoragePermi())
            }
        }
        // Set on every event, so the layout shows the current user and this event's chat.
        layout.setUserInfo(MyUserInstance.getInstance()?.userinfo)
        layout.setType(chatInfo.type)
        layout.setChatInfo(chatInfo)
        showChat()
    }

    override fun setLiveChat(value: QLiveLiveChatResponse?) {
        // A reply without data, operator or user opens nothing.
        val user = value?.data?.oper?.user ?: return
        val chatInfo = ChatInfo()
        chatInfo.type = V2TIMConversation.V2TIM_C2C
        chatInfo.id = user.id
        chatInfo.chatName = user.nick_name
        showQLivePrgDlg()
        // Follows the same basic-info path as openConversation, but without the admin flag.
        HttpUtils.getInstance().getUserBasicInfo(user.id, UserRegistCallback(this, chatInfo))
    }

    @OnClick(R.id.tv_back_to_conversation)
    fun onClickView(view: View) {
        if (view.id == R.id.tv_back_to_conversation) {
            // Leaves the chat, shows the list and refetches it, because onResume skipped fetching
            // while the chat was visible.
            chatLayout?.exitChat()
            showList()
            fetchConversations()
        }
    }

    private fun showChat() {
        rvConversation?.visibility = View.GONE
        chatLayout?.visibility = View.VISIBLE
        tvBackToConversation?.visibility = View.VISIBLE
    }

    private fun showList() {
        rvConversation?.visibility = View.VISIBLE
        chatLayout?.visibility = View.GONE
        tvBackToConversation?.visibility = View.GONE
    }

    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }

    override fun onDestroy() {
        // Cancels HttpUtils requests made under the "getUserBasicInfo" tag before the fragment is
        // destroyed.
        HttpUtils.getInstance().cancelByTag("getUserBasicInfo")
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Rows of v2TIMConversations: avatar, name (IM profile nickname when known), unread count and
     * an online dot. A tap opens that conversation.
     */
    inner class ConversationAdapter(private val list: MutableList<V2TIMConversation?>) : RecyclerView.Adapter<ConversationAdapter.Vh>() {
        /**
         * IM profiles from the last setUserData. Rows look up a profile by userID, so the order of
         * this list does not matter.
         */
        private var users: List<V2TIMUserFullInfo?> = emptyList()
        /**
         * Statuses from MyApp.userStatusList, also matched by userID.
         */
        private var status: List<V2TIMUserStatus?> = emptyList()

        fun setUserData(users: List<V2TIMUserFullInfo?>?) {
            this.users = users ?: emptyList()
            notifyDataSetChanged()
        }

        fun setUserStatus(status: List<V2TIMUserStatus?>?) {
            this.status = status ?: emptyList()
            notifyDataSetChanged()
        }

        /**
         * Returns the profile nickname when non-empty, else showName, which may be null; the row
         * then falls back to userID.
         */
        fun nameOf(conversation: V2TIMConversation): String? {
            val profile = users.firstOrNull { it?.userID == conversation.userID }
            return if (!profile?.nickName.isNullOrEmpty()) profile?.nickName else conversation.showName
        }

        override fun getItemCount(): Int = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh =
                Vh(LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_psim, parent, false))

        override fun onBindViewHolder(holder: Vh, position: Int) {
            // Null entries are skipped.
            val conversation = list[position] ?: return
            val profile = users.firstOrNull { it?.userID == conversation.userID }
            holder.name.text = nameOf(conversation) ?: conversation.userID
            // Last message and time are blanked on every bind.
            holder.lastMsg.text = ""
            holder.time.text = ""
            val unread = conversation.unreadCount
            holder.unread.visibility = if (unread > 0) View.VISIBLE else View.GONE
            // A count of 0 hides the badge; 7 shows "7", and 150 shows "99+".
            holder.unread.text = if (unread > 99) "99+" else unread.toString()
            // Online only when a status with this userID exists and its type is
            // V2TIM_USER_STATUS_ONLINE; no status means no dot.
            val online = status.firstOrNull { it?.userID == conversation.userID }?.statusType == V2TIMUserStatus.V2TIM_USER_STATUS_ONLINE
            holder.online.visibility = if (online) View.VISIBLE else View.GONE
            holder.newMark.visibility = View.GONE
            // The profile avatar takes precedence over the conversation's faceUrl, with moren as
            // the placeholder.
            Glide.with(holder.itemView.context).applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
                    .load(profile?.faceUrl ?: conversation.faceUrl).into(holder.avatar)
            // The inner class reaches the fragment's openConversation for this row's conversation.
            holder.itemView.setOnClickListener { openConversation(conversation) }
        }

        /**
         * The !! calls make view creation throw if item_conversation_psim lacks any of these seven
         * ids.
         */
        inner class Vh(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val avatar: ImageView = itemView.findViewById<ImageView>(R.id.iv_avatar)!!
            val name: TextView = itemView.findViewById<TextView>(R.id.tv_name)!!
            val lastMsg: TextView = itemView.findViewById<TextView>(R.id.tv_last_msg)!!
            val time: TextView = itemView.findViewById<TextView>(R.id.tv_time)!!
            val unread: TextView = itemView.findViewById<TextView>(R.id.tv_unread)!!
            val online: View = itemView.findViewById<View>(R.id.v_online)!!
            val newMark: View = itemView.findViewById<View>(R.id.v_new_mark)!!
        }
    }
}
