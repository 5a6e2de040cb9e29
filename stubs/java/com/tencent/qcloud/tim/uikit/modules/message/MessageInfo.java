// Stand-in for the TUIKit chat UI kit (the app's customised copy): one row of the chat list. Built by
// MessageInfoUtil from an IM custom message (the app's QLiveMessage JSON), from the app server's history, or
// from the input; the holders read it.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.ql.lib.model.QLiveMessageData;

public class MessageInfo {
    /** extra: the message text (history from the app server, or typed text before sending). */
    public static final int MSG_TYPE_TEXT = 0;
    /** extra: the IM custom message JSON (QLiveMessage). */
    public static final int MSG_TYPE_CUSTOM = 1;
    /** A C2C custom message that names a group (group_id, chat_group_id): a group invitation card. */
    public static final int MSG_TYPE_INVITE = 2;
    /** The online customer service card shown first in a customer service chat. */
    public static final int MSG_TYPE_ONLINE_CUSTOMER = 3;
    /** A picked picture before its upload: dataPath is the local file. */
    public static final int MSG_TYPE_IMAGE = 4;

    int msgType;
    String id;
    Object extra;
    String text;
    String dataPath;
    int imgWidth;
    int imgHeight;
    long msgTime;
    boolean self;
    MessageInfo replyInfo;
    QLiveMessageData data;
    QLiveMessageData.MessageChat.Sender sender;
    String avatar;
    String group_id;
    String chat_group_id;
    String customer_id;
    String customer_text;
    String customer_online_start_time;
    String customer_online_end_time;

    public int getMsgType() {
        return msgType;
    }

    public String getId() {
        return id;
    }

    public Object getExtra() {
        return extra;
    }

    /** A picture's URL (the message is "pqimg(url)"), or a local file before upload. */
    public String getDataPath() {
        return dataPath;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    /** Seconds. */
    public long getMsgTime() {
        return msgTime;
    }

    public boolean isSelf() {
        return self;
    }

    /** The message this one replies to, or null. */
    public MessageInfo getReplyInfo() {
        return replyInfo;
    }

    /** The app's message data behind this row (null for typed text not sent yet). */
    public QLiveMessageData getData() {
        return data;
    }

    public QLiveMessageData.MessageChat.Sender getSender() {
        return sender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getChat_group_id() {
        return chat_group_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_text() {
        return customer_text;
    }

    public String getCustomer_online_start_time() {
        return customer_online_start_time;
    }

    public String getCustomer_online_end_time() {
        return customer_online_end_time;
    }
}
