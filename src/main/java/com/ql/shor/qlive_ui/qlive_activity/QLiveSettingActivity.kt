/*
 * Settings screen that routes the user to sub-pages and handles account actions. onCreate looks up
 * the rows, shows the app versionName and cache size, and registers this activity as the click
 * listener for each row. onResume relabels the exit button and shows or hides the cancel-account
 * row according to whether MyUserInstance holds a token. onClick dispatches on the view id: it
 * opens other screens, clears the cache, confirms login or logout through QLiveCommonDialog, or
 * checks for an update. Logout empties the shared OkGo "token"/"uid" common params and the stored
 * user info.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.lzy.okgo.OkGo
import com.ql.lib.utils.AppManager
import com.ql.lib.utils.CleanDataUtils
import com.ql.shor.R
import com.ql.shor.common.QLiveBase2Activity
import com.ql.shor.qlive_dialog.QLiveCommonDialog
import com.ql.shor.qlive_dialog.QLiveUpdateDialog
import com.ql.shor.qlive_net.APIService
import com.ql.shor.qlive_net.QLiveRetrofitClient
import com.ql.shor.qlive_util.CommonUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.tencent.imsdk.v2.V2TIMManager
import com.umeng.analytics.MobclickAgent

class QLiveSettingActivity : QLiveBase2Activity(), View.OnClickListener {
    override fun getContentLayout(): Int {
        return R.layout.setting_activity
    }

    private var tvExit:TextView?=null
    private var rl_api_line:View?=null
    private var rlForus:View?=null
    private var rlUserAgreement:View?=null
    private var rlPolicyStrategy:View?=null
    private var rlCancelaccount:View?=null
    private var tvVersion:TextView?=null
    private var tvCache:TextView?=null
    private var rlClean:View?=null
    private var rlChange:View?=null
    private var rlVersion:View?=null
    private var mUpdateDialog: QLiveUpdateDialog? = null

    //获取版本号
    private fun getVersionCode(): String {
        val manager = this.packageManager
        var code: String? = ""
        try {
            code = manager.getPackageInfo(this.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return code ?: ""
    }

    /**
     * Left empty; all setup happens in onCreate.
     */
    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBaseTitle("设置")
        tvExit=findViewById(R.id.tv_exit)
        rl_api_line=findViewById(R.id.rl_api_line)
        rlForus=findViewById(R.id.rl_forus)
        rlUserAgreement=findViewById(R.id.rl_user_agreement)
        rlPolicyStrategy=findViewById(R.id.rl_policy_strategy)
        tvVersion=findViewById(R.id.tv_version)
        tvVersion?.text = getVersionCode()
        tvCache=findViewById(R.id.tv_cache)
        rlClean=findViewById(R.id.rl_clean)
        rlChange=findViewById(R.id.rl_change)
        rlCancelaccount=findViewById(R.id.rl_cancelAccount)
        rlVersion=findViewById(R.id.rl_version)

        tvCache?.text = CleanDataUtils.getTotalCacheSize(this)
        rl_api_line?.setOnClickListener(this)
        rlForus?.setOnClickListener(this)
        tvCache?.setOnClickListener(this)
        tvExit?.setOnClickListener(this)
        rlUserAgreement?.setOnClickListener(this)
        rlPolicyStrategy?.setOnClickListener(this)
        rlChange?.setOnClickListener(this)
        rlCancelaccount?.setOnClickListener(this)
        rlVersion?.setOnClickListener(this)
        // This row is not kept in a field, so its lookup assumes the layout always contains
        // rl_push_setup.
        findViewById<View>(R.id.rl_push_setup).setOnClickListener(this)

        // If getInstance() returns null, the labels keep their layout defaults until onResume
        // runs.
        MyUserInstance.getInstance()?.run {
            if (!hasToken()){
                tvExit?.text = "立刻登录"
                rlCancelaccount?.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Because the check compares with false, a null instance falls into the else branch and
        // shows the logout label and the cancel-account row.
        if (MyUserInstance.getInstance()?.hasToken() == false){
            tvExit?.text = "立刻登录"
            rlCancelaccount?.visibility = View.GONE
        } else{
            tvExit?.text = "退出登录"
            rlCancelaccount?.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_api_line -> {
                startActivity(Intent(this, SettingApiLineActivity::class.java))
            }
            R.id.rl_cancelAccount -> {
                startActivity(Intent(this, QLiveCancelAccountActivity::class.java))
            }
            R.id.rl_forus -> {
                val intent = Intent(this, QLiveWebShopActivity::class.java)
                intent.putExtra("jump_url", APIService.About)
                startActivity(intent)
            }
            R.id.rl_user_agreement->{
                val intent = Intent(this, QLiveWebShopActivity::class.java)
                var privacy1 = APIService.Privacy_1
                intent.putExtra("jump_url", privacy1)
                startActivity(intent)
                Log.d("qlive_setting", "Privacy_2=${privacy1}")
            }
            R.id.rl_policy_strategy->{
                val intent = Intent(this, QLiveWebShopActivity::class.java)
                var privacy2 = APIService.Privacy_2
                intent.putExtra("jump_url", privacy2)
                startActivity(intent)
                Log.d("qlive_setting", "Privacy_2=${privacy2}")
            }
            // The cache is cleared and then measured again, so the label shows the size that
            // remains.
            R.id.tv_cache -> {
                CleanDataUtils.clearAllCache(this)
                tvCache?.text = CleanDataUtils.getTotalCacheSize(this)
            }
            // The no-token branch shows a login prompt instead of the logout prompt.
            R.id.tv_exit -> {
                MyUserInstance.getInstance()?.run {
                    if (!hasToken()){
                        QLiveCommonDialog.Builder()
                            .setTitle("提醒")
                            .setMessage("确定要登录吗？")
                            .setCancelBtn("取消") {

                            }
                            .setConfirmBtn("确定") {
                                // Confirming login removes "USER_REGIST", opens the phone login
                                // screen, and blanks the token and uid that OkGo attaches to every
                                // request as common params.
                                SPUtils.getInstance().remove("USER_REGIST")
                                AppManager.getAppManager().startActivity(QLivePhoneLoginActivity::class.java)
                                val params = OkGo.getInstance().commonParams
                                params.put("token", "")
                                params.put("uid", "")
                            }
                            .setCancelAble(false)
                            .build().show(supportFragmentManager)
                        // Because run is inline, this return exits onClick itself, so the logout
                        // dialog below is never shown when there is no token.
                        return
                    }
                }

                QLiveCommonDialog.Builder()
                    .setTitle("提醒")
                    .setMessage("确定要退出登录吗？")
                    .setCancelBtn("取消") {

                    }
                    .setConfirmBtn("确定") {
                        // Logout order: drop the Retrofit client, log out of Tencent IM with no
                        // callback, remove "USER_REGIST", blank the OkGo token/uid, end the Umeng
                        // profile, and clear the user info. The login screen is then started
                        // before the other activities are finished and this one closes.
                        QLiveRetrofitClient.getInstance().clearInstance()
                        V2TIMManager.getInstance().logout(null)//腾讯im
                        SPUtils.getInstance().remove("USER_REGIST")
                        val params = OkGo.getInstance().commonParams
                        params.put("token", "")
                        params.put("uid", "")

                        MobclickAgent.onProfileSignOff()
                        MyUserInstance.getInstance()?.setUserInfo(null)
                        AppManager.getAppManager().startActivity(QLivePhoneLoginActivity::class.java)
                        // The login activity class is passed in here, so the screen just started
                        // is the one spared.
                        AppManager.getAppManager().finishOthersActivity2(QLivePhoneLoginActivity::class.java)
                        finish()
                    }
                    .setCancelAble(false)
                    .build().show(supportFragmentManager)

            }
            // Changing the password needs a token; without one the login screen opens and onClick
            // returns early.
            R.id.rl_change -> {
                MyUserInstance.getInstance()?.run {
                    if (!hasToken()){
                        AppManager.getAppManager().startActivity(QLivePhoneLoginActivity::class.java)
                        return
                    }
                }
                startActivity(Intent(this, QLiveChangePassWordActivity::class.java))
            }

            R.id.rl_push_setup -> {
                startActivity(Intent(this, QLivePushRightSetupActivity::class.java))
            }
            // The update dialog appears only when CommonUtils.checkVersion accepts the configured
            // Android version and the config's isShowUpdate is true. Every other case, including a
            // missing config, falls through to the "already latest" toast.
            R.id.rl_version->{
                val instance = MyUserInstance.getInstance()
                val config = instance?.userConfig
                // A missing config or version becomes "", and it is still passed to checkVersion.
                var version = config?.config?.version_android ?: ""
                if (CommonUtils.checkVersion(version, this)){
                    if (config != null && config.config?.isShowUpdate == true){
                        // Repeated taps do not stack a second update dialog while one is showing.
                        if (mUpdateDialog?.isShowing == true) return
                        mUpdateDialog =
                            QLiveUpdateDialog(this, config.config?.dl_android_url).apply {
                                setClose {
                                    mUpdateDialog?.dismiss()
                                    // For a forced update, closing the dialog finishes every
                                    // activity instead of returning to settings.
                                    if (config.config?.isForceUpdate == true)
                                        AppManager.getAppManager().finishAllActivity()
                                }
                            }
                        mUpdateDialog?.show()
                        return
                    }
                }

                // Reached whenever the version check fails or isShowUpdate is not true.
                ToastUtils.showShort("当前已是最新版本")
            }
        }
    }
}
