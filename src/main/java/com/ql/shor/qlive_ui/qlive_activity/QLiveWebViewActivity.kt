/*
 * Hosts a WebView for a title and URL passed in through `start`. `initViews` shows a loading
 * dialog, reads the extras and rewrites the URL with `PQUtils.getH5Url` and the stored
 * `flavor_qlite` value. It then configures and loads the page, or closes if the URL is empty. The
 * dialog is dismissed when the page first becomes visible, when progress reaches 100, or when the
 * presenter reports an error. Every link the page follows first goes through
 * `PQUtils.openOtherSiteInBrowser`, checked against the starting URL. The page can also call
 * `jsCallNative.postMessage` with JSON whose `method` field picks a native action: going back or
 * closing, opening the coupon center, opening an online customer-service chat, or uploading logs.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.text.TextUtils
import android.util.Log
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
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveLoginContract
import com.ql.shor.qlive_presenter.QLiveLoginPresenter
import com.ql.shor.qlive_util.LogUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class QLiveWebViewActivity : QLiveMvpActivity<QLiveLoginPresenter>(),
    QLiveLoginContract.View {

    @BindView(R.id.forum_context)
    @JvmField
    var forumContext: WebView? = null

    private var mWebSettings: WebSettings? = null
    private var titleStr = ""
    /**
     * Holds the rewritten starting URL. `shouldOverrideUrlLoading` passes it as the reference when
     * deciding where a link opens.
     */
    var url: String = ""

    companion object {
        @JvmStatic
        fun start(context: Context, title: String?, url: String?) {
            val intent = Intent(context, QLiveWebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    private fun webSettings() {
        // Runs before `webView`, so these settings are in place before the first `loadUrl`.
        mWebSettings = forumContext?.settings
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript。
        mWebSettings?.javaScriptEnabled = true
        // 设置可以支持缩放
        mWebSettings?.setSupportZoom(true)
        // 设置出现缩放工具
        mWebSettings?.builtInZoomControls = true
        //隐藏原生的缩放控件
        mWebSettings?.displayZoomControls = false
        // 支持本地缓存
        mWebSettings?.domStorageEnabled = true
    }

    private fun webView(url: String) {
        forumContext?.isFocusable = true
        forumContext?.isFocusableInTouchMode = true
        forumContext?.requestFocus()
        forumContext?.webViewClient = object : WebViewClient() {
            // One of two dismissal points for the loading dialog, together with the progress
            // callback below. Dismissal may therefore happen more than once.
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                dismissQLiveLoading()
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // 证书错误时交给默认处理，即取消加载
                super.onReceivedSslError(view, handler, error)
            }

            // Always returns true, so the WebView never navigates by itself. Either the helper
            // opened the link elsewhere, or it is loaded here explicitly, with a null URL becoming
            // "".
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (!PQUtils.openOtherSiteInBrowser(this@QLiveWebViewActivity, url, this@QLiveWebViewActivity.url)) {
                    view?.loadUrl(url ?: "")
                }
                return true
            }
        }
        forumContext?.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Fallback dismissal for pages where the commit-visible callback doesn't fire
                // first.
                if (newProgress >= 100) {
                    dismissQLiveLoading()
                }
            }
        }
        forumContext?.loadUrl(url)
    }


    override fun getContentLayout(): Int {
        return R.layout.webview_activity
    }

    override fun initData() {

        // Methods on this object are called from JavaScript on a WebView background thread. That
        // is why `popWebView`, which touches the WebView and `finish`, hops to the UI thread.
        forumContext?.addJavascriptInterface(object {

            @JavascriptInterface
            fun postMessage(msg: String?) {
                // Null messages are ignored. Malformed JSON is caught by the outer handler, and
                // unknown `method` values fall through the `when` with no effect.
                msg ?: return
                try {
                    val message: JSONObject? = JSON.parseObject(msg)
                    when (message?.getString("method")) {
                        "popWebView" -> {
                            runOnUiThread {
                                // Steps back through the WebView's own history first, and only
                                // closes the activity when there is no history left.
                                val canGoBack = forumContext?.canGoBack() ?: false
                                if (canGoBack) {
                                    //返回上个页面
                                    forumContext?.goBack()
                                } else {
                                    //关闭webview
                                    finish()
                                }
                            }
                        }
                        "couponList" -> {
                            // Only logged-in visitors are sent to the coupon center. For anyone
                            // else the call does nothing.
                            if (MyUserInstance.getInstance() != null &&
                                MyUserInstance.getInstance()?.visitorIsLogin() == true
                            ) {
                                startActivity(
                                    Intent(
                                        this@QLiveWebViewActivity, EnquityCenterActivity::class.java
                                    )
                                )
                            }
                        }
                        //点击联系在线客服
                        "chatWithOnlineCustomer" -> {
                            //当不显示在线客服时
                            if (!MyUserInstance.getInstance()!!.isShowOnlineCustome) {
                                return
                            }
                            // Quietly skips opening the chat if the user config is missing or has
                            // no customer id.
                            if (MyUserInstance.getInstance() == null ||
                                MyUserInstance.getInstance()?.userConfig == null ||
                                MyUserInstance.getInstance()?.userConfig?.config == null
                            ) {
                                return
                            }
                            val config = MyUserInstance.getInstance()?.userConfig?.config

                            if (TextUtils.isEmpty(config?.customer_id)) {
                                return
                            }

                            // 插入在线客服标记 给聊天页面做相应的差异化配置
                            val mCSInfoProvider = ChatInfo()
                            mCSInfoProvider.id = config?.customer_id
                            mCSInfoProvider.chatName = "在线客服"
                            mCSInfoProvider.customer_text = config?.customer_text
                            mCSInfoProvider.customer_online_end_time = config?.customer_online_end_time
                            mCSInfoProvider.customer_online_start_time = config?.customer_online_start_time
                            mCSInfoProvider.isOnlineCustomer = true


                            val intent = Intent(
                                this@QLiveWebViewActivity,
                                QLiveChatActivity::class.java
                            )
                            intent.putExtra("chatInfo", mCSInfoProvider)
                            // Adds the new-task flag to the chat intent.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        "uploadLog" -> {
                            // Has its own try/catch so that an upload failure is logged with the
                            // `webView` tag.
                            try {
                                LogUtils.uploadTxLogFile(this@QLiveWebViewActivity)
                            } catch (e: Exception) {
                                Log.e("webView", "uploadLog failed", e)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, "jsCallNative")

    }


    override fun initViews() {

        showQLivePrgDlg()
        // Missing extras become "", which controls both the title handling and the empty-URL check
        // below.
        titleStr = intent.getStringExtra("title") ?: ""
        url = intent.getStringExtra("url") ?: ""
        url = PQUtils.getH5Url(url, SPUtils.getInstance().getString("flavor_qlite"))

        // An empty title sets the fallback "网页", but the check right after hides the title bar in
        // that same case.
        if (!TextUtils.isEmpty(titleStr)) {
            setBaseTitle(titleStr)
        } else {
            setBaseTitle("网页")
        }

        if (TextUtils.isEmpty(titleStr)) {
            hideBaseTitle(true)
        }

        // With no URL, the activity finishes without loading anything.
        if (!TextUtils.isEmpty(url)) {
            webSettings()
            webView(url)
            Log.d("webView", "url:$url")
        } else {
            finish()
        }
    }

    /**
     * A presenter error only clears the loading dialog. The page is left as it is.
     */
    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }

}
