/*
 * Holds reserved IM user ids and the prefixes that fan-chat and live-room chat group ids start
 * with.
 */
package com.ql.shor.qlive_im;

/**
 * @Description im存放的字段
 */

public class QLiveImUserId {

    public static String BROADCAST = "broadcast";//存在于都是普通用户聊天的记录
    public static String ADMINISTRATOR = "administrator";

    //KOL与粉丝聊天的群组前缀
    public static String CHATGROUP_ANCHORFANS_PREFIX = "_ANCHORFANS_";
    //直播聊天群组的前缀
    public static String CHATGROUP_LIVEROOM_PREFIX = "LIVEROOM_";
}
