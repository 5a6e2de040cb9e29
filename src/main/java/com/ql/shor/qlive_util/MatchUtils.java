/*
 * Builds H5 match page URLs on the APIService.H5_prep host and maps video source codes to display
 * labels and icons. The URL builders choose a path by sportID: 1 uses the plain path and any other
 * value inserts "/basketball". Every URL they build carries sp_source=36. getChannelUrl and
 * getSkinH5Url append query parameters to an existing URL, joining with "?" or "&" depending on
 * whether it already has a query.
 */
package com.ql.shor.qlive_util;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.ql.shor.R;
import com.ql.shor.qlive_net.APIService;

public class MatchUtils {
    /**
     * Example: sportID 2 and matchID "77" give H5_prep +
     * "/mobile/basketball/happening/77?sp_source=36".
     */
    public static String getHappeningUrl(int sportID, String matchID) {
        String url;
        if (sportID == 1) {
            url = APIService.H5_prep + "/mobile/happening/" + matchID + "?sp_source=36";
        } else {
            url = APIService.H5_prep + "/mobile/basketball/happening/" + matchID + "?sp_source=36";
        }
        return url;
    }

    public static String getAnalysisUrl(int sportID, String matchID) {
        String url;
        if (sportID == 1) {
            url = APIService.H5_prep + "/mobile/analysis/" + matchID + "?sp_source=36";
        } else {
            url = APIService.H5_prep + "/mobile/basketball/analysis/" + matchID + "?sp_source=36";
        }
        return url;
    }

    /**
     * No sportID branch here: the lineup path is the same for every sport.
     */
    public static String getLineupUrl(String matchID) {
        String url;
        url = APIService.H5_prep + "/mobile/lineup/" + matchID + "?sp_source=36";
        return url;
    }

    public static String getIndexUrl(int sportID, String matchID) {
        String url;
        if (sportID == 1) {
            url = APIService.H5_prep + "/mobile/index/" + matchID + "?sp_source=36";
        } else {
            url = APIService.H5_prep + "/mobile/basketball/index/" + matchID + "?sp_source=36";
        }
        return url;
    }

    /**
     * Returns "" for null or empty input. A URL that already has channel_code comes back
     * unchanged, and sp_source is not added to it either. Otherwise "/page?a=1" with "c1" becomes
     * "/page?a=1&channel_code=c1&sp_source=36".
     */
    public static String getChannelUrl(String url, String channelCode) {

        String returnUrl = url;
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("channel_code=")) {
            return returnUrl;
        }
        if (url.contains("?")) {
            returnUrl += "&";
        } else {
            returnUrl += "?";
        }
        returnUrl += "channel_code=" + channelCode;

