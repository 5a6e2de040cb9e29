/*
 * Phone-number and password login screen, with WeChat login through QLiveUmengClient and links to
 * registration and password recovery. Typed credentials go to QLiveLoginPresenter.userLogin, and
 * the presenter answers through userLogin or onQLiveErrorCathed. A third-party login passes
 * through onSucceed, checkThirdBindPhone and thirdBindPhone, which then either logs in through the
 * presenter or opens QLiveBindPhoneActivity. Login, registration and WeChat login all require the
 * agreement checkbox to be ticked first. The login button's selected state tracks whether both
 * input fields hold text.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.ql.lib.model.QLiveUserRegist
import com.ql.lib.utils.AppManager
import com.ql.shor.R
import com.ql.shor.common.MyApp
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveLoginContract
import com.ql.shor.qlive_eventbus.QLiveLoginChangeBus
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveUserConfig
import com.ql.shor.qlive_net.APIService
import com.ql.shor.qlive_presenter.QLiveLoginPresenter
import com.ql.shor.qlive_umeng.Platform
import com.ql.shor.qlive_umeng.QLiveUmengClient
import com.ql.shor.qlive_umeng.QLiveUmengLogin
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.ql.shor.qlive_util.WordUtil
import com.ql.shor.qlive_widget.AsteriskPasswordTransformationMethod
import com.ql.shor.qlive_widget.PsimVideoWindow
import com.tencent.imsdk.v2.V2TIMManager
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the login contract's view for its presenter and as the Umeng login listener, so
 * callbacks from both arrive on this activity.
 */
class QLivePhoneLoginActivity : QLiveMvpActivity<QLiveLoginPresenter>(), QLiveLoginContract.View, QLiveUmengLogin.OnLoginListener {
    companion object {
        /**
         * Sent as the "tag" extra so the shared register/password screen can tell which mode it
         * was opened for.
         */
        private const val REGISTER_TAG = 1
        private const val FORGE_PASSWORD_TAG = 2
    }

    @BindView(R.id.user_strategy_cb)
    @JvmField
    var userStrategyCb: CheckBox? = null
    @BindView(R.id.iv_pwd_switch)
    @JvmField
    var iv_pwd_switch: ImageView? = null
    @BindView(R.id.phone_number_et)
    @JvmField
    var phoneNumberEt: EditText? = null

    @BindView(R.id.login_button)
    @JvmField
    var tvLogin: TextView? = null

    @BindView(R.id.pwd_et)
    @JvmField
    var pwdEt: EditText? = null

    @BindView(R.id.rl_back2)
    @JvmField
    var rl_back2: View? = null
    override fun getContentLayout() = R.layout.activity_phone_login

