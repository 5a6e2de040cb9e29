/*
 * Plain static final strings naming IM action message types, with ACTION holding the value
 * "Action". They are not an enum, so code compares them as exact, case-sensitive strings. Casing
 * is mixed, for example clearChatList and reloadPubConfig next to RoomMessage, and BAN_USER's
 * value is written Banuser.
 */
package com.ql.shor.qlive_im;

/**
 * @ desc 动作消息的字段枚举
 */

public class QLiveImAction {

    /**
     * Each value must match the incoming text character for character. Editing a value here
     * changes which messages match it.
     */
    public static final String ACTION = "Action";
    //红包飘屏
    public static final String OTHER_ROOM_PACKAGE_NOTIFY = "OtherRoomPackageNotify";
    //送礼物飘屏
    public static final String GIFT_ANIMATION = "GiftAnimation";
    //有房间用户发红包
    public static final String SEND_PACKAGE = "SendPackage";
    //系统房间通知
    public static final String ROOM_NOTIFICATION = "RoomNotification";
    //问答答案是否公布
    public static final String QUIZ_BALANCE_FINISHED = "QuizBalanceFinished";
    //房间消息
    public static final String ROOM_MESSAGE = "RoomMessage";
    //直播结束
    public static final String LIVE_FINISHED = "LiveFinished";
    //禁言用户
    public static final String BAN_USER = "Banuser";
    //加入退出房间
    public static final String LIVE_GROUP_MEMBER_JOIN_EXIT = "LiveGroupMemberJoinExit";
    //房间内的人抢的红包通知群组
    public static final String ALL_LUCKY_MONEY_FINISHED = "AllLuckyMoneyFinished";
    //房间外的人抢的红包通知聊天
    public static final String ONE_LUCKY_MONEY_FINISHED = "OneLuckyMoneyFinished";
    //公会红包
    public static final String ALL_NOT_ONLY_ROOM_LUCKY_MONEY_FINISHED = "AllNotOnlyRoomLuckyMoneyFinished";
    //KOL开始直播开播
    public static final String ANCHOR_START_LIVE_MESSAGE = "AnchorStartLiveMessage";
    //有用户进入房间
    public static final String Enter_Room_Message = "EnterRoomMessage";
    //用于清除聊天列表
    public static final String CLEAR_CHAT_LIST= "clearChatList";
    //重新加载公共配置
    public static final String RELOAD_PUB_CONFIG= "reloadPubConfig";
    //赛事开始直播提醒
    public static final String RACE_START_LIVE_MESSAGE = "RaceStartLiveMessage";

}
