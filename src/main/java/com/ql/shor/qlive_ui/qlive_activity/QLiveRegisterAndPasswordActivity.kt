/*
 * Keeps phone registration in order. A captcha image is loaded under a fresh random uuid; the SMS
 * code request sends the phone, that uuid and the typed captcha; registration then sends the
 * phone, password, SMS code and two stored values. getCode answers the SMS request, either locking
 * the send button for 60 seconds or loading a new captcha, and userRegist answers the
 * registration. A text watcher marks the next button selected once phone, SMS code and password
 * are all filled.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.ql.lib.model.QLiveUserRegist
import com.ql.lib.utils.AppManager
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveLoginContract
import com.ql.shor.qlive_eventbus.QLiveLoginChangeBus
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveCodeMsg
import com.ql.shor.qlive_presenter.QLiveLoginPresenter
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.ql.shor.qlive_util.UrlManager
import com.ql.shor.qlive_util.WordUtil
import org.greenrobot.eventbus.EventBus
import java.util.UUID

/**
 * Phone registration (started from the login screen with "tag" = 1): phone number, picture
 * captcha, SMS code and password. The SMS code is sent only with the captcha of the image shown
 * (same uuid). A successful registration logs the user in like the phone login does: the user is
 * stored, the login change is posted and home opens as the only screen.
 */
class QLiveRegisterAndPasswordActivity : QLiveMvpActivity<QLiveLoginPresenter>(), QLiveLoginContract.View {

    @BindView(R.id.title_tv)
    @JvmField
    var titleTv: TextView? = null

    @BindView(R.id.verification_code)
    @JvmField
    var verificationCode: TextView? = null

    @BindView(R.id.phone_number)
    @JvmField
    var phoneNumber: EditText? = null

    @BindView(R.id.verification_code_et)
    @JvmField
    var verificationCodeEt: EditText? = null

    @BindView(R.id.pwd_et)
    @JvmField
    var pwdEt: EditText? = null

    @BindView(R.id.next_tv)
    @JvmField
    var tvNext: TextView? = null

    @JvmField
    var v_login_tip: View? = null

    @BindView(R.id.verification_code_pic_iv)
    @JvmField
    var verificationCodePicIv: ImageView? = null

    @BindView(R.id.verification_pic_code_et)
    @JvmField
    var verificationPicCodeEt: EditText? = null

    private var countDownTimer: CountDownTimer? = null
    /**
     * Ties the captcha image to the SMS request: the same value goes into the image URL and into
     * getCode. It is replaced with each new image, so a captcha typed from an older image no
     * longer pairs with it.
     */
    private var uuid: UUID = UUID.randomUUID()

    override fun getContentLayout(): Int = R.layout.activity_register

