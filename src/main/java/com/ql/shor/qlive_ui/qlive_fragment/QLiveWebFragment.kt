/*
 * Shows an h5 page in a WebView inside a lazily loaded MVP fragment and lets that page send
 * commands back to the app. initView reads the url, checkLogin and marginTop arguments, then calls
 * webSettings and webView before the first load, since both must run before loadUrl. The
 * checkLogin flag is shared by the touch listener, the cache mode and onResume, which reloads the
 * page on every resume when it is set. Pages post JSON messages through the jsCallNative bridge,
 * and the fragment answers by opening activities, uploading logs or going back. The loading dialog
 * is dismissed by page, progress, SSL and presenter error callbacks.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import butterknife.BindView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SPUtils
import com.ql.lib.utils.PQUtils
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpLazyFragment
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_activity.EnquityCenterActivity
import com.ql.shor.qlive_ui.qlive_activity.QLiveChatActivity
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity
import com.ql.shor.qlive_util.LogUtils
import com.ql.shor.qlive_util.MatchUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

/**
 * 描述：h5页面
 */
class QLiveWebFragment : QLiveMvpLazyFragment<QLiveHomePresenter>(), QLiveHomeContract.View {

    /**
     * Kept so onResume can tell whether the settings and clients were already set up; it stays
     * null until webSettings runs.
     */
    private var mWebSettings: WebSettings? = null
    /**
     * When true, taps need a logged-in visitor, the cache mode is LOAD_DEFAULT and each onResume
     * reloads the page; newInstance never sets it, so only a caller-supplied argument or setUrl
     * turns it on.
     */
    private var checkLogin = false
    var marginTop = 0

    var urlStr = ""

    @JvmField
    @BindView(R.id.webView)
    var webView: WebView ?= null

