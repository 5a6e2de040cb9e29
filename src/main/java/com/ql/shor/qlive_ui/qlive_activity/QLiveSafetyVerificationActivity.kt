/*
 * Runs the phone check by SMS code. A picture captcha, keyed by a random UUID, must be typed
 * before an SMS code can be requested. QLiveLoginPresenter sends the requests and reports back
 * through getCode, userLogin, bindPhone and onQLiveErrorCathed. On submit, a flag in SPUtils picks
 * the path: a WeChat or QQ login finished with phone and code, using the token, openid and source
 * kept in SPUtils, or binding a phone to the signed-in account. The resend countdown starts only
 * after a code request succeeds, and it is cancelled when the screen is destroyed.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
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
import com.ql.shor.qlive_util.CountDownUtil
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.ql.shor.qlive_util.UrlManager
import com.ql.shor.qlive_util.WordUtil
import java.util.UUID
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus

class QLiveSafetyVerificationActivity : QLiveMvpActivity<QLiveLoginPresenter>(), View.OnClickListener, QLiveLoginContract.View {

    @BindView(R.id.et_phone)
    @JvmField
    var etPhone: EditText? = null

    @BindView(R.id.et_code)
    @JvmField
    var etCode: EditText? = null

    @BindView(R.id.tv_getcode)
    @JvmField
    var tvGetcode: TextView? = null

    @BindView(R.id.tv_skip)
    @JvmField
    var tvSkip: TextView? = null

    @BindView(R.id.tv_submit)
    @JvmField
    var tvSubmit: TextView? = null

    @BindView(R.id.iv_capcha)
    @JvmField
    var verificationCodePicIv: ImageView?=null

    @BindView(R.id.et_capcha)
    @JvmField
    var verificationPicCodeEt: EditText?=null

    @BindView(R.id.v_captch)
    @JvmField
    var v_captch: View?=null

    /**
     * Built in initViews and tied to tvGetcode. It is started only from a successful getCode
     * callback.
     */
    private var countDownUtil: CountDownUtil? = null
    /**
     * Names the captcha image now on screen. It is sent with the SMS code request so the server
     * can match the typed captcha to that image, and it is replaced on every refresh.
     */
    private var uuid: UUID? = null

    override fun getContentLayout(): Int {
        return R.layout.safety_verification_activity
    }

    override fun onDestroy() {
        // Stops the timer before teardown so its ticks no longer reach tvGetcode.
        countDownUtil?.cancel()
        super.onDestroy()
    }

    override fun initData() {

    }

    override fun initViews() {
        // Only needs the bound ImageView, so it can run before the presenter exists.
        generatePicCode()
        setBaseTitle(WordUtil.getString(R.string.security_verify))
        // The presenter is created and attached here, so every later request and callback depends
        // on initViews having run.
        mQLitePresenter = QLiveLoginPresenter()
        (mQLitePresenter as QLiveLoginPresenter).attachView(this)
        // 60 * 1000L gives a 60000 ms run with 1000 ms ticks, which is 60 ticks before the button
        // can be used again.
        countDownUtil = CountDownUtil(60 * 1000L, 1000L, tvGetcode)
        tvGetcode?.setOnClickListener(this)
        tvSubmit?.setOnClickListener(this)
        tvSkip?.setOnClickListener(this)
        verificationCodePicIv?.setOnClickListener(this)
        v_captch?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Drops rapid repeated taps, so one tap sends at most one request.
        if (isFastClick()) {
            return
        }

        when (v.id) {
            R.id.iv_capcha ->{
                generatePicCode()
            }

            // Tapping the image or this view has the same effect: a new UUID and a new image.
            R.id.v_captch ->{
                generatePicCode()
            }

            R.id.tv_getcode -> {
                val phoneNumber = etPhone?.text?.toString()
                if (TextUtils.equals(phoneNumber, ""))
                    ToastUtils.showT(WordUtil.getString(R.string.Enter_phone_number))
                else {
                    // Removes leading and trailing characters up to and including space, so "  ab3
                    // " becomes "ab3".
                    val capcha = verificationPicCodeEt?.text.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(capcha)) {
                        ToastUtils.showT("请输入图形验证码")
                        return
                    }
                    (mQLitePresenter as? QLiveLoginPresenter)?.getCode(etPhone?.text.toString(),uuid.toString(),capcha)
                }
            }

            R.id.tv_submit -> {
                // Third-party login state is read from SPUtils, not from the Intent.
                if (isFromThirdLogin()) {
                    val phoneNumber = etPhone?.text?.toString() ?: ""
                    if (TextUtils.equals(phoneNumber, "")) {
                        ToastUtils.showT(WordUtil.getString(R.string.Enter_phone_number))
                        return
                    }
                    val code = etCode?.text?.toString() ?: ""
                    if (TextUtils.equals(code, "")) {
                        ToastUtils.showT(WordUtil.getString(R.string.Enter_verification_code))
                        return
                    }
                    // Only "wx" and "qq" send a request. Any other source value does nothing.
                    when (getTransferThirdSource()) {
                        "wx" -> {
                            (mQLitePresenter as? QLiveLoginPresenter)?.wxLoginWithPhone(getTransferAccessToken(), getTransferOpenid(), phoneNumber, code)
                        }
                        "qq" -> {
                            (mQLitePresenter as? QLiveLoginPresenter)?.qqLoginWithPhone(getTransferAccessToken(), getTransferOpenid(), phoneNumber, code)
                        }
                        else -> {
                        }
                    }

                } else {
                    // A phone is bound only when the stored account equals the empty string.
                    // Otherwise submit sends no request.
                    val userAccount = MyUserInstance.getInstance()?.userinfo?.account
                    if (TextUtils.equals(userAccount, "")) {
                        val phoneNumber = etPhone?.text?.toString()
                        if (TextUtils.equals(phoneNumber, "")) {
                            ToastUtils.showT(WordUtil.getString(R.string.Enter_phone_number))
                            return
                        }
                        val code = etCode?.text?.toString()
                        if (TextUtils.equals(code, "")) {
                            ToastUtils.showT(WordUtil.getString(R.string.Enter_verification_code))
                            return
                        }
                        val phoneNum: String = etPhone?.text?.toString() ?: ""
                        val verCode: String = etCode?.text?.toString() ?: ""
                        (mQLitePresenter as? QLiveLoginPresenter)?.bindPhone(phoneNum, "", verCode)
                        return
                    }
                }
            }

            R.id.tv_skip -> {
                finish()
            }
        }
    }

    /**
     * Returns false when the key was never written.
     */
    private fun isFromThirdLogin(): Boolean {
        return SPUtils.getInstance().getBoolean("isFromThirdLogin", false)
    }

    private fun getTransferOpenid(): String {
        return SPUtils.getInstance().getString("openid", "")
    }

    private fun getTransferAccessToken(): String {
        return SPUtils.getInstance().getString("access_token", "")
    }

    private fun getTransferThirdSource(): String {
        return SPUtils.getInstance().getString("thirdSource", "")
    }

    /**
     * A null response is ignored without any message.
     */
    override fun getCode(bean: QLiveBaseResponse<QLiveCodeMsg>?) {
        bean?.let {

            // On success the countdown begins. On failure the server message is shown and the
            // captcha is replaced, so the next attempt needs a new image and UUID.
            if (it.isSuccess){
                countDownUtil?.start()
            }else{

                ToastUtils.showT(it.msg)
                generatePicCode()
            }
        }

    }

    override fun userLogin(bean: QLiveBaseResponse<QLiveUserRegist>) {
        if (bean.isSuccess) {
            // Both branches store the new user and post a login change event. In login mode it
            // returns result 1111 with "login_sucess" set to "1" and closes only the top activity.
            // Otherwise every activity in AppManager is closed. A failed response does nothing.
            if (MyUserInstance.getInstance()?.loginMode() == true) {
                MyUserInstance.getInstance()?.setUserInfo(bean.data)
                val intent = Intent()
                intent.putExtra("login_sucess", "1")
                setResult(1111, intent)
                EventBus.getDefault().post(QLiveLoginChangeBus.getInstance("0"))
                AppManager.getAppManager().finishActivity()
            } else {
                MyUserInstance.getInstance()?.setUserInfo(bean.data)
                EventBus.getDefault().post(QLiveLoginChangeBus.getInstance("0"))
                AppManager.getAppManager().finishAllActivity()
            }

        }
    }

    override fun bindPhone(response: QLiveBaseResponse<*>?) {
        response?.let { it ->

            if (it.isSuccess) {
                // The local account takes whatever the phone field holds when the callback
                // arrives, not the value that was sent.
                MyUserInstance.getInstance()?.userinfo?.account = etPhone?.text?.toString()
                ToastUtils.showT(WordUtil.getString(R.string.Bind_Success))
                finish()
            }
        }
    }

    override fun onQLiveErrorCathed(throwable: Throwable?) {
        // Only one fixed message text is shown to the user. The loading view is dismissed for
        // every error.
        if (TextUtils.equals(throwable?.message, "绑定失败")) {
            ToastUtils.showT(throwable?.message)
        }
        dismissQLiveLoading()
    }

    private fun generatePicCode(){
        uuid = UUID.randomUUID()
        // The UUID goes into the query string so the server can tie the image it serves to the
        // later getCode call.
        val url = "${UrlManager.getBaseUrl()}/api/user/smsCaptcha?code=$uuid"
        Glide.with(this)
                .load(url)
                .into(verificationCodePicIv?:return)
    }

}
