/*
 * Static helpers for comparing the installed version name with another version, reading the
 * version name, copying to the clipboard, showing and hiding the soft keyboard, preparing a
 * WebView for in-app pages, and opening a service link. The methods share no state. Each one reads
 * what it needs from the Context passed in, or from the user singleton.
 */
package com.ql.shor.qlive_util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CommonUtils {

    public static boolean checkVersion(String newVersion,Context context) {
        try {
            //获取当前版本
            String currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (TextUtils.isEmpty(currentVersion) || TextUtils.isEmpty(newVersion))
                return false;
            if (TextUtils.equals(currentVersion, newVersion))
                return false;
            // 以 . 切割
            if (currentVersion.contains(".") && newVersion.contains(".")) {
                String[] currentVersions = currentVersion.split("\\.");
                String[] newVersions = newVersion.split("\\.");
                // 大版本检查
                if (Integer.parseInt(currentVersions[0]) < Integer.parseInt(newVersions[0])) {
                    return true;
                }else if (Integer.parseInt(currentVersions[0]) == Integer.parseInt(newVersions[0])) {
                    // 中版本检查
                    if (Integer.parseInt(currentVersions[1]) < Integer.parseInt(newVersions[1])) {
                        return true;
                    } else if (Integer.parseInt(currentVersions[1]) == Integer.parseInt(newVersions[1])) {
                        // 小版本检查
                        if (Integer.parseInt(currentVersions[2]) < Integer.parseInt(newVersions[2])) {
                            return true;
                        } else if (Integer.parseInt(currentVersions[2]) == Integer.parseInt(newVersions[2])) {}
                    }
                }
            }
            // Reached when newVersion is lower or equal in its first three parts, or when either
            // string has no dot.
            return false;
        }catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public static void copyMsg(Context context, String msg) {
        // Replaces the current clipboard contents with msg as plain text.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(msg);
    }

    //获得包信息
    public static String getVersion(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String version = packInfo.versionName;
            Log.d("wish", "versionName-->" + version);
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            // The fixed string "invalidVersion" comes back instead of null when the package lookup
            // fails.
            return "invalidVersion";
        }

    }

    public static void hideInput(Context context,View mView) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
    }

    public static void showInput(Context context,View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is closed explicitly, for example through
        // hideInput.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Turns on JavaScript and DOM storage, fits pages to the screen width with zooming but no zoom
     * buttons, and blocks mixed content. It installs a client that keeps http(s) links inside the
     * view and hands other schemes and downloads to outside apps. Call it before loading a URL so
     * the first page already uses these settings.
     */
    public static void initH5WebView(Context context, WebView web) {
        //加javascript支持
        web.getSettings().setJavaScriptEnabled(true);
        //控制适应屏幕
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置适应屏幕大小这种方式
        //设置可加载超出屏幕宽度的网页
        web.getSettings().setLoadWithOverviewMode(true);
        //设置控制的缩放开关
        web.getSettings().setSupportZoom(true);
        //设置控制的比例适应所有
        web.getSettings().setUseWideViewPort(true);
        //设置是否隐藏控制
        web.getSettings().setBuiltInZoomControls(false);
        //缓存支持
        web.getSettings().setDomStorageEnabled(true);
        //不允许混合内容
        web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        //在webview内部打开网页
        web.setWebViewClient(new WebViewClient() {
            // Cancels the load on any certificate error instead of proceeding.
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // 证书错误时不继续加载
                handler.cancel();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //不自动打开第三方app处理，需要启动
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                } else {
                    // 以下固定写法
                    try {
                        // Other schemes go to an outside app. Clearing component and selector and
                        // adding the browsable category keeps this a plain browsable view request,
                        // and if no app accepts it the exception is only logged.
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // NEW_TASK lets the start work even when context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        //设置下载监听
        web.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Downloads are handed to whichever app views the URL, and an empty URL is ignored.
            if (TextUtils.isEmpty(url)) return ;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
         });
    }

    /**
     * Opens the service link from the stored user config in an outside viewer, and does nothing if
     * the singleton, the config or the link is missing or empty.
     */
    public static void openMeiqia(Activity activity) {
        if(MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserConfig() != null
                && MyUserInstance.getInstance().getUserConfig().getConfig() != null) {
            String server = MyUserInstance.getInstance().getUserConfig()
                    .getConfig().getService_link();
            if(!TextUtils.isEmpty(server)) {
                Uri uri = Uri.parse(server);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        }
    }
}
