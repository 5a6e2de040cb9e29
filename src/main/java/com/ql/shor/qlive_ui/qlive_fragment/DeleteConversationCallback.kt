package com.ql.shor.qlive_ui.qlive_fragment

import com.ql.shor.qlive_util.ToastUtils
import com.tencent.imsdk.v2.V2TIMCallback

/**
 * After a successful delete, removes the conversation that was at position when the delete was
 * requested from both the list and the adapter, so their indices stay aligned.
 */
class DeleteConversationCallback(
    private val fragment: QLivePrivateChatFragment,
    private val position: Int
) : V2TIMCallback {

    private val conversation = fragment.v2TIMConversations?.getOrNull(position)

    override fun onError(code: Int, desc: String) {
        ToastUtils.showT("删除失败")
    }

    override fun onSuccess() {
        val index = fragment.v2TIMConversations?.indexOfFirst { it === conversation } ?: -1
        if (index >= 0) {
            fragment.v2TIMConversations!!.removeAt(index)
            fragment.chatListAdapter?.notifyItemRemoved(index)
        }
        ToastUtils.showT("删除成功")
    }

}