    /**
     * Restores a user config cached as JSON under "USER_CONFIG" into MyUserInstance. An empty
     * string or null parse result is skipped, and a parse exception is only printed, so the screen
     * still opens without a config.
     */
    override fun initData() {
        //获得配置文件
        try {
            val string = SPUtils.getInstance().getString("USER_CONFIG")
            if (!TextUtils.isEmpty(string)) {
                val config = JSON.parseObject(string, QLiveUserConfig::class.java)
                if (config != null) {
                    MyUserInstance.getInstance()?.setUserConfig(config)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initViews() {
        // The second back control is shown only when AppManager reports more than one activity, so
        // it is hidden when this screen is the only activity.
        if (AppManager.getAppManager().activitySize() > 1) {
            rl_back2?.visibility = View.VISIBLE
        } else {
            rl_back2?.visibility = View.GONE
        }
        PsimVideoWindow.closeFloat()
        // The presenter is created and attached here, so presenter calls made before initViews run
        // find mQLitePresenter null and are silently skipped by the safe calls.
        mQLitePresenter = QLiveLoginPresenter()
        mQLitePresenter?.attachView(this)
        hideBaseTitle(true)
        // The selected state marks the button as ready; onTextChange keeps it in sync after each
        // edit.
        tvLogin?.isSelected = false
        // A LinkMovementMethod is needed for the ClickableSpans below to receive taps inside the
        // checkbox text.
        userStrategyCb?.movementMethod = LinkMovementMethod.getInstance()
        // Builds the consent text: plain lead-in, first agreement link, a joiner, then the second
        // link. Each link opens QLiveWebShopActivity with its own APIService URL in "jump_url".
        userStrategyCb?.text = SpanUtils()
                .append("我已阅读并同意").append("《用户协议》").setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(this@QLivePhoneLoginActivity, QLiveWebShopActivity::class.java)
                        intent.putExtra("jump_url", APIService.Privacy_1)
                        startActivity(intent)
                    }

                    // Each span recolours its text and drops the default underline so the links
                    // read as styled text.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#FFBE74")
                        ds.isUnderlineText = false
                    }
                }).append("和").append("《隐私策略》").setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(this@QLivePhoneLoginActivity, QLiveWebShopActivity::class.java)
                        intent.putExtra("jump_url", APIService.Privacy_2)
                        startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#FFBE74")
                        ds.isUnderlineText = false
                    }
                }).create()

        // Any edit in either field reruns onTextChange, so the button state follows both fields
        // without waiting for focus changes.
        phoneNumberEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChange()
            }
        })

        // The password starts masked; iv_pwd_switch toggles between this and
        // HideReturnsTransformationMethod.
        pwdEt?.transformationMethod = AsteriskPasswordTransformationMethod()
        pwdEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChange()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the activity result to QLiveUmengClient so the third-party login flow can receive
        // the authorisation result.
        QLiveUmengClient.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onCancel(platform: Platform?) {
        ToastUtils.showT("取消第三方登录")
    }

    @OnClick(R.id.forge_password, R.id.iv_pwd_switch, R.id.back_icon, R.id.register_tv, R.id.login_button, R.id.tv_wechat, R.id.user_strategy_cb, R.id.rl_back2)
    fun onClick(view: View) {
        // Rapid repeat taps are dropped before any branch runs, which keeps a double tap from
        // submitting a second login request.
        if (isFastClick()) {
            return
        }
        when (view.id) {
            R.id.back_icon -> {
                finish()
            }
            R.id.login_button -> {//登录
                // Checks run in a fixed order: phone, then password, then consent. Only the first
                // failing check shows a toast, and the method returns without a request.
                if (TextUtils.isEmpty(phoneNumberEt?.text)) {
                    ToastUtils.showT(WordUtil.getString(R.string.Enter_phone_number))
                    return
                }
                if (TextUtils.isEmpty(pwdEt?.text)) {
                    ToastUtils.showT(WordUtil.getString(R.string.Enter_new_password))
                    return
                }
                if (userStrategyCb?.isChecked == false) {
                    ToastUtils.showT("请勾选同意《隐私策略》和《用户协议》")
                    return
                }
                // Marks this session as a non-third-party login and overwrites the stored
                // third-party keys with fixed strings before the request is sent.
                SPUtils.getInstance().put("isFromThirdLogin", false)
                SPUtils.getInstance().put("thirdSource", "Third_Source")
                SPUtils.getInstance().put("openid", "Open_Id")
                SPUtils.getInstance().put("access_token", "Access_Token")
                // A null field becomes "", although the emptiness checks above already rule that
                // out on this path.
                mQLitePresenter?.userLogin(phoneNumberEt?.text?.toString() ?: "", pwdEt?.text?.toString()
                        ?: "")
            }
            R.id.register_tv -> {//注册
                if (userStrategyCb?.isChecked == false) {
                    ToastUtils.showT("请勾选同意《隐私策略》和《用户协议》")
                    return
                }
                startActivity(Intent(this, QLiveRegisterAndPasswordActivity::class.java).putExtra("tag", REGISTER_TAG))
            }
            R.id.forge_password -> {//忘记密码
                startActivity(Intent(this, FindPasswordActivity::class.java).putExtra("tag", FORGE_PASSWORD_TAG))
            }
            // The icon's selected flag is the only record of visibility, so the transformation
            // always follows the flag: selected shows plain text, unselected masks with asterisks.
            R.id.iv_pwd_switch -> {
                if (!iv_pwd_switch!!.isSelected) {
                    iv_pwd_switch!!.isSelected = true
                    pwdEt?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    iv_pwd_switch!!.isSelected = false
                    pwdEt?.transformationMethod = AsteriskPasswordTransformationMethod()
                }
            }
            // WeChat login starts only with consent given; success or failure comes back through
            // onSucceed, onError or onCancel.
            R.id.tv_wechat -> {//微信登录
                if (userStrategyCb?.isChecked == true) {
                    QLiveUmengClient.login(this, Platform.WECHAT, this)
                } else {
                    ToastUtils.showT("请勾选同意《隐私策略》和《用户协议》")
                }
            }
            // The tap handler runs after the checkbox has toggled, so the check applies to the new
            // state and the SDK init runs only when the box becomes ticked.
            R.id.user_strategy_cb -> {
                if (userStrategyCb?.isChecked == true) {
                    MyApp.initPrivacyThirdSDK2()
                    getString(R.string.app_name)
                }
            }
            R.id.rl_back2 -> {
                finish()
            }
        }

    }

    /**
     * An error whose message equals "Is not installed" gets a per-client install prompt for QQ or
     * WeChat, or no toast for other platforms. Any other error shows its message.
     */
    override fun onError(platform: Platform?, t: Throwable?) {
        if (TextUtils.equals(t?.message, "Is not installed")) {
            when (platform?.thirdParty) {
                SHARE_MEDIA.QQ -> {
                    ToastUtils.showT("请下载安装QQ客户端")
                }
                SHARE_MEDIA.WEIXIN -> {
                    ToastUtils.showT("请下载安装微信客户端")
                }
                else -> {}
            }
            return
        }
        ToastUtils.showT("第三方登录出错：${t?.message}")
    }

    /**
     * The message is shown only when present, but the loading indicator is dismissed in every
     * case.
     */
    override fun onQLiveErrorCathed(throwable: Throwable?) {
        if (throwable != null && !TextUtils.isEmpty(throwable.message)) {
            ToastUtils.showT(throwable.message.orEmpty())
        }
        dismissQLiveLoading()
    }

    override fun onResume() {
        super.onResume()
        PsimVideoWindow.closeFloat()
    }

    /**
     * Results arriving after the activity is finishing or destroyed are ignored. Missing token or
     * openId become "". QQ maps to source "qq" and WECHAT to "wx". Other platforms send no request
     * and are only logged.
     */
    override fun onSucceed(platform: Platform?, data: QLiveUmengLogin.LoginData?) {
        if (isFinishing || isDestroyed) {
            return
        }
        val accessToken = data?.token ?: ""
        val Openid = data?.openId ?: ""
        when (platform) {
            Platform.QQ -> {
                //QQ
                mQLitePresenter?.checkThirdBindPhone(accessToken, Openid, "qq")
            }
            Platform.WECHAT -> {
                //WECHAT
                mQLitePresenter?.checkThirdBindPhone(accessToken, Openid, "wx")
            }
            else -> {

            }

        }
        Log.d(className, data.toString())
    }

    /**
     * Called by the presenter with the bind check result. A bound account logs in with the
     * matching presenter method, and an unbound one goes to phone binding first. Sources other
     * than "qq" and "wx" are ignored.
     */
    override fun thirdBindPhone(thirdSource: String, token: String, openid: String, isBind: Boolean) {
        if (thirdSource == "qq") {
            if (isBind) {
                mQLitePresenter?.qqLogin(token, openid)
            } else {
                //去绑定手机号
                skip2BindPhoneFirst(thirdSource, token, openid)
            }
        } else if (thirdSource == "wx") {
            if (isBind) {
                mQLitePresenter?.wxLogin(token, openid)
            } else {
                //去绑定手机号
                skip2BindPhoneFirst(thirdSource, token, openid)
            }
        }
    }

    /**
     * Passes the third-party credentials and an origin marker so the bind screen can finish the
     * login after the phone is bound.
     */
    private fun skip2BindPhoneFirst(thirdSource: String, token: String, openid: String) {
        val intent = Intent(this@QLivePhoneLoginActivity, QLiveBindPhoneActivity::class.java)
        intent.putExtra("isFromThirdLogin", true)
        intent.putExtra("thirdSource", thirdSource)
        intent.putExtra("accessToken", token)
        intent.putExtra("openid", openid)
        intent.putExtra("activity_state", "PhoneLoginActivity_STATE")
        startActivity(intent)
    }

    /**
     * A failed response only shows its msg. On success the common config is requested before the
     * user data is stored.
     */
    override fun userLogin(bean: QLiveBaseResponse<QLiveUserRegist>) {
        if (!bean.isSuccess) {
            ToastUtils.showT("登录异常 ${bean.msg}");
            return;
        }
        //获取配置参数
        mQLitePresenter?.getCommonConfig()

        //登录成功,将数据保存本地
        val userInstance = MyUserInstance.getInstance()
        // In loginMode the activity returns result code 1111 with "login_sucess" set to "1". It
        // then broadcasts the login change, logs into IM, finishes the current activity through
        // AppManager and opens the home screen.
        if (userInstance?.loginMode() == true) {
            userInstance.setUserInfo(bean.data)
            val i = Intent()
            i.putExtra("login_sucess", "1")
            setResult(1111, i)
            EventBus.getDefault().post(QLiveLoginChangeBus.getInstance("0"))
            login()
            AppManager.getAppManager().finishActivity()
            AppManager.getAppManager().startActivity(QLiveHomeActivity::class.java)
        } else {
            //登录成功，保存IM和用户个人信息
            userInstance?.setUserInfo(bean.data)
            //发消息给首页，展示个人信息
            EventBus.getDefault().post(QLiveLoginChangeBus.getInstance("0"))
            // Otherwise home is opened first and every other activity is then finished, so the
            // home screen is left as the only activity.
            AppManager.getAppManager().startActivity(QLiveHomeActivity::class.java)
            AppManager.getAppManager().finishOthersActivity(QLiveHomeActivity::class.java)
        }
    }

    /**
     * IM login uses the stored user id and txim_sign; the null callback means its outcome is not
     * observed here.
     */
    private fun login() {
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance()?.userinfo != null) {
            V2TIMManager.getInstance().login(MyUserInstance.getInstance()?.userinfo?.id, MyUserInstance.getInstance()?.userinfo?.txim_sign, null)
        }
    }

    /**
     * Example: a phone number is entered but the password is empty, so the result is false and the
     * button stays unselected. Once a password character is typed, the result becomes true.
     */
    private fun onTextChange() {
        tvLogin?.isSelected = !TextUtils.isEmpty(pwdEt?.text.toString()) &&
                !TextUtils.isEmpty(phoneNumberEt?.text.toString())
    }

}
