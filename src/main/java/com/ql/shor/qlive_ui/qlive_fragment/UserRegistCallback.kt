/*
 * Handles the user-registration lookup that runs before a chat opens. On status "0" with a data
 * object, it copies the user's VIP level into the ChatInfo, using 0 when the level is absent. It
 * also copies the global showVideoVip flag, then opens the chat. On a request error it still opens
 * the chat with the ChatInfo unchanged and shows the error body when there is one.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import com.alibaba.fastjson.JSON
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.ql.lib.model.QLiveUserRegist
import com.ql.shor.qlive_eventbus.OpenChatEvent
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

class UserRegistCallback(
    private val fragment: QLivePrivateChatFragment,
    private val info: ChatInfo
) : StringCallback() {

    override fun onError(response: Response<String?>?) {
        super.onError(response)
        fragment.dismissQLiveLoading()
        fragment.onOpenChatEvent(
            OpenChatEvent(
                info,
                fragment.fromType
            )
        )
        val msg = response?.body()
        if (msg != null) {
            ToastUtils.showT(msg)
        }
    }

    override fun onSuccess(response: Response<String>) {
        if (fragment.activity == null) return
        val activity = fragment.activity
        // Returns before the loading dialog is dismissed when the activity is gone or destroyed.
        if (activity == null || activity.isDestroyed) return
        fragment.dismissQLiveLoading()
        val temp = HttpUtils.getInstance().check(response)
        // Any other status leaves the chat unopened, although the loading dialog has already been
        // dismissed.
        if ("0" == temp?.getString("status")) {
            val data = temp.getJSONObject("data")
            if (data?.toString() != null) {
                val user = JSON.parseObject(
                    data.toString(), QLiveUserRegist::class.java
                )
                info.vip_level = user?.vip_levelValue ?: 0
                info.showVideoVip = MyUserInstance.instance?.isShowVideoVip == true
                fragment.onOpenChatEvent(OpenChatEvent(info, fragment.fromType))
            }
        }
    }
}
