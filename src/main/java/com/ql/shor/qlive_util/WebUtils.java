package com.ql.shor.qlive_util;

import android.webkit.WebView;

/**
 * Shows an HTML fragment from the server in a WebView, fitted to the screen width: images are
 * scaled down to fit and long words wrap.
 */
public class WebUtils {

    public static void showWebContent(String html, WebView webView) {
        if (webView == null) {
            return;
        }
        String page = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>body{margin:0;padding:0;word-wrap:break-word;}img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
