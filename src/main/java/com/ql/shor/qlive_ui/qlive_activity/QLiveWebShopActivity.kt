/*
 * Hosts a web page in a Tencent X5 WebView and lets that page drive native screens and the status
 * bar. onCreate reads the "jump_url" and "title" extras, shows a loading dialog, then calls
 * webSettings() and webView(), which installs the clients and the "jsCallNative" bridge before
 * loading the URL. The page calls postMessage with a JSON string; status-bar requests are passed
 * to the handler as messages 1 and 2, so the window is changed on the thread that created the
 * activity. File-chooser callbacks wait in uploadMessage or uploadMessageAboveL until
 * onActivityResult answers request code 0. Leaving the page goes through onFinishPage, which may
 * first reopen a data screen chosen by the URL.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SPUtils
import com.ql.lib.utils.AppManager
import com.ql.lib.utils.PQUtils
import com.ql.shor.R
import com.ql.shor.qlive_net.APIService
import com.ql.shor.qlive_util.LogUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.ql.shor.qlive_widget.QLiveDialogs
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class QLiveWebShopActivity : Activity() {
    /**
     * The WebView looked up in onCreate; it stays null before then, so every use goes through a
     * null-safe call.
     */
    var forumContext: WebView? = null
    private var mWebSettings: WebSettings? = null
    /**
     * After onCreate this holds the result of PQUtils.getH5Url; onFinishPage matches it against
     * APIService constants, and shouldOverrideUrlLoading passes it to
     * PQUtils.openOtherSiteInBrowser.
     */
    var url: String? = ""
    var tv_title: TextView? = null
    var rl_title: View? = null
    var title: String? = ""
    /**
     * Becomes true only when the "checkLogin" extra is true; it then turns on the touch listener
     * set in onCreate.
     */
    private var checkLogin = false

    //回传给网页的数据
    private var uploadMessage // 表单的数据信息
            : ValueCallback<Uri>? = null
    /**
     * Holds the array callback from onShowFileChooser until onActivityResult answers it, and is
     * then cleared so the callback gets only one answer.
     */
    private var uploadMessageAboveL // 表单的数据信息
            : ValueCallback<Array<Uri>>? = null
    /**
     * Created without a Looper argument, so it runs on the thread that created the activity;
     * bridge calls, which need not arrive on that thread, post here instead of touching the window
     * directly.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Message 1 carries the page's "style" value: "DARK" sets the light-status-bar
                // flag (dark icons), "LIGHT" clears it, and any other value or null is ignored.
                1 -> {
                    val bundle1 = msg.data
                    val color = bundle1.getString("msg")
                    if (color != null) {
                        when (color) {
                            "DARK" -> setAndroidNativeLightStatusBar(true)
                            "LIGHT" -> setAndroidNativeLightStatusBar(false)
                        }
                    }
                }
                // Message 2 passes the page's "color" string unchanged; a null or unparsable color
                // is swallowed inside setStatusBarColor, so the bar keeps its color.
                2 -> {
                    val bundle1 = msg.data
                    val color = bundle1.getString("msg")
                    setStatusBarColor(color)
                }
            }
        }
    }
    private var dialog: Dialog? = null

    /**
     * Super is never called, so the activity is only closed by onFinishPage; onKeyDown already
     * consumes Back while the WebView has history, so this runs when there is none.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        onFinishPage()
    }

    /**
     * 获取通知栏高度，获取失败时返回40
     */
    private val statusBarHeight: Int
        /**
         * getIdentifier returns 0 when the dimension is missing, and getDimensionPixelSize(0) then
         * throws, which falls back to 40 pixels.
         */
        private get() {
            var statusBarHeight = 0
            try {
                val resourceId = resources.getIdentifier("status_bar_height",
                    "dimen", "android")
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            } catch (e: Exception) {
                statusBarHeight = 40
            }
            return statusBarHeight
        }


    /**
     * Checks the URL against the four AI constants in order, and the first match wins; if
     * AppManager has no live instance of the matching screen, it is started so the user lands
     * there, and in every case this page finishes.
     */
    private fun onFinishPage() {
        if (url != null && url!!.contains(APIService.AI_DIFF)) {
            val activity: Activity? = AppManager.getAppManager().findActivity(AIDiffDataActivity::class.java)
            if (activity == null) {
                startActivity(Intent(this, AIDiffDataActivity::class.java))
            }
            finish()
            return
        } else if (url != null && url!!.contains(APIService.AI_MARGIN)) {
            val activity: Activity? =
                AppManager.getAppManager().findActivity(AIMarginDataActivity::class.java)
            if (activity == null) {
                startActivity(Intent(this, AIMarginDataActivity::class.java))
            }
            finish()
            return
        } else if (url != null && url!!.contains(APIService.AI_SBARR)) {
            val activity: Activity? = AppManager.getAppManager().findActivity(AiSbArrayDataActivity::class.java)
            if (activity == null) {
                startActivity(Intent(this, AiSbArrayDataActivity::class.java))
            }
            finish()
            return
        } else if (url != null && url!!.contains(APIService.AI_COLDINDEX)) {
            val activity: Activity? = AppManager.getAppManager().findActivity(AiColdIndexActivity::class.java)
            if (activity == null) {
                startActivity(Intent(this, AiColdIndexActivity::class.java))
            }
        }
        finish()
    }

    /**
     * 选择框
     */
    private fun openFileChooseProcess() {
        // Any openable content of any MIME type may be picked; request code 0 is the one
        // onActivityResult looks for.
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "*/*"
        startActivityForResult(
            Intent.createChooser(i, "test"), 0
        )
    }

    /**
     * Assigning systemUiVisibility replaces every flag: true leaves only the light-status-bar flag
     * (dark icons), false leaves only LAYOUT_STABLE, which drops that flag and gives light icons.
     */
    private fun setAndroidNativeLightStatusBar(dark: Boolean) {
        val decor = window.decorView
        if (dark) {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }


    /**
     * Must run before webView(), because webView() loads the URL and the settings should already
     * apply to the first page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun webSettings() {
        mWebSettings = forumContext?.getSettings()
        mWebSettings?.setJavaScriptCanOpenWindowsAutomatically(true)
        //启用JavaScript
        mWebSettings?.setJavaScriptEnabled(true)
        //设置可以支持缩放
        mWebSettings?.setSupportZoom(true)
        //设置出现缩放工具
        mWebSettings?.setBuiltInZoomControls(true)
        //扩大比例的缩放
        mWebSettings?.setUseWideViewPort(true)
        //自适应屏幕
        mWebSettings?.setLoadWithOverviewMode(true)
        // Hides the on-screen zoom buttons while pinch zoom, enabled by setBuiltInZoomControls,
        // keeps working.
        mWebSettings?.setDisplayZoomControls(false)
        // Turns on DOM storage so pages can use localStorage and sessionStorage.
        mWebSettings?.setDomStorageEnabled(true)
    }

    private fun webView(url: String) {
        // Focusing the WebView lets text fields in the page receive keyboard input.
        forumContext?.isFocusable = true
        forumContext?.isFocusableInTouchMode = true
        forumContext?.requestFocus()
        forumContext?.webViewClient = object : WebViewClient() {
            // Fires for every finished page; the first one dismisses the dialog shown in onCreate,
            // and later calls do nothing because hideLoading checks isShowing.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoading()
            }

            override fun onReceivedSslError(
                view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // A certificate error cancels the request, so the page is not shown.
                handler?.cancel()
                super.onReceivedSslError(view, handler, error)
            }

            // Always returns true, so the WebView never follows a link on its own: a known visitor
            // who is not logged in gets a toast and the link is dropped, otherwise PQUtils either
            // sends it to the system browser or it is loaded here; if there is no user instance
            // the login check is skipped.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val instance = MyUserInstance.getInstance()
                if (null != instance) {
                    if (!instance.visitorIsLogin()) {
                        ToastUtils.showT(resources.getString(R.string.no_login_tip))
                        return true
                    }
                }
                //本站页面用当前app的webview打开，其他网站用系统浏览器打开，不能调用jsCallNative
                if (!PQUtils.openOtherSiteInBrowser(this@QLiveWebShopActivity, url, this@QLiveWebShopActivity.url)) {
                    view?.loadUrl(url ?: "")
                }
                return true
            }
        }
        forumContext?.setWebChromeClient(object : com.tencent.smtt.sdk.WebChromeClient() {
            // Both openFileChooser forms store a single-Uri callback in uploadMessage and open the
            // same chooser as onShowFileChooser.
            fun openFileChooser(uploadMesage: ValueCallback<Uri?>?) {
                Log.i("test", "openFileChooser 2")
                uploadMessage = uploadMesage as ValueCallback<Uri>?
                openFileChooseProcess()
            }

            fun openFileChooser(uploadMsg: ValueCallback<Uri?>?, acceptType: String?) {
                Log.i("test", "openFileChooser 1")
                uploadMessage = uploadMsg as ValueCallback<Uri>?
                openFileChooseProcess()
            }

            // Returning true tells the WebView the callback will be answered later, which
            // onActivityResult does for request code 0.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams?,
            ): Boolean {
                Log.i("test", "openFileChooser 4:$filePathCallback")
                uploadMessageAboveL = filePathCallback
                openFileChooseProcess()
                return true
            }
        })
        // Exposes this object to pages as window.jsCallNative; a page sends {"method":...,
        // "data":{...}}, e.g. {"method":"setStatusBarBackColor","data":{"color":"#000000"}}
        // becomes handler message 2 and then setStatusBarColor("#000000").
        forumContext?.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun postMessage(data: String?) {
                if (data == null) return
                try {
                    // Malformed JSON throws and is caught at the end; a missing "data" object
                    // leaves messageInfo null, so every field read below gives null.
                    val json: JSONObject? = JSON.parseObject(data)
                    val messageInfo: JSONObject? = json?.getJSONObject("data")
                    // Unknown or missing method names fall through without effect; "chat" opens
                    // QLiveChatActivity with the given uid, or an empty uid when none is sent.
                    when (json?.getString("method")) {
                        "openWithBrowser" -> {
                            // Without a non-empty "url" nothing opens.
                            if (TextUtils.isEmpty(messageInfo?.getString("url"))) return
                            PQUtils.jumpBrowser(this@QLiveWebShopActivity,
                                messageInfo?.getString("url"))
                        }
                        "chat" -> MyUserInstance.getInstance()?.startChatActivity(
                            this@QLiveWebShopActivity, true, messageInfo?.getString("uid") ?: "",
                            messageInfo?.getString("nick_name"),
                            false, QLiveChatActivity::class.java)
                        "couponList" ->                                     //优惠券列表，判断是否登陆
                            if (MyUserInstance.getInstance()?.visitorIsLogin() == true
                            ) startActivity(Intent(this@QLiveWebShopActivity,
                                EnquityCenterActivity::class.java))
                        "logout" -> {
                            //退出登录 清除用户数据
                            SPUtils.getInstance().remove("USER_REGIST")
                            // Logout order: remove the stored "USER_REGIST" value, clear the
                            // in-memory user, open the phone login screen, finish every other
                            // activity, then finish this one.
                            MyUserInstance.getInstance()?.setUserInfo(null)
                            //跳转到登录页面
                            AppManager.getAppManager()
                                .startActivity(QLivePhoneLoginActivity::class.java)
                            //关闭登录页以外的其他页面
                            AppManager.getAppManager()
                                .finishOthersActivity(QLivePhoneLoginActivity::class.java)
                            // Closes this page in case the finishOthersActivity call above did not
                            // already.
                            finish()
                        }
                        "setStatusBarTintStyle" -> {
                            // Sent through the handler as message 1 with the page's "style" value.
                            val bundleMess = Bundle()
                            bundleMess.putString("msg", messageInfo?.getString("style"))
                            val message = Message.obtain()
                            message.data = bundleMess
                            message.what = 1
                            handler.sendMessage(message)
                        }
                        "setStatusBarBackColor" -> {
                            // Sent through the handler as message 2 with the page's "color" value.
                            val bundle = Bundle()
                            bundle.putString("msg", messageInfo?.getString("color"))
                            val message = Message.obtain()
                            message.data = bundle
                            message.what = 2
                            handler.sendMessage(message)
                        }
                        "uploadLog" -> {
                            // Upload errors are only logged, so a failed upload does not reach the
                            // outer catch.
                            try {
                                LogUtils.uploadTxLogFile(this@QLiveWebShopActivity)
                            } catch (exception: Exception) {
                                Log.e("webView", "uploadLog failed", exception)
                            }
                        }
                        "popWebView" ->{
                            // Runs on the UI thread because it touches the WebView and may finish
                            // the activity: it steps back in page history if possible, otherwise
                            // leaves as the back button would.
                            runOnUiThread {
                                if(forumContext!=null && forumContext!!.canGoBack()){
                                    forumContext?.goBack()
                                }else{
                                    onFinishPage()
                                }
                            }
                        }
                        "chatWithOnlineCustomer" ->{
                            // A null user instance throws here and is caught by the outer catch,
                            // so the request is ignored; the switch being off also ends it.
                            if (!MyUserInstance.getInstance()!!.isShowOnlineCustome) return
                            if (null != MyUserInstance.getInstance() && null != MyUserInstance.getInstance()?.userConfig &&  null != MyUserInstance.getInstance()?.userConfig?.config) {
                                val chatInfo = MyUserInstance.getInstance()?.userConfig?.config
                                // Without a customer id there is no one to chat with, so nothing
                                // opens.
                                if (TextUtils.isEmpty(chatInfo?.customer_id)) {
                                    return
                                }
                                // Copies the customer-service id, text and online start and end
                                // times from the user config into the ChatInfo handed to
                                // QLiveChatActivity as "chatInfo".
                                val chatInfo3 = ChatInfo()
                                chatInfo3.id = chatInfo?.customer_id
                                chatInfo3.chatName = "在线客服"
                                chatInfo3.customer_text = chatInfo?.customer_text
                                chatInfo3.customer_online_end_time = chatInfo?.customer_online_end_time
                                chatInfo3.customer_online_start_time = chatInfo?.customer_online_start_time
                                chatInfo3.onlineCustomer = true

                                val startChat = Intent(this@QLiveWebShopActivity,
                                        QLiveChatActivity::class.java)
                                startChat.putExtra("chatInfo", chatInfo3)
                                // Starts the chat screen in a new task.
                                startChat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(startChat)
                            }
                        }
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }, "jsCallNative")
        // Loaded last so the clients and the bridge already apply to the first page.
        forumContext?.loadUrl(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_activity2)
        // The loading dialog is shown before any URL check, so even an early finish() passes
        // through onDestroy, which dismisses it.
        forumContext = findViewById<WebView>(R.id.forum_context)
        showLoading()
        if (intent != null) {
            url = intent.getStringExtra("jump_url");
            // The raw "jump_url" extra is rewritten by PQUtils.getH5Url using the "flavor_qlite"
            // value stored in SPUtils.
            url = PQUtils.getH5Url(url, SPUtils.getInstance().getString("flavor_qlite"))

            title = intent.getStringExtra("title");
            // The native title bar appears only for a non-empty title; its back button leaves
            // through onFinishPage, like the system Back key.
            if (!TextUtils.isEmpty(title)) {
                rl_title = findViewById(R.id.v_top_title)
                tv_title = findViewById(R.id.tv_title)
                rl_title?.setVisibility(View.VISIBLE)
                tv_title?.setText(title)
                val rl_back: View = findViewById(R.id.rl_back)
                rl_back.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        onFinishPage()
                    }

                })
            } else {
                rl_title?.setVisibility(View.GONE)
            }

            // Only a true extra is stored; a false or missing extra leaves checkLogin false.
            if (intent.getBooleanExtra("checkLogin",
                    false)) checkLogin = intent.getBooleanExtra("checkLogin", false)
        }
        if (checkLogin) {
            // Only ACTION_UP is consumed for a visitor who is not logged in, so a tap shows the
            // toast and never clicks, while every other event returns false and reaches the
            // WebView.
            forumContext?.setOnTouchListener({ view: View, motionEvent: MotionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    val instance = MyUserInstance.getInstance()
                    if (null != instance) {
                        if (!instance.visitorIsLogin()) {
                            ToastUtils.showT(resources.getString(R.string.no_login_tip))
                            return@setOnTouchListener true
                        }
                    }
                }
                false
            }
            )
        }
        val statusBarHeight: Int = statusBarHeight

        // With no URL the activity finishes, but the rest of onCreate still runs in this call.
        if (url != null) {
            webSettings() //webview 配置
            webView(url!!)
        } else finish()
        val linearParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  //WebView的视图的宽度
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        linearParams.setMargins(0, statusBarHeight, 0, 0)
        // Must come before setAndroidNativeLightStatusBar, because setStatusBarColor resets
        // systemUiVisibility to VISIBLE and would clear the light-status-bar flag; the default is
        // a white bar with dark icons.
        setStatusBarColor("#ffffff")
        setAndroidNativeLightStatusBar(true)
    }


    /**
     * Exceptions are swallowed so a dismiss after the window is gone does not crash.
     */
    fun hideLoading() {
        try {
            if (null != dialog && dialog!!.isShowing()) {
                dialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * RESULT_OK for request 0 gives the picked Uri (a one-element array for the newer callback),
     * RESULT_CANCELED gives null, and any other result code leaves both callbacks pending.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (uploadMessage != null) {
                    uploadMessage!!.onReceiveValue(
                        if (null == intent || resultCode != RESULT_OK) null else intent.data)
                    // Cleared after use so a later result cannot answer the same callback again.
                    uploadMessage = null
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL!!.onReceiveValue(arrayOf(
                        if (null == intent || resultCode != RESULT_OK) null else intent.data) as Array<Uri>)
                    uploadMessageAboveL = null
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (uploadMessage != null) {
                uploadMessage!!.onReceiveValue(null)
                uploadMessage = null
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL!!.onReceiveValue(null)
                uploadMessageAboveL = null
            }
        }
    }

    /**
     * The dialog belongs to this activity's window, so it is dismissed before the WebView is
     * destroyed and the activity goes away.
     */
    override fun onDestroy() {
        hideLoading()
        forumContext?.destroy()
        super.onDestroy()
    }

    /**
     * The dialog is created once and reused; calling this while it is already showing does
     * nothing.
     */
    fun showLoading() {
        try {
            if (null != dialog && dialog!!.isShowing()) {
            } else {
                if (null == dialog) {
                    dialog = QLiveDialogs.createLoadingDialog(this)
                }
                dialog!!.show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * While the page has history, Back steps back inside the WebView and is consumed; otherwise it
     * falls through to onBackPressed and onFinishPage.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (forumContext != null && forumContext!!.canGoBack()) {
                forumContext?.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    //设置状态栏颜色

    fun setStatusBarColor(colorId: String?) {

        val window: Window = window
        // The status bar must not be translucent and the window must draw system bar backgrounds
        // for statusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        try {
            window.statusBarColor = Color.parseColor(colorId)
        } catch (e: Exception) {
        }
        // Resets systemUiVisibility to 0, which also removes the light-status-bar flag set
        // earlier.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

        // The first child of the content frame is the layout root; turning off fitsSystemWindows
        // and reapplying insets stops it from being padded for the status bar.
        val contentFrameLayout: ViewGroup = window.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup
        val parentView: View? = contentFrameLayout.getChildAt(0)
        if (parentView != null) {
            ViewCompat.setFitsSystemWindows(parentView, false)
            ViewCompat.requestApplyInsets(parentView)
        }

    }
}
