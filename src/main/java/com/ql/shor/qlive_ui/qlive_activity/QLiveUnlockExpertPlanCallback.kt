/*
 * Handles the server reply to the request that unlocks an expert plan on QLiveSchemeBuyActivity.
 * It ignores the reply once that screen is destroyed or finishing. A status of "0" means success:
 * the screen reloads its data, the user info is requested again and the activity countdown is
 * cancelled. Any other status shows the server message.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.text.TextUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.ToastUtils

class QLiveUnlockExpertPlanCallback(private val activity: QLiveSchemeBuyActivity) : StringCallback() {

    override fun onSuccess(response: Response<String>?) {

        // Prevents toasts and view updates on a screen that is already torn down.
        activity.isDestroyed.let {
            if (it) {
                return
            }
        }
        activity.isFinishing.let {
            if (it) {
                return
            }
        }
        if (response?.body() != null) {
            try {
                val responseJson = HttpUtils.getInstance().check(response)
                // A missing JSON or missing status also fails this test, so the message is shown.
                if (!TextUtils.equals(responseJson?.getString("status"), "0")) {
                    ToastUtils.showT(responseJson?.getString("msg"))
                    return
                }
                ToastUtils.showT("购买成功,专家方案已解锁.请查看!")
                activity.getData()
                (activity.mQLitePresenter as? QLiveHomePresenter)?.getUserInfo()
                activity.countDownUtil?.cancelDownTimer()

            } catch (e: Exception) {
                // Parse or check failures are only printed, and the screen stays unchanged.
                e.printStackTrace()
            }
        }
    }

}
