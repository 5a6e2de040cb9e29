/*
 * Decides how a group chat opens from the group member list the SDK returns. On success, the first
 * entry's role sets whether the ChatInfo is marked as group admin. The fragment's onOpenChatEvent
 * then opens the chat with the fragment's fromType. On any of the listed error codes, the local
 * group conversation is deleted and a dialog is shown through the fragment's child fragment
 * manager instead. Other errors, and an empty or null list, open nothing.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import com.ql.shor.common.BaseQLiveDialog
import com.ql.shor.qlive_dialog.QLiveCommonDialog
import com.ql.shor.qlive_eventbus.OpenChatEvent
import com.tencent.imsdk.group.GroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

class GroupMemberCallback(
    private val chatInfo: ChatInfo,
    private val fragment: QLivePrivateChatFragment,
    private val groupId: String
) : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo?>?> {

    override fun onError(code: Int, desc: String) {
        if (code == 10007 || code == 10010 || code == 10015) {
            // 用户已不在该群时删除此会话并提示
            V2TIMManager.getConversationManager()
                .deleteConversation(
                    "group_" + groupId, null
                ) //删除会话，不再显示在会话列表
            val dialog: BaseQLiveDialog = QLiveCommonDialog.Builder()
                .setTitle("您已被移出该群聊")
                .setConfirmBtn("知道了", null)
                .build()
            dialog.setFillWidth(true)
            dialog.show(fragment.childFragmentManager)
        }
    }

    override fun onSuccess(v2TIMGroupMemberFullInfos: List<V2TIMGroupMemberFullInfo?>?) {
        if (v2TIMGroupMemberFullInfos != null && v2TIMGroupMemberFullInfos.isNotEmpty() && v2TIMGroupMemberFullInfos[0] != null) {
            var myInfo: V2TIMGroupMemberFullInfo? = v2TIMGroupMemberFullInfos[0]
            val role: Int? = myInfo?.getRole()
            var flag = false
            // Owners and administrators both count as admin; any other role, or a null role,
            // leaves groupAdmin false.
            if (role != null && role == GroupMemberInfo.MEMBER_ROLE_ADMINISTRATOR || role != null && role == GroupMemberInfo.MEMBER_ROLE_OWNER) {
                flag = true
            }
            chatInfo.groupAdmin = flag
            fragment.onOpenChatEvent(OpenChatEvent(chatInfo, fragment.fromType))
        }
    }

}