    override fun initViews() {
        hideBaseTitle(true)
        mQLitePresenter = QLiveLoginPresenter()
        mQLitePresenter?.attachView(this)
        // A missing extra also counts as registration, since the default equals REGISTER_TAG.
        if (intent.getIntExtra("tag", REGISTER_TAG) == REGISTER_TAG) {
            titleTv?.text = "注册"
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only the look of the button changes; the click handler checks every field again
                // before sending.
                tvNext?.isSelected = !TextUtils.isEmpty(phoneNumber?.text) && !TextUtils.isEmpty(verificationCodeEt?.text)
                        && !TextUtils.isEmpty(pwdEt?.text)
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        phoneNumber?.addTextChangedListener(watcher)
        verificationCodeEt?.addTextChangedListener(watcher)
        pwdEt?.addTextChangedListener(watcher)
        v_login_tip?.visibility = View.VISIBLE
    }

    override fun initData() {
        // Created here but started only by a successful getCode. Ticks come each second and show
        // the whole seconds left; for example, 41,700 ms shows 41s.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                verificationCode?.text = "${millisUntilFinished / 1000}s"
            }

            // Restores the send text and re-enables the button that getCode disabled.
            override fun onFinish() {
                verificationCode?.text = WordUtil.getString(R.string.Send_code)
                verificationCode?.isEnabled = true
            }
        }
        // The first captcha image is loaded when the screen opens.
        generatePicCode()
    }

    private fun generatePicCode() {
        uuid = UUID.randomUUID()
        verificationCodePicIv?.let {
            // The image is fetched from the server with the uuid as the code parameter.
            Glide.with(this).load(UrlManager.getBaseUrl() + "/api/user/smsCaptcha?code=" + uuid.toString()).into(it)
        }
    }

    @OnClick(R.id.verification_code, R.id.next_tv, R.id.verification_code_pic_iv, R.id.login_tv, R.id.back_icon, R.id.rl_back2)
    fun onClick(view: View) {
        if (isFastClick()) return
        // Read on every click, though only the two send branches use it.
        val phone = phoneNumber?.text?.toString()?.trim() ?: ""
        when (view.id) {
            R.id.verification_code -> {
                // A null user instance also counts as a wrong number.
                if (MyUserInstance.getInstance()?.checkePhone2(phone) != true) {
                    ToastUtils.showT("请输入正确的手机号码")
                    return
                }
                val picCode = verificationPicCodeEt?.text?.toString()?.trim() ?: ""
                if (TextUtils.isEmpty(picCode)) {
                    ToastUtils.showT("请输入图形验证码")
                    return
                }
                // Sends the captcha together with the uuid of the image it was read from; the
                // answer arrives in getCode.
                mQLitePresenter?.getCode(phone, uuid.toString(), picCode)
            }
            R.id.next_tv -> {
                val code = verificationCodeEt?.text?.toString()?.trim() ?: ""
                val pwd = pwdEt?.text?.toString()?.trim() ?: ""
                if (MyUserInstance.getInstance()?.checkePhone2(phone) != true) {
                    ToastUtils.showT("请输入正确的手机号码")
                    return
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showT(WordUtil.getString(R.string.Enter_verification_code))
                    return
                }
                // The length after trimming must be 6 to 16: five characters are refused, sixteen
                // pass.
                if (pwd.length < 6 || pwd.length > 16) {
                    ToastUtils.showT("请输入6-16位密码")
                    return
                }
                // The flavour and invite code are read from SharedPreferences under fixed keys.
                mQLitePresenter?.userRegist(phone, pwd, code, SPUtils.getInstance().getString("flavor_qlite"),
                        SPUtils.getInstance().getString("invite_code"))
            }
            // Tapping the image loads a new one under a new uuid.
            R.id.verification_code_pic_iv -> generatePicCode()
            R.id.login_tv, R.id.back_icon, R.id.rl_back2 -> finish()
        }
    }

    override fun getCode(response: QLiveBaseResponse<QLiveCodeMsg>?) {
        if (isFinishing) return
        if (response?.isSuccess == true) {
            // The button stays disabled until the countdown's onFinish re-enables it.
            verificationCode?.isEnabled = false
            countDownTimer?.start()
        } else {
            // A refused request may have used up this captcha, so a new image is shown.
            generatePicCode()
        }
    }

    override fun userRegist(response: QLiveBaseResponse<QLiveUserRegist>?) {
        if (isFinishing) return
        // On a refused registration the server message is shown, if there is one, and the user
        // stays on the form.
        if (response?.isSuccess != true) {
            if (!TextUtils.isEmpty(response?.msg)) ToastUtils.showT(response?.msg)
            return
        }
        ToastUtils.showT("注册成功")
        // The user is stored first, so the config request and the login-change post both run with
        // the user already set.
        MyUserInstance.getInstance()?.setUserInfo(response.data)
        mQLitePresenter?.getCommonConfig()
        EventBus.getDefault().post(QLiveLoginChangeBus.getInstance("0"))
        AppManager.getAppManager().startActivity(QLiveHomeActivity::class.java)
        // Home is started first and then every other activity is finished, so back cannot return
        // to the login or register screens.
        AppManager.getAppManager().finishOthersActivity(QLiveHomeActivity::class.java)
    }

    override fun onQLiveErrorCathed(e: Throwable?) {
        dismissQLiveLoading()
        if (!TextUtils.isEmpty(e?.message)) ToastUtils.showT(e?.message)
    }

    override fun onDestroy() {
        // Stops the countdown so its ticks do not write into a destroyed screen.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        private const val REGISTER_TAG = 1
    }
}
