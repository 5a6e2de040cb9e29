/*
 * Runs app startup as a chain of presenter callbacks: initData either checks maintenance right
 * away, when an API line is cached, or fetches the line list first. The chain then goes
 * getApiLines, getMaintanceStatus, getCommonConfig and handelConfigData. SharedPreferences keys
 * such as CUR_API_LINE, USER_CONFIG and isFirst are the state carried between launches. The config
 * step ends in one of three places: the privacy dialog, the countdown, or the home screen. The
 * refresh icon appears on failures, and tapping it restarts the chain from the line fetch.
 * initData needs the presenter created in initViews; if the presenter is still null, its safe
 * calls do nothing.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import butterknife.BindView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ql.lib.model.ApiLineItem
import com.ql.lib.model.QLiveUserRegist
import com.ql.lib.userconfig.AppStatusManager
import com.ql.lib.utils.AppManager
import com.ql.lib.utils.PQUtils
import com.ql.shor.R
import com.ql.shor.common.MyApp
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveLoginContract
import com.ql.shor.qlive_dialog.QLiveLivePriceDialog
import com.ql.shor.qlive_dialog.QLivePrivacyDialog
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveUserConfig
import com.ql.shor.qlive_net.APIService
import com.ql.shor.qlive_presenter.QLiveLoginPresenter
import com.ql.shor.qlive_util.CountDownUtil2
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import kotlin.jvm.JvmField

class QLiveSplashActivity : QLiveMvpActivity<QLiveLoginPresenter>(), QLiveLoginContract.View,
    ActivityCompat.OnRequestPermissionsResultCallback {
    @BindView(R.id.tv_time)
    @JvmField
    var tv_time: TextView? = null

    @BindView(R.id.iv_ad)
    @JvmField
    var iv_ad: ImageView? = null

    @BindView(R.id.iv_refresh)
    @JvmField
    var iv_refresh: ImageView? = null
    /**
     * Created in initViews with a 3000 ms total and a 1000 ms tick, bound to tv_time and the
     * launch intent. It is only started after privacy consent, or on a later launch when the user
     * is not logged in.
     */
    var countDownUtil: CountDownUtil2? = null
    private var privacyDialog: QLivePrivacyDialog? = null
    /**
     * Counts only "配置失败" errors. Values 0, 1 and 2 trigger an automatic config retry; at 3 and
     * above the blocking dialog is shown instead. The counter is never reset.
     */
    private var retryCount = 0

    override fun getContentLayout(): Int = R.layout.splash_activity

    public override fun initData() {

        // Any non-empty cached line skips the line fetch. A missing or empty value forces
        // getApiLines first.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("CUR_API_LINE"))) {
            mQLitePresenter?.getMaintanceStatus()
        } else {
            mQLitePresenter?.getApiLines()
        }


    }


    /**
     * Only the literal result "fail" changes the UI; any other value leaves the screen as it is.
     */
    override fun checkApiLine(bean: String?) {
        if (TextUtils.equals("fail", bean)) {
            iv_refresh?.visibility = View.VISIBLE

        }
    }


    /**
     * Only the first entry is used. A null list, an empty list, a null first item or a blank url
     * all count as failure.
     */
    override fun getApiLines(bean: ArrayList<ApiLineItem>?) {
        if (bean == null || bean.isEmpty() || bean.get(0) == null || TextUtils.isEmpty(
                bean.get(0)!!.url
            )
        ) {
            ToastUtils.showT("获取线路地址失败")
            iv_refresh?.visibility = View.VISIBLE
            return

        }
        iv_refresh?.visibility = View.GONE

        // Caching the url with index "0" lets the next initData go straight to the maintenance
        // check.
        SPUtils.getInstance().put("CUR_API_LINE", bean[0]!!.url)
        SPUtils.getInstance().put("CUR_API_LINE_INDEX", "0")

        //判断是否维护
        mQLitePresenter?.getMaintanceStatus()


    }

    override fun getMaintanceStatus(bean: QLiveBaseResponse<*>?) {
        // A null maintenance response is treated as "not under maintenance", so startup carries on
        // to the config.
        if (bean == null) {
            mQLitePresenter?.getCommonConfig()
            return
        }

        // Status 1 hands off to the web shop screen with a host-derived URL and closes the splash
        // screen; any other status continues to the config.
        if (bean.status == 1) {
            val intent = Intent(this@QLiveSplashActivity, QLiveWebShopActivity::class.java)
            intent.putExtra("jump_url", com.ql.shor.qlive_net.QLiveRetrofitClient.host("https://maintenance.example"))
            startActivity(intent)
            finish()

            return
        }
        mQLitePresenter?.getCommonConfig()

    }

    override fun getCommonConfig(bean: QLiveBaseResponse<QLiveUserConfig>?) {
        // On a null response, any cached USER_CONFIG is applied through handelConfigData, which
        // can already start the countdown or navigate away. The stored line is then checked and
        // refresh is offered.
        if (bean == null) {
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("USER_CONFIG"))) {
                val string = SPUtils.getInstance().getString("USER_CONFIG")
                if (string != null) {
                    val nLiveUserConfig = JSON.parseObject(
                        string,
                        QLiveUserConfig::class.java
                    )
                    if (nLiveUserConfig != null) {
                        MyUserInstance.getInstance()?.setUserConfig(nLiveUserConfig)
                        handelConfigData(nLiveUserConfig)
                    }
                }
            }

            mQLitePresenter?.checkApiLine(SPUtils.getInstance().getString("CUR_API_LINE"))
            iv_refresh?.visibility = View.VISIBLE
            return
        }
        // On a non-success response, the server message is shown if there is one, and refresh is
        // offered.
        if (bean.isSuccess()) {
            handelConfigData(bean.data)
        } else {
            iv_refresh?.visibility = View.VISIBLE
            bean.msg?.let { ToastUtils.showT(it) }

        }

    }

    override fun initViews() {


        // Restores the cached registration and config before any network call. Strings that parse
        // to null are skipped.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("USER_REGIST"))) {
            val userInfo = SPUtils.getInstance().getString("USER_REGIST")
            if (userInfo != null) {
                val nLiveUserRegist = JSON.parseObject(
                    userInfo,
                    QLiveUserRegist::class.java
                )
                if (nLiveUserRegist != null) {
                    MyUserInstance.getInstance()?.setUserInfo(nLiveUserRegist)
                }
            }
        }
        //设置配置
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("USER_CONFIG"))) {
            val nLiveUserConfig = SPUtils.getInstance().getString("USER_CONFIG")
            if (nLiveUserConfig != null) {
                val nLiveUserConfig2 = JSON.parseObject(
                    nLiveUserConfig,
                    QLiveUserConfig::class.java
                )
                if (nLiveUserConfig2 != null) {
                    MyUserInstance.getInstance()?.setUserConfig(nLiveUserConfig2)

                }
            }
        }

        // The presenter is created and attached here; every later callback chain depends on it.
        mQLitePresenter = QLiveLoginPresenter()
        mQLitePresenter!!.attachView(this)
        tv_time?.setClickable(false)
        hideBaseTitle(true)

        // Built but not started; handelConfigData or the privacy agreement decides when it runs.
        countDownUtil = CountDownUtil2(3000, 1000, tv_time, intent)
        (MyApp.getInstance() as MyApp).login_mode = true
        //重新请求api
        iv_refresh?.setOnClickListener({ mQLitePresenter?.getApiLines() })
    }


    /**
     * Any error shows refresh. Only the config error message also drives the retry count, e.g. the
     * fourth such error opens initDialog.
     */
    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
        if (TextUtils.equals(throwable?.message, "配置失败")) {
            if (retryCount < 3) {
                mQLitePresenter?.getCommonConfig()
            } else {
                initDialog()
            }
            retryCount++
        }
        iv_refresh?.visibility = View.VISIBLE


    }

    /**
     * The dialog cannot be cancelled and hides its cancel button, so retrying is the only way
     * forward. Because retryCount stays at 3 or more, each later config error shows this dialog
     * again.
     */
    private fun initDialog() {

        val mEditDialog = QLiveLivePriceDialog.Builder(this@QLiveSplashActivity)
        mEditDialog.create()

        mEditDialog.setContent("基础配置更新失败,请点击重试")
        mEditDialog.setTitle("获取配置失败")
        mEditDialog.setSubmitText("立即更新")
        // Submit re-requests the config before dismissing the dialog.
        mEditDialog.setOnSubmit {

            mQLitePresenter?.getCommonConfig()
            mEditDialog.livePriceDialog?.dismiss()

        }
        mEditDialog.setCanCancel(false)
        mEditDialog.setCancelHide(true)
        mEditDialog.livePriceDialog?.show()

    }

    /**
     * Applies a loaded config: it stores the H5 domain, sets up the launch ad, chooses the next
     * screen, then persists the config and licence values.
     */
    private fun handelConfigData(nLiveUserConfig: QLiveUserConfig?) {

        tv_time?.visibility = View.VISIBLE
        MyApp.site_h5_prep_domain = nLiveUserConfig?.config?.site_h5_prep_domain
        SPUtils.getInstance().put(
            "site_h5_prep_domain", nLiveUserConfig?.config?.site_h5_prep_domain
        )
        nLiveUserConfig?.let {
            MyUserInstance.getInstance()?.setUserConfig(it)
            val launch_ad = nLiveUserConfig.launch_ad
            // The ad is only loaded and made clickable when image_url is non-empty.
            if (!TextUtils.isEmpty(launch_ad?.image_url)) {
                iv_ad?.let {
                    Glide.with(this@QLiveSplashActivity)
                        .load(launch_ad?.image_url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_ad!!)

                }


                iv_ad?.setOnClickListener {
                    val jumpType = nLiveUserConfig.launch_ad?.jump_type
                    // Jump type "1" opens the in-app web view, and "2" opens an external browser
                    // with the URL rewritten by PQUtils.getH5Url. Any other type does nothing on
                    // click.
                    if ("1" == jumpType) {
                        QLiveWebViewActivity.start(
                            this@QLiveSplashActivity,
                            nLiveUserConfig.launch_ad?.title,
                            nLiveUserConfig.launch_ad?.jump_url
                        )

                    } else if ("2" == jumpType) {
                        // A null jump_url is replaced with an empty string before it is passed to
                        // getH5Url.
                        var url = nLiveUserConfig.launch_ad?.jump_url
                        if (url == null) {
                            url = ""
                        }
                        url = PQUtils.getH5Url(
                            url, SPUtils.getInstance().getString("flavor_qlite")
                        )
                        PQUtils.jumpBrowser(
                            this@QLiveSplashActivity, url
                        )

                    }
                }
            }

        }

        // isFirst defaults to true, so a fresh install shows the privacy dialog. Third-party SDK
        // init is deferred until the user consents.
        val isFirst = SPUtils.getInstance().getBoolean("isFirst", true)
        if (isFirst) {
            showPrivacy()

        } else {
            MyApp.initPrivacyThirdSDK2()
            // A logged-in user goes straight to home via checkJPushExtra, bypassing the countdown.
            if (isLoggedIn(false)) {
                Log.d("SplashActivity", "checkJPushExtra: LoggedIn true")
                checkJPushExtra(intent)
            } else {


                countDownUtil?.start()
            }
        }

        // Persisted on every branch, so the next cold start's initViews and the null-response
        // fallback can reuse it.
        val strConfig: String = JSON.toJSONString(nLiveUserConfig)
        SPUtils.getInstance().put("USER_CONFIG", strConfig, false)

        if (nLiveUserConfig?.config != null) {

            // Licence values are saved only when the config block exists. The licence check runs
            // only if it has not already succeeded.
            SPUtils.getInstance()
                .put("vod_licence_url", nLiveUserConfig.config?.vod_licence_url, false)
            SPUtils.getInstance()
                .put("vod_licence_url2", nLiveUserConfig.config?.vod_licence_url2, false)
            SPUtils.getInstance()
                .put("vod_licence_key", nLiveUserConfig.config?.vod_licence_key, false)

            if (!MyApp.isLicenseCheckSuccess) {
                MyApp.getsInstance().checkTXLicense()
            }
        }

    }

    override fun onDestroy() {
        // A dialog that is still showing is dismissed so it is not left attached to a destroyed
        // activity.
        if (privacyDialog != null && privacyDialog!!.isShowing()) {
            privacyDialog?.let {
                it.dismiss()
            }
        } else {
            privacyDialog = null
        }

        super.onDestroy()
    }


    /**
     * Returning early while a dialog is visible avoids stacking a second one.
     */
    private fun showPrivacy() {
        if (privacyDialog != null && privacyDialog!!.isShowing()) {
            return

        }


        val builder = QLivePrivacyDialog.Builder(this)
        builder.setOnFinishListener(object : QLivePrivacyDialog.OnFinishListener {
            override fun onAgree() {
                try {
                    // Clearing isFirst records consent, so later launches skip this dialog.
                    // Exceptions here are swallowed, which leaves the remaining steps unrun.
                    SPUtils.getInstance().put("isFirst", false)
                    countDownUtil?.start();
                    MyApp.initPrivacyThirdSDK2();
                } catch (e: Exception) {
                }
            }

            override fun onCancel() {
                // Declining the privacy terms exits the whole app.
                AppManager.getAppManager().AppExit(applicationContext);

            }

            override fun onClickLink(isPolicyStrategy: Boolean) {
                // Both links set app status 1 before opening a web view; the flag chooses between
                // the two privacy pages.
                if (isPolicyStrategy) {
                    AppStatusManager.getInstance().setAppStatus(1)
                    QLiveWebViewActivity.start(this@QLiveSplashActivity, null, APIService.Privacy_2);

                } else {
                    AppStatusManager.getInstance().setAppStatus(1)
                    QLiveWebViewActivity.start(this@QLiveSplashActivity, null, APIService.Privacy_1);

                }

            }
        });
        privacyDialog = builder.create()

        privacyDialog?.show()

    }

    public override fun onNewIntent(intent: Intent?) {
        // setIntent comes first so later reads of intent see the new extras.
        setIntent(intent)
        super.onNewIntent(intent)
        intent?.let {
            checkJPushExtra(it)
        }
        Log.d("SplashActivity", "checkJPushExtra: onNewIntent")

    }


    /**
     * Forwards a non-empty jpush_extra to a fresh home screen. Any existing home activity is
     * finished first, so the new one receives the extra. The splash screen then closes.
     */
    private fun checkJPushExtra(intent: Intent?) {
        var extra: String? = null
        extra = intent?.getStringExtra("jpush_extra")
        val loginIntent = Intent(this@QLiveSplashActivity, QLiveHomeActivity::class.java)
        Log.d("SplashActivity", "checkJPushExtra: " + extra + " extra:" + intent?.extras)

        if (!TextUtils.isEmpty(extra)) {
            loginIntent.putExtra("jpush_extra", extra)
        }

        if (AppManager.getAppManager().findActivity(QLiveHomeActivity::class.java) != null) {
            AppManager.getAppManager().finishActivity(QLiveHomeActivity::class.java)

        }
        startActivity(loginIntent)

        finish()
    }

}
