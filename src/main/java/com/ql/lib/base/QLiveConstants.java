/*
 * Gathers string keys and integer codes shared across the library as public static final fields;
 * the class has no methods and nothing is computed.
 */
package com.ql.lib.base;

/**
 * 功能：常量定义
 */

public class QLiveConstants {


    public static final String Access_Token = "access_token";


    /**
     * Integer codes, all distinct from each other so callers can tell them apart.
     */
    public static final int WATCH_TASK = 996;
    public static final int SHARE_TASK = 997;
    public static final int CHOSE_TEAM_RESULT = 7;
    public static final int CHOSE_TEAM_RESULT2 = 8;

    public static final String Third_Source = "thirdSource";
    public static final String From_Third_Login = "isFromThirdLogin";

    public static final String Open_Id = "openid";
    public static final String PAYLOAD = "payload";
    public static final String JPUSH_EXTRA = "jpush_extra";

    public static final String CHECK_VIP_NOTICE = "CHECK_VIP_NOTICE";
    public static final String CHECK_VIP_AWARD_RESULT = "CHECK_VIP_AWARD_RESULT";

    public static final String DOWNLOAD_GIF = "downloadGif";

    public static final String SP_SEARCH_SCORE_HISTORY = "search_score_history";
    /**
     * The value, flavor_qlite, differs from the name, so match stored data by value, not by the
     * constant's name.
     */
    public static final String SP_CHANNEL = "flavor_qlite";
    public static final String SP_ISFIRST = "isFirst";
    public static final String SP_OAID = "oaid";
    public static final String SP_INVITE_CODE = "invite_code";
    public static final String PhoneLoginActivity_STATE = "PhoneLoginActivity_STATE";
    public static final String CUR_API_LINE = "CUR_API_LINE";
    public static final String CUR_API_LINE_INDEX = "CUR_API_LINE_INDEX";
    public static final String PSIM_SP_SEARCH_CONTACT_HISTORY = "search_contact_history";
    public static final String CHAT_INFO = "chatInfo";
    /**
     * Ends in an underscore, so text appended to it stays separated from the prefix.
     */
    public static final String GIF_GIFT_PREFIX = "gif_gift_";
    public static final String SPORT_ID = "sport_id";
}
