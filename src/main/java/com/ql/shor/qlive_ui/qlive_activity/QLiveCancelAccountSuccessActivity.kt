/*
 * Shown after a cancellation request is accepted. Its single button ends the local session and
 * sends the user to phone login. The saved "USER_REGIST" entry is removed, the analytics profile
 * is signed off and the cached user info is cleared. After that the login screen opens, every
 * other activity is closed and this one finishes.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.view.View
import android.widget.RelativeLayout

import com.blankj.utilcode.util.SPUtils
import com.ql.lib.utils.AppManager
import com.ql.shor.R
import com.ql.shor.common.QLiveBase2Activity
import com.ql.shor.qlive_util.MyUserInstance
import com.umeng.analytics.MobclickAgent

/**
 * @explain: 账号注销成功
 */
class QLiveCancelAccountSuccessActivity : QLiveBase2Activity(),View.OnClickListener{
    private var rlCancelAccountSuccessBtn: RelativeLayout? = null
    override fun getContentLayout(): Int {
        return R.layout.cancel_account_success_activity
    }

    override fun initViews() {
        setBaseTitle("账号注销")
        rlCancelAccountSuccessBtn = findViewById(R.id.rl_cancel_account_success_btn)
        rlCancelAccountSuccessBtn?.setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun onClick(view: View) {
        if (isFastClick()) {
            return
        }
        when (view.id) {
            R.id.rl_cancel_account_success_btn  -> {
                // Local login state is cleared before navigating, so the login screen starts with
                // no saved user.
                SPUtils.getInstance().remove("USER_REGIST")
                MobclickAgent.onProfileSignOff()
                val instance = MyUserInstance.getInstance()
                instance?.setUserInfo(null)
                // Login is started before finishOthersActivity so that at least one screen stays
                // open. The explicit finish() then closes this screen as well.
                AppManager.getAppManager().startActivity(QLivePhoneLoginActivity::class.java)
                AppManager.getAppManager().finishOthersActivity(QLivePhoneLoginActivity::class.java)
                finish()
            }
            else -> {
            }
        }
    }

}
