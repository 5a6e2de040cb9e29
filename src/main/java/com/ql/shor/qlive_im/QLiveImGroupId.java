package com.ql.shor.qlive_im;

/**
 * @Description IMSDK 中的房间ID
 */

public class QLiveImGroupId {
    /**
     * Constant group ID, so editing the string changes which IM group is addressed.
     */
    public static final String NOTIFY_ROOM = "NOTIFY_ROOM";//普通的房间记录消息用的
}
