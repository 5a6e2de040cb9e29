package com.ql.shor.qlive_util;

import com.blankj.utilcode.util.SPUtils;
import com.ql.lib.base.QLiveConstants;

/**
 * The API base URL: the line chosen at start-up or in the settings, stored in CUR_API_LINE. It is
 * returned without a trailing slash, so callers append paths such as "/api/...". Empty until a
 * line is stored.
 */
public class UrlManager {

    public static String getBaseUrl() {
        String url = SPUtils.getInstance().getString(QLiveConstants.CUR_API_LINE, "").trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
