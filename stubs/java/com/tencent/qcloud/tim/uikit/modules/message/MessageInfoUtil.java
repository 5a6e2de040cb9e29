// Stand-in for the TUIKit chat UI kit (the app's customised copy): builds chat rows (MessageInfo) from the app's
// messages, and the reply abstract.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ql.lib.model.QLiveMessage;
import com.ql.lib.model.QLiveMessageData;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {
    /** The quoted message's text for a reply block: pictures shown as "[图片]". Never null. */
    public static String getReplyMessageAbstract(MessageInfo info) {
        if (info == null || info.text == null) {
            return "";
        }
        return info.text.replace("\\n", " ").replace("<br>", " ").replaceAll("pqimg\\([^)]*\\)", "[图片]").trim();
    }

    /** Typed text, to be sent; reply is the message it answers (or null). */
    public static MessageInfo buildTextMessage(String text, MessageInfo reply) {
        MessageInfo info = new MessageInfo();
        info.msgType = MessageInfo.MSG_TYPE_TEXT;
        info.text = text;
        info.extra = text;
        info.replyInfo = reply;
        info.self = true;
        info.msgTime = System.currentTimeMillis() / 1000;
        return info;
    }

    /** A local picture, to be uploaded and then sent as "pqimg(url)". */
    public static MessageInfo buildImageMessage(String path) {
        MessageInfo info = new MessageInfo();
        info.msgType = MessageInfo.MSG_TYPE_IMAGE;
        info.dataPath = path;
        info.self = true;
        info.msgTime = System.currentTimeMillis() / 1000;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        info.imgWidth = Math.max(0, options.outWidth);
        info.imgHeight = Math.max(0, options.outHeight);
        return info;
    }

    /**
     * A row for an IM custom message holding the app's QLiveMessage JSON; null when it is not a chat
     * message (no Data.chat), such as the server's notices. In a C2C chat a message naming a group
     * (chat.group_id) is an invitation card.
     */
    public static MessageInfo fromCustomMessage(String msgID, String senderID, long timestamp, byte[] customData,
                                                String selfID, boolean c2c) {
        String json = new String(customData, StandardCharsets.UTF_8);
        QLiveMessage message;
        try {
            message = new Gson().fromJson(json, QLiveMessage.class);
        } catch (RuntimeException e) {
            return null;
        }
        if (message == null || message.getData() == null || message.getData().getChat() == null) {
            return null;
        }
        QLiveMessageData.MessageChat chat = message.getData().getChat();
        MessageInfo info = fromData(message.getData(), selfID);
        info.msgType = c2c && !TextUtils.isEmpty(chat.getGroup_id()) ? MessageInfo.MSG_TYPE_INVITE : MessageInfo.MSG_TYPE_CUSTOM;
        info.extra = json;
        if (TextUtils.isEmpty(info.id)) {
            info.id = msgID;
        }
        if (info.msgTime <= 0) {
            info.msgTime = timestamp;
        }
        info.self = info.self || (senderID != null && senderID.equals(selfID));
        if (info.msgType == MessageInfo.MSG_TYPE_INVITE) {
            info.extra = chat.getMessage();
        }
        return info;
    }

    /** A row for a message of the app server's history (shown as text). */
    public static MessageInfo fromHistory(QLiveMessage message, String selfID) {
        if (message == null || message.getData() == null || message.getData().getChat() == null) {
            return null;
        }
        MessageInfo info = fromData(message.getData(), selfID);
        info.msgType = MessageInfo.MSG_TYPE_TEXT;
        info.extra = info.text;
        return info;
    }

    /** The online customer service card of a customer service chat. */
    public static MessageInfo buildOnlineCustomerCard(ChatInfo chatInfo) {
        MessageInfo info = new MessageInfo();
        info.msgType = MessageInfo.MSG_TYPE_ONLINE_CUSTOMER;
        info.id = "online_customer_" + chatInfo.getId();
        info.customer_id = chatInfo.getId();
        info.customer_text = chatInfo.getCustomer_text();
        info.customer_online_start_time = chatInfo.getCustomer_online_start_time();
        info.customer_online_end_time = chatInfo.getCustomer_online_end_time();
        info.msgTime = System.currentTimeMillis() / 1000;
        return info;
    }

    private static MessageInfo fromData(QLiveMessageData data, String selfID) {
        MessageInfo info = new MessageInfo();
        QLiveMessageData.MessageChat chat = data.getChat();
        info.data = data;
        info.id = data.getID();
        long time = data.getTime();
        info.msgTime = time > 100000000000L ? time / 1000 : time;
        info.text = chat != null ? chat.getMessage() : null;
        info.dataPath = pictureUrl(info.text);
        if (chat != null) {
            info.sender = chat.getSender();
            info.avatar = chat.getAvatar();
            info.group_id = chat.getGroup_id();
            info.chat_group_id = chat.getChat_group_id();
        }
        info.self = info.sender != null && info.sender.getId() != null && info.sender.getId().equals(selfID);
        if (data.getQuote() != null && data.getQuote().getChat() != null) {
            info.replyInfo = fromData(data.getQuote(), selfID);
            info.replyInfo.msgType = MessageInfo.MSG_TYPE_TEXT;
            info.replyInfo.extra = info.replyInfo.text;
        }
        return info;
    }

    /** The URL of the first "pqimg(url)" in the text, or null. */
    static String pictureUrl(String text) {
        if (text == null) {
            return null;
        }
        int start = text.indexOf("pqimg(");
        int end = start < 0 ? -1 : text.indexOf(')', start);
        return end > start ? text.substring(start + 6, end) : null;
    }
}