    protected override  fun getLayoutId(): Int = R.layout.fragment_web
    /**
     * Any presenter error hides the loading dialog, so a failed request never leaves it on screen.
     */
    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }

    protected override fun initView(inflatedView: View) {
        urlStr = arguments?.getString("url") ?: ""
        // The raw argument is rewritten with the stored flavor_qlite preference before it is used,
        // so urlStr always holds the rewritten form.
        urlStr = PQUtils.getH5Url(urlStr, SPUtils.getInstance().getString("flavor_qlite"))
        if (arguments != null && arguments!!.containsKey("checkLogin")) {
            checkLogin = arguments!!.getBoolean("checkLogin")
        }
        if (arguments != null && arguments!!.containsKey("marginTop")) {
            marginTop = arguments!!.getInt("marginTop")
        }
        // A positive marginTop, for example 48, becomes the view's top margin as given; 0, the
        // default, leaves the layout untouched.
        if (marginTop > 0) {
            val params = webView!!.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = marginTop
            webView?.layoutParams = params
        }
        if (checkLogin) {
            // On ACTION_UP with no logged-in visitor, the listener shows a toast and returns true,
            // which consumes the release so the page never gets the tap; every other event returns
            // false and reaches the WebView as usual.
            webView?.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    val myUserInstance = MyUserInstance.getInstance()
                    if (myUserInstance == null || myUserInstance.visitorIsLogin() == false) {
                        ToastUtils.showT(resources.getString(R.string.no_login_tip))
                        return@setOnTouchListener true
                    }
                }
                false
            }
        } else {
            // With checkLogin set, the dialog is shown in onResume instead, just before each
            // reload.
            showQLivePrgDlg()
        }
        webSettings()
        webView(urlStr)
        webView?.loadUrl(urlStr)
        Log.e("test", "WebFragment url=" + urlStr)
    }

    /**
     * Teardown order: stop the load, remove the bridge so the page can no longer call in, detach
     * the view from its parent, then destroy it. Setting webView to null turns later onResume,
     * setUrl and updateParams calls into no-ops.
     */
    override fun onDestroy() {
        if (webView != null) {
            try {
                // Failures from hiding the dialog during teardown are ignored so the WebView is
                // still released.
                dismissQLiveLoading()
            } catch (e: Exception) {
            }
            webView?.stopLoading()
            webView?.removeJavascriptInterface("jsCallNative")
            (webView?.parent as? ViewGroup)?.removeView(webView)
            webView?.destroy()
            webView = null
        }
        super.onDestroy()
    }

    private fun webSettings() {
        mWebSettings = webView?.settings
        mWebSettings?.javaScriptEnabled = true
        mWebSettings?.setSupportZoom(true)
        mWebSettings?.builtInZoomControls = true
        mWebSettings?.displayZoomControls = false
        mWebSettings?.domStorageEnabled = true
        // A view that needs login always revalidates with the network, while other pages may be
        // served from cache even when stale.
        if (checkLogin) {
            mWebSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            mWebSettings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun webView(url: String) {
        webView?.isFocusable = true
        webView?.isFocusableInTouchMode = true
        webView?.requestFocus()
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                dismissQLiveLoading()
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                dismissQLiveLoading()
                // The default implementation cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error)
            }

            // The shown code only reads urlStr here, passing it with the clicked url to
            // PQUtils.openOtherSiteInBrowser; when that returns false, the url loads in this view.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val myUserInstance: MyUserInstance? = MyUserInstance.getInstance()
                // Every link followed inside the page is blocked while no visitor is logged in,
                // whatever checkLogin is; returning true in both branches means navigation always
                // goes through here: pages of this site load in this view, other sites open in the
                // browser, so they never reach jsCallNative.
                if (myUserInstance == null || true != myUserInstance.visitorIsLogin()) {
                    ToastUtils.showT(resources.getString(R.string.no_login_tip))
                    return true
                }
                if (!PQUtils.openOtherSiteInBrowser(requireContext(), url, urlStr)) {
                    view?.loadUrl(url ?: "")
                }
                return true
            }
        }

        webView?.webChromeClient = object : WebChromeClient() {
            // Progress of 100 or more closes the dialog even when onPageFinished is late or never
            // fires.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress >= 100){
                    dismissQLiveLoading()
                }
            }
        }

        // Bridge for the messages that the h5 page posts to the app
        webView?.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun postMessage(msg: String?) {
                if (msg == null || this@QLiveWebFragment.activity == null) {
                    return
                }
                try {
                    val value: JSONObject? = JSON.parseObject(msg)
                    val method: String = value?.getString("method") ?: return

                    when (method) {
                        "couponList" -> run {
                            val myUserInstance: MyUserInstance? = MyUserInstance.getInstance()
                            if (myUserInstance != null && true == myUserInstance.visitorIsLogin()) {
                                val intent = Intent(this@QLiveWebFragment.activity, EnquityCenterActivity::class.java)
                                startActivity(intent)
                            }
                            return
                        }
                        "uploadLog" -> {
                                try {
                                    LogUtils.uploadTxLogFile(this@QLiveWebFragment.activity)
                                } catch (e: Exception) {
                                    Log.e("webView", "uploadLog failed", e)
                                }
                            return
                        }
                        "popWebView" -> {
                            if (this@QLiveWebFragment.activity == null) {
                                return
                            }
                            val activity = this@QLiveWebFragment.activity
                            if (activity != null) {
                                // Bridge calls arrive on a WebView background thread, and WebView
                                // history methods must run on the UI thread, so the work is posted
                                // there.
                                activity.runOnUiThread {
                                    if (webView?.canGoBack() == true) {
                                        webView?.goBack()
                                    } else if (this@QLiveWebFragment.activity !is QLiveHomeActivity) {
                                        this@QLiveWebFragment.activity?.finish()
                                    }
                                }
                            }
                            return
                        }
                        "chatWithOnlineCustomer" -> {
                            val myUserInstance: MyUserInstance? = MyUserInstance.getInstance()
                            // The chat opens only if the user instance is missing or
                            // isShowOnlineCustome is true, userConfig and its config exist, and
                            // customer_id is non-empty. A missing instance also ends at the
                            // userConfig check, so in practice a user instance is needed.
                            if (myUserInstance != null && true != myUserInstance.isShowOnlineCustome) {
                                return
                            } else {
                                if (MyUserInstance.getInstance()?.userConfig != null) {
                                    if (MyUserInstance.getInstance()?.userConfig?.config == null) {
                                        return
                                    } else {
                                        val config = MyUserInstance.getInstance()?.userConfig?.config
                                        if (!TextUtils.isEmpty(config?.customer_id)) {
                                            // The ChatInfo carries the customer id, display name,
                                            // online-customer flag, text and service hours to
                                            // QLiveChatActivity under the "chatInfo" extra.
                                            val info = ChatInfo()
                                            info.setId(config?.customer_id)
                                            info.setChatName("在线客服")
                                            info.setOnlineCustomer(true)
                                            info.setCustomer_text(config?.customer_text)
                                            info.setCustomer_online_end_time(config?.customer_online_end_time)
                                            info.setCustomer_online_start_time(config?.customer_online_start_time)
                                            val intent = Intent(this@QLiveWebFragment.activity, QLiveChatActivity::class.java)
                                            intent.putExtra("chatInfo", info)
                                            intent.addFlags(268435456)
                                            startActivity(intent)
                                        }
                                        return
                                    }
                                }
                                return
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }, "jsCallNative")
    }

    companion object {
        /**
         * Puts only the url into the arguments, so fragments made here start with checkLogin false
         * and marginTop 0.
         */
        fun newInstance(url: String?): QLiveWebFragment {
            val args = Bundle()
            args.putString("url", url)
            val fragment = QLiveWebFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads urlStr on every resume for login-checked pages, so the page reflects a login
        // made in another screen; the settings and clients are set up here only if webSettings has
        // not run yet.
        if (checkLogin && webView != null && !TextUtils.isEmpty(urlStr)) {
            showQLivePrgDlg()
            if (mWebSettings == null) {
                webSettings()
                webView(urlStr)
            }
            webView?.loadUrl(urlStr)
            Log.e("test", "WebFragment onResume url=" + urlStr)
        }
    }

    /**
     * An empty url keeps the current page, but checkLogin is still replaced. The new flag only
     * affects later onResume calls and any later webSettings call; the touch listener and cache
     * mode already chosen stay as they are.
     */
    fun setUrl(url: String?, checkLogin: Boolean) {
        if (!TextUtils.isEmpty(url)) {
            urlStr = url ?: ""
            urlStr = PQUtils.getH5Url(urlStr, SPUtils.getInstance().getString("flavor_qlite"))
            webView?.loadUrl(urlStr)
        }
        this.checkLogin = checkLogin
    }

    /**
     * Unlike setUrl, the url is rewritten with MatchUtils.getChannelUrl, and nothing changes,
     * urlStr included, when the view is gone or the url is empty.
     */
    fun updateParams(url : String){
        if (webView != null && !TextUtils.isEmpty(url)) {
            urlStr = MatchUtils.getChannelUrl(url, SPUtils.getInstance().getString("flavor_qlite"))
            webView?.loadUrl(urlStr)
        }
    }
}
