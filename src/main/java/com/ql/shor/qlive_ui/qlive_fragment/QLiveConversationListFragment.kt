package com.ql.shor.qlive_ui.qlive_fragment

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.orhanobut.logger.Logger
import com.ql.lib.event.ConversationOptChangeEvent
import com.ql.lib.event.QLiveImLoginEvent
import com.ql.lib.model.GroupInfoData
import com.ql.lib.model.QLiveMessageData
import com.ql.shor.R
import com.ql.shor.common.MyApp
import com.ql.shor.common.QLiveMvpFragment
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_dialog.PSimDelConvDialog
import com.ql.shor.qlive_dialog.QLiveCommonDialog
import com.ql.shor.qlive_eventbus.ConvNotifyOptEvent
import com.ql.shor.qlive_eventbus.ConversationClickEvent
import com.ql.shor.qlive_eventbus.ImLoginSuccessEvent
import com.ql.shor.qlive_eventbus.QLiveLoginChangeBus
import com.ql.shor.qlive_eventbus.UpdateCustomerUnreadEvent
import com.ql.shor.qlive_im.QLiveImUserId
import com.ql.shor.qlive_model.qlive_entity.AttendGroup
import com.ql.shor.qlive_model.qlive_entity.PSimConversation
import com.ql.shor.qlive_model.qlive_entity.PlatformCustomer
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveUpdateUnReadMsgEvent
import com.ql.shor.qlive_model.qlive_entity.ThirdPrivateAgent
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_activity.QLiveChatActivity
import com.ql.shor.qlive_ui.qlive_adapter.PSimConversationAdapter
import com.ql.shor.qlive_util.DpUtil
import com.ql.shor.qlive_util.ImUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.imsdk.group.GroupMemberInfo
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMUserInfo
import com.tencent.imsdk.v2.V2TIMUserStatus
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QLiveConversationListFragment : QLiveMvpFragment<QLiveHomePresenter?>(), QLiveHomeContract.View {
    @BindView(R.id.rv_conversation)
    @JvmField
    var rvConversation: SwipeRecyclerView? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SmartRefreshLayout? = null
    var nextSeq: Long = 0

    private var v2TIMConversations: MutableList<V2TIMConversation>? = ArrayList()
    private var localConversationList: MutableList<PSimConversation> = mutableListOf()
    private var userStatusList: MutableList<V2TIMUserStatus>? = null

    private var chatListAdapter: PSimConversationAdapter? = null
    var isShowGroupChat = false
    var count = 0 //未读总数量
    var syscount = 0
    private val anchorFansGroupNotifyArr: MutableList<String> = ArrayList() //粉丝群提醒设置对应的群id
    private val anchorFansGroupMsgNew: MutableList<String> = ArrayList() //粉丝群有新消息
    private var attendGroupList: ArrayList<AttendGroup> = ArrayList() //我所有关注加入的群

    private var thirdPrivateAgentList: List<ThirdPrivateAgent>? = ArrayList() //专属客服列表
    private var platformCustomerList: List<PlatformCustomer>? = ArrayList()//平台客服列表
    private var anchorShowName: String? = ""//主播昵称

    var groupIds: MutableList<String> = ArrayList()
    var c2cIds: MutableList<String> = ArrayList()
    override fun getLayoutId(): Int {
        return R.layout.fragment_conversation_list
    }

    override fun initView(view: View) {
        val myUserInstance = MyUserInstance.getInstance()
        isShowGroupChat = myUserInstance?.isShowGroupChat ?: false
        if (activity == null || activity!!.isFinishing) {
            return
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        presenter = QLiveHomePresenter()
        presenter!!.attachView(this)
        v2TIMConversations = java.util.ArrayList()
        initRecyclerView()

        if (simpleMsgListener == null) {
            simpleMsgListener = object : V2TIMSimpleMsgListener() {
                override fun onRecvC2CCustomMessage(msgID: String, sender: V2TIMUserInfo, customData: ByteArray) {
                    super.onRecvC2CCustomMessage(msgID, sender, customData)
                }

                override fun onRecvGroupCustomMessage(msgID: String, groupID: String, sender: V2TIMGroupMemberInfo, customData: ByteArray) {
                    super.onRecvGroupCustomMessage(msgID, groupID, sender, customData)
                    val jsonCustomData: JSONObject? = JSON.parseObject(String(customData))
                    if (TextUtils.equals(jsonCustomData?.getString("Action"), "ChatGroupAnchorfansNewMsg")) {
                        if (jsonCustomData?.getString("Data") != null) {
                            val data: QLiveMessageData? = JSON.parseObject(jsonCustomData.getString("Data"), QLiveMessageData::class.java)
                            if (data != null && data.chat != null) {
                                val groupId = data.chat?.group_id
                                for (attendGroup in attendGroupList) {
                                    if (TextUtils.equals(attendGroup.group_id, groupId) && anchorFansGroupNotifyArr.contains(groupId)) {
                                        if (!anchorFansGroupMsgNew.contains(groupId?:"")) {
                                            anchorFansGroupMsgNew.add(groupId?:"")
                                        }
                                    }
                                }
                                if (attendGroupList.isNotEmpty() && anchorFansGroupMsgNew.isNotEmpty() && chatListAdapter != null) {
                                    Logger.e("update anchorFansGroupMsgNew")
                                    chatListAdapter?.setAttenGroupIdList(anchorFansGroupMsgNew)
                                }
                            }
                        }
                    }
                }
            }
            V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener)
        }
        if (conversationListener == null) {
            conversationListener = object : V2TIMConversationListener() {
                override fun onNewConversation(conversationList: List<V2TIMConversation>) {
                    super.onNewConversation(conversationList)
                    nextSeq = 0
                    fetchData()
                }

                override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
                    super.onTotalUnreadMessageCountChanged(totalUnreadCount)
                    rvConversation?.postDelayed({
                        nextSeq = 0
                        fetchData()
                    }, 500)
                }
            }
        }
        V2TIMManager.getConversationManager().addConversationListener(conversationListener)
        MyApp.userStatusList.observe(this){data->
            if (data != null&&data.isNotEmpty()) {
                if (userStatusList != null) {
                    if (userStatusList!!.isEmpty()) {
                        userStatusList = data
                    } else {
                        if (data.isNotEmpty()){
                            for (userStatus in data) {
                                if (userStatus == null) {
                                    continue
                                }
                                var isexit = false
                                for (us in userStatusList!!.toList()) {
                                    if (TextUtils.equals(us.userID, userStatus.userID)) {
                                        isexit = true
                                        userStatusList?.set(userStatusList!!.indexOf(us), userStatus)
                                        break
                                    }
                                }
                                if (!isexit) {
                                    userStatusList?.add(userStatus)
                                }
                            }
                        }
                    }
                } else {
                    userStatusList = data
                }
                chatListAdapter?.setUserStatus(userStatusList)
            }
        }

        MyApp.friendsList.observe(this){data->
            if (!data.isNullOrEmpty()) {
                chatListAdapter?.setV2TIMFriendInfoList(data)
            }
        }
        MyApp.attendGroupList.observe(this){data->
            if (!data.isNullOrEmpty()) {
                attendGroupList = data
                setLocalConversationList()
            }
        }
        ImUtils.getFriends()
        if (MyUserInstance.getInstance()?.visitorIsLogin2() == true) {
            presenter?.getPlatformCustomerServices()
            presenter?.getUserThirdPrivateAgent()
            presenter?.getAttentGroupList(MyUserInstance.getInstance()?.userinfo?.id)
        }
        refreshLayout?.setEnableLoadMore(true)
        refreshLayout?.setOnRefreshListener { layout: RefreshLayout? ->
            nextSeq = 0
            fetchData()
            if (MyUserInstance.getInstance()?.visitorIsLogin2() == true) {
                presenter?.getPlatformCustomerServices()
                presenter?.getUserThirdPrivateAgent()
                presenter?.getAttentGroupList(MyUserInstance.getInstance()?.userinfo?.id)
            }
        }
        refreshLayout?.setOnLoadMoreListener { fetchData() }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun imlogin(bean: ImLoginSuccessEvent) {
        fetchData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun imloginsuccess(bean: ImLoginSuccessEvent?) {
        Log.i("imsdk", "ImLoginSuccessEvent success")
        nextSeq = 0
        fetchData()
    }

    override fun getPlatformCustomerServices(data: QLiveBaseResponse<ArrayList<PlatformCustomer>>?) {
        if (data?.isSuccess == true && chatListAdapter != null) {
            platformCustomerList = data.data
            setLocalConversationList()
        }
    }

    override fun getUserThirdPrivateAgent(data: QLiveBaseResponse<ArrayList<ThirdPrivateAgent>>?) {
        if (data?.isSuccess == true && chatListAdapter != null) {
            thirdPrivateAgentList = data.data
            setLocalConversationList()
        }
    }

    /**
     * 合并会话、专属客服、平台客服与关注群组成本地列表
     * 收集用户id
     * 获取对应用户资料
     */
    private fun setLocalConversationList() {
        if (localConversationList == null) {
            localConversationList = java.util.ArrayList()
        }
        c2cIds.clear()
        val localAgentList: MutableList<PSimConversation> = ArrayList()
        val localAgentListOs: MutableList<PSimConversation> = ArrayList()
        val localCustomerList: MutableList<PSimConversation> = ArrayList()
        val localCustomerListOs: MutableList<PSimConversation> = ArrayList()
        val localTopConvList: MutableList<PSimConversation> = ArrayList()
        val groupAttentList: MutableList<PSimConversation> = ArrayList()
        val localConvListIm: MutableList<PSimConversation> = ArrayList()
        if (v2TIMConversations != null && v2TIMConversations?.isNotEmpty()==true) {
            for (conversation in v2TIMConversations!!) {
                if (conversation == null) {
                    continue
                }
                val simConversation = PSimConversation()
                simConversation.conversation = conversation
                if (!TextUtils.isEmpty(conversation.userID)) {
                    c2cIds.add(conversation.userID)
                }
                if (thirdPrivateAgentList != null && thirdPrivateAgentList?.isNotEmpty()==true) {
                    for (agent in thirdPrivateAgentList!!) {
                        if (agent == null) {
                            continue
                        }
                        if (TextUtils.equals(conversation.userID, agent.id)) {
                            simConversation.thirdPrivateAgent = agent
                        }
                    }
                }
                if (platformCustomerList != null && platformCustomerList?.isNotEmpty()==true) {
                    for (agent in platformCustomerList!!) {
                        if (agent == null) {
                            continue
                        }
                        if (TextUtils.equals(conversation.userID, agent.uid)) {
                            simConversation.platformCustomer = agent
                        }
                    }
                }
                if (simConversation.thirdPrivateAgent != null) {
                    localAgentList.add(simConversation)
                    continue
                }
                if (simConversation.platformCustomer != null) {
                    localCustomerList.add(simConversation)
                    continue
                }
                if (conversation.isPinned) {
                    localTopConvList.add(simConversation)
                    continue
                }
                localConvListIm.add(simConversation)
            }
        }

        if (thirdPrivateAgentList != null && thirdPrivateAgentList?.isNotEmpty()==true) {
            for (agent in thirdPrivateAgentList!!) {
                if (agent == null) {
                    continue
                }
                var isExit = false
                for (datum in localAgentList.toList()) {
                    if (TextUtils.equals(datum.conversation?.userID, agent.id)) {
                        localAgentListOs.add(datum)
                        isExit = true
                    }
                }
                if (!isExit) {
                    val simData = PSimConversation()
                    simData.thirdPrivateAgent = agent
                    localAgentListOs.add(simData)
                    c2cIds.add(agent.id)
                }
            }
        }
        if (platformCustomerList != null && platformCustomerList?.isNotEmpty()==true) {
            for (agent in platformCustomerList!!) {
                if (agent == null) {
                    continue
                }
                var isExit = false
                for (datum in localCustomerList.toList()) {
                    if (TextUtils.equals(datum.conversation?.userID, agent.uid)) {
                        localCustomerListOs.add(datum)
                        isExit = true
                    }
                }
                if (!isExit) {
                    val simData = PSimConversation()
                    simData.platformCustomer = agent
                    localCustomerListOs.add(simData)
                    c2cIds.add(agent.uid)
                }
            }
        }
        if (isShowGroupChat && attendGroupList.isNotEmpty()) {
            val simData = PSimConversation()
            simData.setAttendGroupList(attendGroupList)
            groupAttentList.add(simData)
        }
        localConversationList.clear()
        localConversationList.addAll(localAgentListOs)
        localConversationList.addAll(localCustomerListOs)
        localConversationList.addAll(localTopConvList)
        localConversationList.addAll(groupAttentList)
        localConversationList.addAll(localConvListIm)
        chatListAdapter?.submitList(localConversationList)
        V2TIMManager.getInstance().getUsersInfo(c2cIds, object :V2TIMValueCallback<List<V2TIMUserFullInfo>>{
            override fun onError(code: Int, desc: String) {
                Log.e("imsdk", "getUsersInfo fail code:$code  desc:$desc")
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                dismissQLiveLoading()
                if (code == 6014) {
                    EventBus.getDefault().post(QLiveImLoginEvent())
                }
            }

            override fun onSuccess(v2TIMUserFullInfos: List<V2TIMUserFullInfo>?) {
                if (v2TIMUserFullInfos != null && chatListAdapter != null) {
                    chatListAdapter?.setUserData(v2TIMUserFullInfos.toMutableList())
                }
            }

        })
    }

    private fun fetchData() {
        if (chatListAdapter?.items != null) {
            if (chatListAdapter?.items!!.isEmpty()) {
                showQLivePrgDlg()
            }
        } else {
            showQLivePrgDlg()
        }

        V2TIMManager.getConversationManager().getConversationList(nextSeq, 20, object :V2TIMValueCallback<V2TIMConversationResult>{
            override fun onError(code: Int, desc: String) {
                dismissQLiveLoading()
                Log.i("imsdk", "failure, code:$code, desc:$desc")
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                Log.i("imsdk","failure, code:$code, desc:$desc")
                if (code==6014){
                    EventBus.getDefault().post(QLiveImLoginEvent())
                }
            }

            override fun onSuccess(conversationResult: V2TIMConversationResult?) {
                dismissQLiveLoading()
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                if (conversationResult != null) {
                    if (conversationResult.conversationList == null || conversationResult.conversationList?.isEmpty() == true) {
                        return
                    }
                    Log.i("imsdk", "success nextSeq:$nextSeq, isFinish:${conversationResult.isFinished}")
                    if (nextSeq == 0L) {
                        if (v2TIMConversations == null) {
                            v2TIMConversations = java.util.ArrayList()
                        }
                        v2TIMConversations?.clear()
                        count = 0
                        syscount = 0
                    }
                    nextSeq = conversationResult.nextSeq
                    if (conversationResult.conversationList != null) {
                        for (conversation in conversationResult.conversationList) {
                            //主播客服未读消息
                            if (TextUtils.equals(MyUserInstance.getInstance()?.onlineCustomId, conversation?.userID)) {
                                val anchorCusCount = conversation?.unreadCount?:0
                                val updateUnreadEvent = UpdateCustomerUnreadEvent()
                                updateUnreadEvent.count = anchorCusCount
                                EventBus.getDefault().post(updateUnreadEvent)
                            }

                            //系统信息未读处理
                            if (TextUtils.equals(QLiveImUserId.BROADCAST, conversation?.showName) ||
                                TextUtils.equals(QLiveImUserId.ADMINISTRATOR, conversation?.showName)) {
                                syscount += conversation?.unreadCount?:0
                            }

                            if ((conversation != null && conversation.type == 1 && !TextUtils.equals(QLiveImUserId.BROADCAST, conversation.showName)
                                        && !TextUtils.equals(QLiveImUserId.ADMINISTRATOR, conversation.showName)) &&
                                !TextUtils.equals(MyUserInstance.getInstance()?.onlineCustomId, conversation.userID)) {
                                v2TIMConversations?.add(conversation)
                            } else if (isShowGroupChat && conversation?.type == 2 && !conversation.groupID.contains(QLiveImUserId.CHATGROUP_ANCHORFANS_PREFIX) &&
                                !conversation.groupID.contains(QLiveImUserId.CHATGROUP_LIVEROOM_PREFIX)) {
                                groupIds.add(conversation.groupID)
                                v2TIMConversations?.add(conversation)
                            }
                            if (!TextUtils.equals(QLiveImUserId.BROADCAST, conversation?.getShowName()) && !TextUtils.equals(QLiveImUserId.ADMINISTRATOR, conversation?.showName)) {
                                if (conversation?.recvOpt != 2) {
                                    if (isShowGroupChat && conversation?.type == 2 && conversation.groupID != null) {
                                        if (!conversation.groupID.contains(QLiveImUserId.CHATGROUP_ANCHORFANS_PREFIX) &&
                                            !conversation.groupID.contains(QLiveImUserId.CHATGROUP_LIVEROOM_PREFIX)) {
                                            count += conversation.unreadCount
                                        }
                                    } else if (conversation?.type == 1 &&
                                        !TextUtils.equals(MyUserInstance.getInstance()?.onlineCustomId, conversation.userID)) {
                                        count += conversation.unreadCount
                                    }
                                }
                            }
                        }
                        val qLiveUpdateUnReadMsgEvent = QLiveUpdateUnReadMsgEvent()
                        qLiveUpdateUnReadMsgEvent.unReadCount = count
                        qLiveUpdateUnReadMsgEvent.sysunReadCount = syscount
                        EventBus.getDefault().post(qLiveUpdateUnReadMsgEvent)
                        setLocalConversationList()
                        ImUtils.getUserStatus(c2cIds)
                        if (groupIds != null && groupIds?.size?:0 > 0) {
                            V2TIMManager.getGroupManager().getGroupsInfo(groupIds,object :V2TIMValueCallback<List<V2TIMGroupInfoResult>>{
                                override fun onSuccess(v2TIMGroupInfoResults: List<V2TIMGroupInfoResult>?) {
                                    Logger.e(" conversation getGroupsInfo ")
                                    if (v2TIMGroupInfoResults!=null&&v2TIMGroupInfoResults.isNotEmpty()){
                                        if (v2TIMConversations == null || v2TIMConversations?.size == 0) {
                                            return
                                        }

                                        chatListAdapter?.setGroupInfoResults(v2TIMGroupInfoResults)
                                        chatListAdapter?.submitList(localConversationList)
                                    }
                                }

                                override fun onError(code: Int, desc: String) {

                                }
                            })
                        }
                    }
                }
            }
        })
    }

    override fun getAttentGroupList(data: QLiveBaseResponse<ArrayList<AttendGroup>>?) {
        if (data?.data == null) {
            return
        }
        MyApp.attendGroupList.postValue(data.data)
    }

    private fun initRecyclerView() {
        v2TIMConversations = java.util.ArrayList()
        chatListAdapter = PSimConversationAdapter().apply {
            submitList(localConversationList)
        }
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvConversation?.layoutManager = linearLayoutManager
        rvConversation?.setItemAnimator(DefaultItemAnimator())
        rvConversation?.setSwipeMenuCreator(mSwipeMenuCreator)
        rvConversation?.setOnItemMenuClickListener(mItemMenuClickListener)
        rvConversation?.setAdapter(chatListAdapter)
        chatListAdapter?.onItemClickListener = object : PSimConversationAdapter.OnItemClickListener {
            override fun onClickAnchorGroup(comment: AttendGroup?, showName: String?) {
                showQLivePrgDlg()
                rvConversation?.isClickable = false
                anchorShowName = showName
                presenter?.getGroupInfo(comment?.group_id, "Admin")
            }

            override fun onClick(userId: String?, groupId: String?, nickName: String?, isPlatformOrAgent: Boolean) {
                if (activity == null) {
                    return
                }
                if (TextUtils.isEmpty(userId)) {
                    showQLivePrgDlg()
                    val chatInfo = ChatInfo()
                    chatInfo.setPlatformOrAgent(isPlatformOrAgent)
                    chatInfo.id = groupId //群聊时，该字段为群 ID
                    chatInfo.chatName = nickName
                    chatInfo.isPlatFormAdmin = "1" == MyUserInstance.getInstance()?.userinfo?.is_anchor_admin ||
                            "1" == MyUserInstance.getInstance()?.userinfo?.is_admin_expert
                    val accounts: MutableList<String> = ArrayList()
                    chatInfo.type = 2
                    accounts.add(MyUserInstance.getInstance()?.userinfo?.id ?: "")
                    V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, accounts,
                        object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo?>?> {
                            override fun onSuccess(v2TIMGroupMemberFullInfos: List<V2TIMGroupMemberFullInfo?>?) {
                                dismissQLiveLoading()
                                chatInfo.isGroupAdmin = !(v2TIMGroupMemberFullInfos == null
                                        || v2TIMGroupMemberFullInfos.isEmpty() || v2TIMGroupMemberFullInfos[0]?.role == GroupMemberInfo.MEMBER_ROLE_MEMBER)
                                val intent = Intent(activity, QLiveChatActivity::class.java)
                                intent.putExtra("chatInfo", chatInfo)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity?.startActivity(intent)
                            }

                            override fun onError(code: Int, desc: String) {
                                dismissQLiveLoading()
                                Logger.e("getGroupMembersInfo err $code$desc")
                                if (code == 10007 || code == 10010 || code == 10015) {
                                    V2TIMManager.getConversationManager().deleteConversation("group_" + groupId, null)
                                    val dialog = QLiveCommonDialog.Builder()
                                        .setTitle("您已被移出该群聊")
                                        .setConfirmBtn("知道了", null)
                                        .build()
                                        .apply {
                                            setFillWidth(true)
                                            show(this@QLiveConversationListFragment.childFragmentManager)
                                        }
                                    return
                                }
                                val intent = Intent(activity, QLiveChatActivity::class.java)
                                intent.putExtra("chatInfo", chatInfo)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity?.startActivity(intent)
                            }
                        })
                } else {
                    MyUserInstance.getInstance()?.startChatActivity(activity!!, true, userId ?: "", nickName, isPlatformOrAgent, QLiveChatActivity::class.java)
                }
            }

        }
    }

    private val mSwipeMenuCreator = SwipeMenuCreator { leftMenu: SwipeMenu?, rightMenu: SwipeMenu?, position: Int ->
        val delItem = SwipeMenuItem(context).apply {
            text = "删除"
            setTextColorResource(R.color.white)
            setBackgroundColor(resources.getColor(R.color.color_EC5C69))
            setImage(R.mipmap.ic_del_convers)
            width = DpUtil.dp2px(73)
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        rightMenu?.addMenuItem(delItem)
    }
    private val mItemMenuClickListener = object : OnItemMenuClickListener {
        override fun onItemClick(menuBridge: SwipeMenuBridge?, adapterPosition: Int) {
            val delConvDialog = PSimDelConvDialog()
            delConvDialog.setOnDeleteConv(object : PSimDelConvDialog.OnDeleteConv {
                override fun onDel() {
                    menuBridge?.closeMenu()
                    if (localConversationList != null && localConversationList.size > adapterPosition) {
                        val conversation = localConversationList[adapterPosition]
                        if (conversation != null) {
                            if (conversation.thirdPrivateAgent != null) {
                                ToastUtils.showT("专属客服不能删除")
                            } else if (conversation.platformCustomer != null) {
                                ToastUtils.showT("平台客服不能删除")
                            } else {
                                V2TIMManager.getConversationManager().deleteConversation(conversation.conversation?.conversationID, object : V2TIMCallback {
                                    override fun onSuccess() {
                                        try {
                                            localConversationList?.removeAt(adapterPosition)
                                            chatListAdapter?.notifyItemRemoved(adapterPosition)
                                            ToastUtils.showT("删除成功")
                                        } catch (e: Exception) {
                                        }
                                    }

                                    override fun onError(code: Int, desc: String) {
                                        ToastUtils.showT("删除失败")
                                    }
                                })
                            }
                        }
                    }
                }

            })
            delConvDialog.show(this@QLiveConversationListFragment.childFragmentManager, "1111")
        }
    }

    /**
     * 处理会话监听器的逻辑
     */
    private var conversationListener: V2TIMConversationListener? = null
    private var simpleMsgListener: V2TIMSimpleMsgListener? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConvNotifyOptEvent(event: ConvNotifyOptEvent?) {
        if (event != null && event.isNotify) {
            if (!anchorFansGroupNotifyArr.contains(event.groupId?:"")) {
                anchorFansGroupNotifyArr.add(event.groupId?:"")
            }
        }
        if (event != null && !event.isNotify) {
            if (anchorFansGroupNotifyArr.contains(event.groupId?:"")) {
                anchorFansGroupNotifyArr.remove(event.groupId?:"")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationClickEvent(event: ConversationClickEvent?) {
        if (event != null) {
            if (anchorFansGroupMsgNew.isNotEmpty() && event.groupId?.isNotEmpty() == true && anchorFansGroupMsgNew.contains(event.groupId)) {
                anchorFansGroupMsgNew.remove(event.groupId)
                chatListAdapter?.setAttenGroupIdList(anchorFansGroupMsgNew)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationOptChangeEvent(message: ConversationOptChangeEvent?) {
        nextSeq = 0
        fetchData()
    }

    override fun onDestroy() {
        if (conversationListener != null) {
            V2TIMManager.getConversationManager().removeConversationListener(conversationListener)
            conversationListener = null
        }
        if (simpleMsgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener)
            simpleMsgListener = null
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginChange(message: QLiveLoginChangeBus?) {
        nextSeq = 0
        if (MyUserInstance.getInstance()?.visitorIsLogin2() == true) {
            presenter?.getPlatformCustomerServices()
            presenter?.getUserThirdPrivateAgent()
            presenter?.getAttentGroupList(MyUserInstance.getInstance()?.userinfo?.id)
        }
    }

    override fun onResume() {
        super.onResume()
        if (V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED) {
            EventBus.getDefault().post(QLiveImLoginEvent())
            return
        }
        if (chatListAdapter == null) {
             return
        }
        nextSeq=0
        fetchData()
    }

    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    override fun getGroupInfo(data: QLiveBaseResponse<GroupInfoData?>?) {
        if (data?.isSuccess == true) {
            try {
                val groupInfoData = data.data
                if (anchorFansGroupMsgNew != null && anchorFansGroupMsgNew.isNotEmpty() &&
                    !TextUtils.isEmpty(groupInfoData?.group_id)
                ) {
                    if (anchorFansGroupMsgNew.contains(groupInfoData?.group_id)) {
                        anchorFansGroupMsgNew.remove(groupInfoData?.group_id)
                        chatListAdapter?.setAttenGroupIdList(anchorFansGroupMsgNew)
                    }
                }
                if (groupInfoData == null) {
                    dismissQLiveLoading()
                    return
                }
                if (!groupInfoData.isUser_in_group) {
                    val dialog = QLiveCommonDialog.Builder()
                        .setTitle("您已被移出该群聊")
                        .setConfirmBtn("知道了", null)
                        .build()
                        .apply {
                            setFillWidth(true)
                            show(childFragmentManager)
                        }
                    refreshLayout?.autoRefresh()
                    dismissQLiveLoading()
                    return
                }
                val chatInfo = ChatInfo()
                chatInfo.id = groupInfoData.group_id
                chatInfo.chatName = anchorShowName
                chatInfo.isPlatFormAdmin = "1" == MyUserInstance.getInstance()?.userinfo?.is_anchor_admin || "1" == MyUserInstance.getInstance()?.userinfo?.is_admin_expert
                chatInfo.type = 2
                val accounts = arrayListOf(MyUserInstance.getInstance()?.userinfo?.id ?: "")
                V2TIMManager.getInstance().joinGroup(groupInfoData.group_id, "join message", object : V2TIMCallback {
                    override fun onSuccess() {
                        V2TIMManager.getGroupManager().getGroupMembersInfo(groupInfoData.group_id, accounts, object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo?>?> {
                            override fun onSuccess(v2TIMGroupMemberFullInfos: List<V2TIMGroupMemberFullInfo?>?) {
                                chatInfo.isGroupAdmin = !(v2TIMGroupMemberFullInfos == null
                                        || v2TIMGroupMemberFullInfos.isEmpty() || v2TIMGroupMemberFullInfos[0]?.role == GroupMemberInfo.MEMBER_ROLE_MEMBER)
                                val intent = Intent(activity, QLiveChatActivity::class.java)
                                intent.putExtra("chatInfo", chatInfo)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity?.startActivity(intent)
                                dismissQLiveLoading()
                            }

                            override fun onError(code: Int, desc: String) {
                                Logger.e("getGroupMembersInfo err $code$desc")
                                val intent = Intent(activity, QLiveChatActivity::class.java)
                                intent.putExtra("chatInfo", chatInfo)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity?.startActivity(intent)
                                dismissQLiveLoading()
                            }

                        })
                    }

                    override fun onError(code: Int, desc: String) {
                        Logger.e("join group err $code$desc")
                        val intent = Intent(activity, QLiveChatActivity::class.java)
                        intent.putExtra("chatInfo", chatInfo)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity?.startActivity(intent)
                        dismissQLiveLoading()
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                rvConversation?.isClickable = true
            }

        } else {
            rvConversation?.isClickable = true
        }
    }

}
