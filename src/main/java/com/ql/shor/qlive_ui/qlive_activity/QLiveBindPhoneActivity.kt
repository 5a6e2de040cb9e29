/*
 * Screen for binding a phone number, run in one of two modes chosen by the "isFromThirdLogin"
 * intent extra. In third-party mode, the user can skip, which logs in with the passed QQ or WeChat
 * token alone, or submit a phone and SMS code to log in with that phone. In normal mode, submit
 * binds a phone and new password, but only while the cached account is empty. An SMS code can only
 * be requested after the user types the text from a captcha image, and the image's random UUID is
 * sent along with that request. Results come back from the presenter through getCode, bindPhone,
 * userLogin and onQLiveErrorCathed.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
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
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import java.util.UUID

/**
 * 绑定电话号码
 */
class QLiveBindPhoneActivity : QLiveMvpActivity<QLiveLoginPresenter>(),
    QLiveLoginContract.View, View.OnClickListener {

    /**
     * ButterKnife fills these views from the layout. Each starts out null, so every use below goes
     * through a safe call.
     */
    @BindView(R.id.tv_skip)
    @JvmField
    var tvSkip: TextView? = null

    @BindView(R.id.tv_bind_phone_tip)
    @JvmField
    var tvBindPhoneTip: TextView? = null

    /**
     * The password row is hidden in third-party mode, because that path sends no password.
     */
    @BindView(R.id.rl_login_pwd)
    @JvmField
    var rlLoginPwd: RelativeLayout? = null

    @BindView(R.id.et_phone)
    @JvmField
    var etPhone: EditText? = null

    @BindView(R.id.et_password)
    @JvmField
    var etPassword: EditText? = null

    @BindView(R.id.et_code)
    @JvmField
    var etCode: EditText? = null

    @BindView(R.id.verification_code_pic_iv)
    @JvmField
    var verificationCodePicIv: ImageView? = null

    @BindView(R.id.verification_pic_code_et)
    @JvmField
    var verificationPicCodeEt: EditText? = null

    @BindView(R.id.tv_getcode)
    @JvmField
    var tvGetcode: TextView? = null


    @BindView(R.id.tv_submit)
    @JvmField
    var tvSubmit: TextView? = null

    /**
     * Created in initViews with a 60000 ms total and 1000 ms ticks on tvGetcode. It is started
     * only after a successful code request and cancelled in onDestroy.
     */
    private var countDownUtil: CountDownUtil? = null

    /**
     * Identifies the captcha image on screen. getCode always sends whichever UUID was generated
     * last.
     */
    private var uuid: UUID? = null


    /**
     * Makes a new UUID, puts it in the captcha URL's code parameter and has Glide load that URL
     * into the image view. It runs at startup, when the image is tapped and after a failed code
     * request.
     */
    private fun generatePicCode() {
        this.uuid = UUID.randomUUID()
        val url = UrlManager.getBaseUrl() + "/api/user/smsCaptcha?code=" + uuid.toString()
        val builder: RequestBuilder<Drawable> = Glide.with(this).load(url)
        // If the image view is not bound, the UUID has still been replaced but no image is loaded.
        val imageView = verificationCodePicIv ?: return
        builder.into(imageView)
    }

    /**
     * Missing extras become empty strings. An empty thirdSource matches neither "qq" nor "wx", so
     * skip and third-party submit then do nothing.
     */
    private fun getTransferAccessToken(): String {
        return intent.getStringExtra("accessToken") ?: ""
    }

    private fun getTransferOpenid(): String {
        return intent.getStringExtra("openid") ?: ""
    }

    private fun getTransferThirdSource(): String {
        return intent.getStringExtra("thirdSource") ?: ""
    }

    private fun isFromThirdLogin(): Boolean {
        return intent.getBooleanExtra("isFromThirdLogin", false)
    }


    override fun getContentLayout(): Int {
        return R.layout.bind_phone_activity
    }

    /**
     * The countdown is cancelled first so it stops ticking on tvGetcode once the screen is gone.
     */
    override fun onDestroy() {
        countDownUtil?.cancel()
        super.onDestroy()
    }

    override fun initData() {
        generatePicCode()
    }

    override fun initViews() {
        setBaseTitle(if (isFromThirdLogin()) WordUtil.getString(R.string.security_verify) else WordUtil.getString(R.string.Bind_Phone))
        // The presenter is created and attached here. Every click handler reaches it through a
        // safe call, so requests are silently dropped if it is null.
        mQLitePresenter = QLiveLoginPresenter()
        mQLitePresenter?.attachView(this)
        countDownUtil = CountDownUtil(60000, 1000, tvGetcode)
        // The tip and skip button show only in third-party mode. The password row shows only in
        // normal mode.
        tvBindPhoneTip?.visibility = if (isFromThirdLogin()) View.VISIBLE else View.INVISIBLE
        rlLoginPwd?.visibility = if (isFromThirdLogin()) View.GONE else View.VISIBLE
        tvSubmit?.text = if (isFromThirdLogin()) WordUtil.getString(R.string.Bind) else WordUtil.getString(R.string.Submit)
        tvSkip?.visibility = if (!isFromThirdLogin()) View.GONE else View.VISIBLE
    }


    /**
     * Every presenter error shows the same bind-failure toast, including errors from code requests
     * and logins, and hides the loading view.
     */
    override fun onQLiveErrorCathed(t: Throwable?) {
        ToastUtils.showT(WordUtil.getString(R.string.Bind_Fail))
        dismissQLiveLoading()
    }


    /**
     * On success, the cached account is set to the typed phone. A later submit checks that this
     * account is empty, so it will not bind again. On failure, nothing is shown.
     */
    override fun bindPhone(t: QLiveBaseResponse<*>?) {
        if (t?.isSuccess == true) {
            if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance()?.userinfo != null) {
                MyUserInstance.getInstance()?.userinfo?.account = etPhone?.text.toString()
            }
            ToastUtils.showT(WordUtil.getString(R.string.Bind_Success))
            finish()

        }
    }

    @OnClick(R.id.tv_skip, R.id.verification_code_pic_iv, R.id.tv_getcode, R.id.tv_submit)
    override fun onClick(view: View) {
        // A fast repeat click is ignored entirely.
        if (!isFastClick()) {
            when (view.id) {
                R.id.tv_getcode -> {
                    if (TextUtils.equals(etPhone?.text.toString(), "")) {
                        ToastUtils.showT(WordUtil.getString(R.string.Enter_phone_number))
                        return
                    }
                    // Trimming drops leading and trailing characters up to and including the
                    // space, which covers control characters as well.
                    val picCode = verificationPicCodeEt?.text.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(picCode)) {
                        ToastUtils.showT("请输入图形验证码")
                        return
                    }
                    mQLitePresenter?.getCode(etPhone?.text.toString(), uuid.toString(), picCode)
                }

                // Logs in with the stored QQ or WeChat token and openid without a phone. The
                // result arrives in userLogin.
                R.id.tv_skip -> {
                    val thirdSource = getTransferThirdSource()
                    if (thirdSource == "qq") {
                        mQLitePresenter?.qqLogin(getTransferAccessToken(), getTransferOpenid())
                    } else if (thirdSource == "wx") {
                        mQLitePresenter?.wxLogin(getTransferAccessToken(), getTransferOpenid())
                    }
                }

                R.id.tv_submit -> {
                    // Third-party submit needs a phone and an SMS code but no password, and its
                    // result also arrives in userLogin.
                    if (isFromThirdLogin()) {
                        val phone = etPhone?.text?.toString() ?: ""
                        if (phone == "") {
                            ToastUtils.showT(WordUtil.getString(R.string.Enter_phone_number))
                            return
                        }
                        val code = etCode?.text?.toString() ?: ""
                        if (code == "") {
                            ToastUtils.showT(WordUtil.getString(R.string.Enter_verification_code))
                            return
                        }
                        val thirdSource = getTransferThirdSource()
                        if (thirdSource == "qq") {
                            mQLitePresenter?.qqLoginWithPhone(getTransferAccessToken(), getTransferOpenid(), phone, code)
                        } else if (thirdSource == "wx") {
                            mQLitePresenter?.wxLoginWithPhone(getTransferAccessToken(), getTransferOpenid(), phone, code)
                        }
                        // This return keeps the third-party path from falling into the normal bind
                        // path below.
                        return
                    }
                    // Normal mode acts only when the cached account is exactly empty. If the
                    // account is already set or the user info is null, submit does nothing.
                    if (MyUserInstance.getInstance()?.userinfo?.account?.equals("") == true) {
                        if (etPhone?.text.toString() == "") {
                            ToastUtils.showT(WordUtil.getString(R.string.Enter_phone_number))
                            return
                        }
                        if (etPassword?.text.toString() == "") {
                            ToastUtils.showT(WordUtil.getString(R.string.Enter_new_password))
                            return
                        }
                        if (TextUtils.equals(etCode?.text?.toString(), "")) {
                            ToastUtils.showT(WordUtil.getString(R.string.Enter_verification_code))
                            return
                        }
                        mQLitePresenter?.bindPhone(
                            etPhone?.text?.toString() ?: "",
                            etPassword?.text?.toString() ?: "",
                            etCode?.text?.toString() ?: ""
                        )
                    }
                }

                R.id.verification_code_pic_iv -> {
                    generatePicCode()
                }

            }
        }
    }

    /**
     * On success, the button is disabled for the 60-second countdown. On failure, a fresh image
     * and UUID are loaded so the user can try again with a new captcha.
     */
    override fun getCode(t: QLiveBaseResponse<QLiveCodeMsg?>?) {
        if (t?.isSuccess == true) {
            tvGetcode?.isEnabled = false
            countDownUtil?.start()
        } else {
            generatePicCode()
        }
    }

    /**
     * Runs only on success. It stores the third-party login parameters through SPUtils, saves the
     * returned user, and posts a login-change event with "0".
     */
    override fun userLogin(bean: QLiveBaseResponse<QLiveUserRegist?>) {
        if (bean.isSuccess) {
            SPUtils.getInstance().put("isFromThirdLogin", isFromThirdLogin());
            SPUtils.getInstance().put("thirdSource", getTransferThirdSource());
            SPUtils.getInstance().put("openid", getTransferOpenid());
            SPUtils.getInstance().put("access_token", getTransferAccessToken());

            // In login mode, it also returns result 1111 with "login_sucess" set to "1", starts
            // the IM login, closes this screen and the phone-login screen, and opens home.
            // Otherwise, it opens home and finishes every other activity.
            if (MyUserInstance.getInstance()?.loginMode() == true) {
                MyUserInstance.getInstance()?.setUserInfo(bean.data)
                val intent = Intent()
                intent.putExtra("login_sucess", "1")
                setResult(1111, intent)
                EventBus.getDefault().post(QLiveLoginChangeBus.getInstance("0"))
                // This must follow setUserInfo, because imLogin reads the id and txim_sign from
                // the newly saved user info.
                imLogin()
                AppManager.getAppManager().finishActivity()
                AppManager.getAppManager().finishActivity(QLivePhoneLoginActivity::class.java)
                AppManager.getAppManager().startActivity(QLiveHomeActivity::class.java)
            } else {
                MyUserInstance.getInstance()?.setUserInfo(bean.data)
                EventBus.getDefault().post(QLiveLoginChangeBus.getInstance("0"))
                AppManager.getAppManager().startActivity(QLiveHomeActivity::class.java)
                AppManager.getAppManager().finishOthersActivity(QLiveHomeActivity::class.java)
            }
        }
    }

    /**
     * Logs out of Tencent IM first, then logs in as the current user. Success posts a second
     * change event with "1", so listeners get "0" at app login and "1" once IM is ready. Errors
     * are only logged.
     */
    private fun imLogin() {
        V2TIMManager.getInstance().logout(null)
        V2TIMManager.getInstance().login(MyUserInstance.getInstance()?.userinfo?.id, MyUserInstance.getInstance()?.userinfo?.txim_sign, object : V2TIMCallback {
            override fun onSuccess() {
                Log.e("applyJoinGroup", "applyJoinGroup success")
                EventBus.getDefault().post(QLiveLoginChangeBus.getInstance("1"))
            }

            override fun onError(code: Int, desc: String) {
                Log.e("applyJoinGroup", "applyJoinGroup err code = $code, desc = $desc")
            }
        })
    }

}
