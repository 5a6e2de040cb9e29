/*
 * Handles the change-password form in the MVP pattern, with ButterKnife injecting the views. The
 * SMS code is requested straight through HttpUtils.sendVerifyCode. Once the server accepts that
 * request, the code button is disabled and a 60-second countdown runs on its label. The next
 * button checks the phone number and the other fields, then hands phone, new password and code to
 * the presenter's changePwd. The presenter reports back through the contract callbacks userRegist,
 * getCode and onQLiveErrorCathed.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.ql.lib.model.QLiveUserRegist
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveLoginContract
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveCodeMsg
import com.ql.shor.qlive_presenter.QLiveLoginPresenter
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.ql.shor.qlive_util.WordUtil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmField

class QLiveChangePassWordActivity : QLiveMvpActivity<QLiveLoginPresenter>(), QLiveLoginContract.View {
    /**
     * Created in initData, started only after a code request succeeds, and cancelled in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    @BindView(R.id.phone_number)
    @JvmField
    var phoneNumber: EditText? = null

    @BindView(R.id.verification_code)
    @JvmField
    var verificationCode: TextView? = null

    @BindView(R.id.pwd_et)
    @JvmField
    var pwdEt: EditText? = null

    @BindView(R.id.verification_code_et)
    @JvmField
    var verificationCodeEt: EditText? = null

    @BindView(R.id.title_tv)
    @JvmField
    var titleTv: TextView? = null


    override fun getContentLayout(): Int {
        return R.layout.activity_change_pass_password
    }

    override fun initViews() {
        // The presenter must be created and attached here, before any tap can reach changePwd.
        mQLitePresenter = QLiveLoginPresenter()
        mQLitePresenter.attachView(this)
        hideBaseTitle(true)
    }

    override fun initData() {
        titleTv?.text = "修改密码"
        // Runs for 60,000 ms and ticks once every 1,000 ms.
        countDownTimer = object : CountDownTimer(1000 * 60, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Formats the remaining time as seconds within the minute. For example, 45,300 ms
                // remaining displays as "45".
                verificationCode?.text = SimpleDateFormat("ss", Locale.US).format(Date(millisUntilFinished))
            }

            // Puts the original label back and re-enables the button so another code can be
            // requested.
            override fun onFinish() {
                verificationCode?.text = WordUtil.getString(R.string.Send_code)
                verificationCode?.isEnabled = true
            }
        }
    }

    /**
     * Only the ids listed here are routed to this handler by ButterKnife.
     */
    @OnClick(R.id.back_icon, R.id.login_page, R.id.verification_code, R.id.next_tv, R.id.rl_back2)
    fun onClick(view: View) {
        if (isFastClick()) {
            return
        }
        when (view.id) {
            R.id.back_icon -> finish()

            R.id.login_page -> {
                val intent = Intent(this, QLivePhoneLoginActivity::class.java)
                startActivity(intent)
                finish()
            }
            R.id.next_tv -> {
                // Phone validation runs only when MyUserInstance exists. return@onClick exits the
                // whole handler, not just the let block.
                MyUserInstance.getInstance()?.let {
                    if (!it.checkePhone2(phoneNumber?.text.toString())) {
                        ToastUtils.showT("手机号码不能为空")
                        return@onClick
                    }
                }
                // The phone, code and password fields must all be non-empty before the request is
                // made.
                if (TextUtils.isEmpty(phoneNumber?.text) ||
                        TextUtils.isEmpty(verificationCodeEt?.text) ||
                        TextUtils.isEmpty(pwdEt?.text) ) {
                    ToastUtils.showT(WordUtil.getString(R.string.Complete_Information))
                    return
                }
                // The ?: "" fallbacks ensure changePwd always receives non-null strings.
                mQLitePresenter?.changePwd(phoneNumber?.text?.toString()?:"",
                        pwdEt?.text?.toString()?:"",
                        verificationCodeEt?.text?.toString()?:"")
            }
            R.id.rl_back2 -> {
                finish()
            }
            // Uses the same validation order as next_tv: the phone pattern first, then the empty
            // check.
            R.id.verification_code -> {
                MyUserInstance.getInstance()?.let {
                    if (!it.checkePhone2(phoneNumber?.text.toString())) {
                        ToastUtils.showT("请输入正确的手机号码")
                        return@onClick
                    }
                }
                if (TextUtils.isEmpty(phoneNumber?.text)) {
                    ToastUtils.showT(WordUtil.getString(R.string.Enter_phone_number))
                    return
                }
                // A reply that arrives after the screen is finishing or destroyed is ignored, so
                // views are not touched after teardown.
                HttpUtils.getInstance().sendVerifyCode(phoneNumber?.text.toString(), "0", object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        if (isDestroyed || isFinishing) {
                            return
                        }
                        if (response != null && response.body() != null) {
                            try {
                                val data = HttpUtils.getInstance().check( response)
                                // When swtichStatus rejects the reply, the server's msg is shown
                                // and the button stays enabled for another try.
                                if (!HttpUtils.getInstance().swtichStatus(data)) {
                                    val msg = data?.getString("msg") ?: ""
                                    ToastUtils.showT(msg)
                                    return
                                }
                                // The button is disabled before the timer starts, so no new
                                // request can be made until onFinish re-enables it.
                                verificationCode?.isEnabled = false
                                countDownTimer?.start()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtils.showT("验证码发送失败")
                            }
                        }
                    }
                })
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        // Cancels the pending code request and the timer, which would otherwise keep updating the
        // label after destroy.
        HttpUtils.getInstance().cancelByTag("sendVerifyCode")
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        super.onDestroy()
    }

    /**
     * Result of the password change. On success a toast is shown and the screen closes; on failure
     * the server's msg is shown.
     */
    override fun userRegist(regist: QLiveBaseResponse<QLiveUserRegist>?) {
        if (regist?.isSuccess == true) {
            ToastUtils.showT("修改成功")
            finish()
        } else {
            ToastUtils.showT(regist?.msg)
        }
    }

    /**
     * Presenter-side code result, with the same disable-and-countdown effect as the direct
     * sendVerifyCode path.
     */
    override fun getCode(codeResponse: QLiveBaseResponse<QLiveCodeMsg>) {
        if (codeResponse.isSuccess) {
            verificationCode?.isEnabled = false
            countDownTimer?.start()
        } else {
            ToastUtils.showT(codeResponse.msg)
        }
    }

    /**
     * Errors only dismiss the loading dialog and show no message.
     */
    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }
}
