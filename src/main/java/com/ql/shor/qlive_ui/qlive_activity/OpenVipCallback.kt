package com.ql.shor.qlive_ui.qlive_activity

import android.app.Activity
import android.content.Intent
import com.ql.shor.qlive_dialog.OpenVipDialog

/**
 * Buttons of the "VIP only" dialog of a match video source. Confirm opens the VIP centre; the tip
 * asks the agent service for a free VIP chat (askFreeVip), whose answer the room handles in
 * freeVipSenderHandle (it opens the chat with the agent).
 */
class OpenVipCallback(private val activity: Activity, private val dialog: OpenVipDialog, private val askFreeVip: () -> Unit) : OpenVipDialog.OnBtnClick {
    override fun onConfirm() {
        dialog.dismiss()
        activity.startActivity(Intent(activity, PSimVIPCenterActivity::class.java))
    }

    override fun onChatClick() {
        dialog.dismiss()
        askFreeVip()
    }
}