        // channel_code has just been appended, so a query always exists and "&" is the right
        // joiner.
        if (!returnUrl.contains("sp_source")) {
            returnUrl += "&" + "sp_source=36";
        }
        return returnUrl;

    }

    /**
     * url must be non-null because contains is called on it directly. The channel code is read
     * from SPUtils under "flavor_qlite" on every call.
     */
    public static String getSkinH5Url(String url) {
        String returnUrl = url;

        if (url.contains("?")) {
            returnUrl += "&";
        } else {
            returnUrl += "?";
        }
        returnUrl += "android=1" + "&new_customer_service=1" + "&sp_source=36" + "&platform=2" + "&channel_code=" + SPUtils.getInstance().getString("flavor_qlite");
        return returnUrl;
    }

    public static String getRankUrl(String matchID) {
        String returnUrl = "%s/mobile/basketball/rank/%s?sp_source=%s";
        return String.format(returnUrl, APIService.H5_prep, matchID,"36");
    }

    /**
     * The compound codes are tested before bare HD and SD because "CNHD" contains "HD"; in the
     * other order, "CNHD1" would get the HD label plus "1". The text after the first occurrence of
     * the code, up to any second occurrence, is appended to the label, e.g. "CNSD2" gives the CNSD
     * label plus "2".
     */
    public static String getVideoSourceText(String sourceName) {
        if (TextUtils.isEmpty(sourceName)) {
            return "高清直播";
        }
        if (sourceName.contains("CNSD")) {
            return "高清中文" + sourceName.split("CNSD", -1)[1];
        }
        if (sourceName.contains("ENSD")) {
            return "高清外语" + sourceName.split("ENSD", -1)[1];
        }
        if (sourceName.contains("CNHD")) {
            return "超清中文" + sourceName.split("CNHD", -1)[1];
        }
        if (sourceName.contains("ENHD")) {
            return "超清外语" + sourceName.split("ENHD", -1)[1];
        }
        if (sourceName.contains("HD")) {
            return "超清直播" + sourceName.split("HD", -1)[1];
        }
        if (sourceName.contains("SD")) {
            return "高清直播" + sourceName.split("SD", -1)[1];
        }

        // Reached only when the name contains none of the six codes tested above.
        switch (sourceName) {
            case "HD":
                return "超清直播";
            case "SD":
                return "高清直播";
            case "CNHD":
                return "超清中文";
            case "CNSD":
                return "高清中文";
            case "ENHD":
                return "超清外语";
            case "ENSD":
                return "高清外语";
            default:
                return sourceName;
        }
    }

    /**
     * Matches whole codes only, unlike getVideoSourceText, so "CNHD1" falls through to the SD
     * icon. isVip picks the VIP variant of each icon.
     */
    public static int getVideoSourceImg(boolean isVip, String sourceName) {
        if (TextUtils.isEmpty(sourceName)) {
            return isVip ? R.mipmap.ic_sd_vip : R.mipmap.ic_sd;
        }
        switch (sourceName) {
            case "HD":
                return isVip ? R.mipmap.ic_hd_vip : R.mipmap.ic_hd;
            case "SD":
                return isVip ? R.mipmap.ic_sd_vip : R.mipmap.ic_sd;
            case "CNHD":
                return isVip ? R.mipmap.ic_cnhd_vip : R.mipmap.ic_cnhd;
            case "CNSD":
                return isVip ? R.mipmap.ic_cnsd_vip : R.mipmap.ic_cnsd;
            case "ENHD":
                return isVip ? R.mipmap.ic_enhd_vip : R.mipmap.ic_enhd;
            case "ENSD":
                return isVip ? R.mipmap.ic_ensd_vip : R.mipmap.ic_ensd;
            default:
                return isVip ? R.mipmap.ic_sd_vip : R.mipmap.ic_sd;

        }
    }

    /**
     * Uses the same code order and suffix rule as getVideoSourceText, but with recording labels.
     * Unmatched names get the default recording label instead of the raw name.
     */
    public static String getRecordVideoText(String sourceName) {
        if (TextUtils.isEmpty(sourceName)) {
            return "高清录像";
        }
        if (sourceName.contains("CNSD")) {
            return "高清中文" + sourceName.split("CNSD", -1)[1];
        }
        if (sourceName.contains("ENSD")) {
            return "高清外语" + sourceName.split("ENSD", -1)[1];
        }
        if (sourceName.contains("CNHD")) {
            return "超清中文" + sourceName.split("CNHD", -1)[1];
        }
        if (sourceName.contains("ENHD")) {
            return "超清外语" + sourceName.split("ENHD", -1)[1];
        }
        if (sourceName.contains("HD")) {
            return "超清录像" + sourceName.split("HD", -1)[1];
        }
        if (sourceName.contains("SD")) {
            return "高清录像" + sourceName.split("SD", -1)[1];
        }

        switch (sourceName) {
            case "HD":
                return "超清录像";
            case "SD":
                return "高清录像";
            case "CNHD":
                return "超清中文";
            case "CNSD":
                return "高清中文";
            case "ENHD":
                return "超清外语";
            case "ENSD":
                return "高清外语";
            default:
                return "高清录像";
        }
    }

    /**
     * statusCode must be numeric or parseInt throws NumberFormatException; null or empty returns
     * false. For sportID 1, codes 2 to 7 inclusive count as live; for any other sport, codes 2 to
     * 9. So "8" is live only when sportID is not 1.
     */
    public static boolean isLiving(String statusCode, int sportID) {
        if (TextUtils.isEmpty(statusCode)) {
            return false;
        }

        int intCode = Integer.parseInt(statusCode);
        if (sportID == 1) {
            if (intCode >= 2 && intCode <= 7) {
                return true;
            }
            return false;

        }
        if (intCode >= 2 && intCode <= 9) {
            return true;
        }
        return false;

    }

}
