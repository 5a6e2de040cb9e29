package com.ql.shor.qlive_ui.qlive_fragment

import com.ql.shor.qlive_util.ToastUtils
import com.tencent.imsdk.v2.V2TIMCallback

/**
 * After a successful delete, removes the row at position from both the list and the adapter, so
 * their indices stay aligned.
 */
class DeleteConversationCallback(
    private val fragment: QLivePrivateChatFragment,
    private val position: Int
) : V2TIMCallback {

    override fun onError(code: Int, desc: String) {
        ToastUtils.showT("删除失败")
    }

    override fun onSuccess() {
        if (fragment.v2TIMConversations != null) {
            fragment.v2TIMConversations!!.removeAt(position)
        }
        if (fragment.chatListAdapter != null) {
            fragment.chatListAdapter!!.notifyItemRemoved(position)
        }
        ToastUtils.showT("删除成功")
    }

}
