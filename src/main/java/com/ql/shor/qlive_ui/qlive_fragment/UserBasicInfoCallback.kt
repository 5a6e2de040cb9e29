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
import org.greenrobot.eventbus.EventBus

/**
 * Fetches the basic info of a user tapped in the room chat, then posts OpenChatEvent with the
 * room's fromType, so the host room switches to its private-chat tab and opens the chat there.
 * Open so the room chat can pass it as an anonymous subclass.
 */
open class UserBasicInfoCallback(
    private val fragment: QLiveChatFragment,
    private val chatInfo: ChatInfo
) : StringCallback() {

    override fun onError(response: Response<String?>?) {
        super.onError(response)
        fragment.dismissQLiveLoading()
        val msg = response?.body()
        if (msg != null) {
            ToastUtils.showT(msg)
        }
    }

    override fun onSuccess(response: Response<String>) {
        val activity = fragment.activity
        if (activity == null || activity.isDestroyed) return
        fragment.dismissQLiveLoading()
        val temp = HttpUtils.getInstance().check(response)
        if ("0" == temp?.getString("status")) {
            val data = temp.getJSONObject("data") ?: return
            val user = JSON.parseObject(data.toString(), QLiveUserRegist::class.java)
            chatInfo.vip_level = user?.vip_levelValue ?: chatInfo.vip_level
            chatInfo.setShowVideoVip(MyUserInstance.instance?.isShowVideoVip == true)
            EventBus.getDefault().post(OpenChatEvent(chatInfo, fragment.fromType))
        } else {
            ToastUtils.showT(temp?.getString("msg") ?: "获取用户信息失败")
        }
    }
}
