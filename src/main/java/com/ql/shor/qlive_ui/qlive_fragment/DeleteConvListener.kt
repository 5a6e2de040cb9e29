/*
 * Deletes a conversation once the delete dialog is confirmed. It closes the row's swipe menu, then
 * asks the IM SDK to delete the conversation at the stored position. DeleteConversationCallback
 * later updates the list and the adapter.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import com.ql.shor.qlive_dialog.PSimDelConvDialog
import com.tencent.imsdk.v2.V2TIMManager
import com.yanzhenjie.recyclerview.SwipeMenuBridge

class DeleteConvListener(
    private val fragment: QLivePrivateChatFragment,
    private val bridge: SwipeMenuBridge?,
    private val position: Int
) : PSimDelConvDialog.OnDeleteConv {

    override fun onDel() {
        if (bridge != null) {
            bridge.closeMenu()
        }
        // The size check skips the delete for a stale position: with three entries, position 3
        // fails the check and nothing is sent.
        if (fragment.v2TIMConversations != null && fragment.v2TIMConversations!!.size > position) {
            val conversation = fragment.v2TIMConversations!![position]
            V2TIMManager.getConversationManager()
                .deleteConversation(
                    conversation?.conversationID,
                    DeleteConversationCallback(
                        fragment,
                        position
                    )
                )
        }
    }
}
