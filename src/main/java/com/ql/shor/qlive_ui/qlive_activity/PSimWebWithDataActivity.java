/*
 * Shows HTML passed in by the caller inside a WebView and lets the page's script drive native
 * screens. start puts a title and the HTML into the intent. initViews reads them back, sets or
 * hides the title bar and finishes when there is no HTML; otherwise it runs webSettings and then
 * webView, which installs the clients and the jsCallNative bridge before loading the markup. Link
 * taps leave the page for whatever app handles the URL. Script messages open chat, log out, go
 * back, upload logs, or open support and coupon screens.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.ql.lib.utils.AppManager;
import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveLoginContract;
import com.ql.shor.qlive_model.qlive_entity.QLiveLoginConfig;
import com.ql.shor.qlive_presenter.QLiveLoginPresenter;
import com.ql.shor.qlive_util.LogUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class PSimWebWithDataActivity extends QLiveMvpActivity<QLiveLoginPresenter> implements QLiveLoginContract.View {

    /**
     * Filled in by PSimWebWithDataActivity_ViewBinding; it must be set before initViews reaches
     * webSettings.
     */
    @BindView(R.id.forum_context)
    WebView forum_context;

    /**
     * These start empty, and initViews overwrites them with the intent extras, which are null when
     * an extra was not supplied.
     */
    String pageTitle = "", pageContent = "";
    private WebSettings mWebSettings;


    /**
     * The keys "title" and "content" must match the ones initViews reads; content is the full HTML
     * markup, not a URL.
     */
    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, PSimWebWithDataActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    // WebView配置
    private void webSettings() {
        // Runs before webView so that JavaScript is already on when the bridge is added and the
        // page loads.
        mWebSettings = forum_context.getSettings();
        // The jsCallNative bridge depends on this; with JavaScript off, postMessage can never be
        // called.
        mWebSettings.setJavaScriptEnabled(true); //设置js可用
        mWebSettings.setSupportZoom(true); //支持缩放
        mWebSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        mWebSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        mWebSettings.setDomStorageEnabled(true);//启用DOM存储
    }

    // 设置WebView属性，自定义WebViewClient()
    private void webView(String content) {
        // Focus is taken so that text fields inside the page can receive key input.
        forum_context.setFocusable(true);
        forum_context.setFocusableInTouchMode(true);
        forum_context.requestFocus();

        forum_context.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissQLiveLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 拒绝证书无效的连接
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation away from the loaded HTML is handed to an external app through
                // ACTION_VIEW, and returning true keeps the WebView on the current page. When no
                // app can open the URL, the exception is swallowed and the tap does nothing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {

                }
                return true;
            }
        });

        forum_context.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading indicator is hidden here as well as in onPageFinished, so it closes
                // whichever callback arrives first.
                if (newProgress >= 100) {
                    dismissQLiveLoading();
                }
            }
        });

        //将一个Java对象绑定到一个Javascript对象中
        forum_context.addJavascriptInterface(new Object() {

            // The page calls jsCallNative.postMessage with a JSON string holding "method" and
            // "data", and this runs on a WebView background thread rather than the UI thread. A
            // message without a data object is ignored even when its method needs no data:
            // {"method":"popWebView","data":{}} goes back, but {"method":"popWebView"} does
            // nothing.
            @JavascriptInterface
            public void postMessage(String json) {
                JSONObject jsonObject = JSON.parseObject(json);

                if (jsonObject.getJSONObject("data") == null) {
                    return;
                }

                JSONObject data = jsonObject.getJSONObject("data");
                switch (jsonObject.getString("method")) {
                    case "chat":
                        // For example, data {"uid":"42","nick_name":"x"} opens QLiveChatActivity
                        // with user 42 shown as "x".
                        MyUserInstance.getInstance().startChatActivity(PSimWebWithDataActivity.this, true, data.getString("uid"), data.getString("nick_name"), false, QLiveChatActivity.class);
                        return;

                    case "logout":
                        // Clears the stored registration key and the in-memory user before opening
                        // phone login. It then finishes every other activity, so no screen from
                        // the old session stays on the back stack.
                        SPUtils.getInstance().remove("USER_REGIST");
                        MyUserInstance.getInstance().setUserInfo(null);
                        startActivity(new Intent(PSimWebWithDataActivity.this, QLivePhoneLoginActivity.class));
                        AppManager.getAppManager().finishOthersActivity(QLivePhoneLoginActivity.class);
                        finish();
                        return;
                    // 返回上一页，无法返回时关闭页面
                    case "popWebView":
                        // WebView history must be read and changed on the UI thread, so the check
                        // is posted there from the bridge thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (forum_context.canGoBack()) {
                                    forum_context.goBack();
                                } else {
                                    finish();
                                }
                            }
                        });
                        return;

                    case "uploadLog":
                        try {
                            // A failed upload is only logged under the "webView" tag; the page
                            // receives no result either way.
                            LogUtils.uploadTxLogFile(PSimWebWithDataActivity.this);
                        }catch (Exception e){
                            Log.e("webView", "uploadLog failed", e);
                        }
                        return;

                    case "chatWithOnlineCustomer"://在线客服
                        // Returns silently when the online-customer feature is off or no loaded
                        // config is available.
                        if (!MyUserInstance.getInstance().isShowOnlineCustome() || MyUserInstance.getInstance() == null || MyUserInstance.getInstance().getUserConfig() == null
                                || MyUserInstance.getInstance().getUserConfig().getConfig() == null) {
                            return;
                        }
                        QLiveLoginConfig config = MyUserInstance.getInstance().getUserConfig().getConfig();
                        if (TextUtils.isEmpty(config.getCustomer_id())){
                            return;
                        }
                        // Builds the chat target from the config: its customer id, a fixed display
                        // name, the customer text and the online start and end times.
                        // setOnlineCustomer marks this chat as the support chat.
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setId(config.getCustomer_id());
                        chatInfo.setChatName("在线客服");
                        chatInfo.setCustomer_text(config.getCustomer_text());
                        chatInfo.setCustomer_online_end_time(config.getCustomer_online_end_time());
                        chatInfo.setCustomer_online_start_time(config.getCustomer_online_start_time());
                        chatInfo.setOnlineCustomer(true);
                        Intent intent = new Intent(PSimWebWithDataActivity.this, QLiveChatActivity.class);
                        intent.putExtra("chatInfo", chatInfo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                    case "couponList": {
                        // Opens EnquityCenterActivity only when visitorIsLogin returns true;
                        // otherwise the message has no effect.
                        if (MyUserInstance.getInstance().visitorIsLogin()) {
                            startActivity(new Intent(PSimWebWithDataActivity.this, EnquityCenterActivity.class));
                        }
                    }
                    break;

                }
            }
        }, "jsCallNative");

        // The HTML is loaded from the string instead of being fetched. A null base URL makes the
        // page load as about:blank, so relative links in the markup have no site to resolve
        // against.
        forum_context.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }


    @Override
    protected void initViews() {
        // Either extra may be missing and come back null; TextUtils.isEmpty treats null and "" the
        // same way.
        pageTitle = getIntent().getStringExtra("title");
        pageContent = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(pageTitle)) {
            setBaseTitle(pageTitle);
        } else {
            setBaseTitle("网页");
        }

        // A missing title both sets the fallback text above and calls hideBaseTitle(true).
        if (TextUtils.isEmpty(pageTitle)) {
            hideBaseTitle(true);
        }


        // With no HTML there is nothing to show, so the screen closes before the WebView is
        // configured.
        if (TextUtils.isEmpty(pageContent)) {
            finish();
            return;
        }


        webSettings();
        webView(pageContent);

        // The indicator is dismissed as soon as loading starts; the page callbacks dismiss it
        // again later.
        dismissQLiveLoading();

    }

    @Override
    public void onQLiveErrorCathed(Throwable errorThrowable) {
        // An error reported through the login contract only clears the loading indicator; the page
        // stays open.
        dismissQLiveLoading();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_rule;
    }

    @Override
    protected void initData() {

    }
}
