// Stand-in for the Tencent IM SDK (in-process IM): a message (custom payload); sender, receiver, group and time
// are set when it is sent.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    /** Receive option "do not disturb": messages arrive and count, without notification. */
    public static final int V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE = 2;

    final String msgID;
    final V2TIMCustomElem customElem;
    String sender;
    String userID;
    String groupID;
    long timestamp;

    V2TIMMessage(String msgID, byte[] data) {
        this.msgID = msgID;
        this.customElem = new V2TIMCustomElem(data);
    }

    public String getMsgID() {
        return msgID;
    }

    public int getElemType() {
        return V2TIM_ELEM_TYPE_CUSTOM;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMTextElem getTextElem() {
        return null;
    }

    /** The sender's user ID. */
    public String getSender() {
        return sender;
    }

    /** For a C2C message, the peer (the receiver); null for a group message. */
    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Server time of the send, in seconds. */
    public long getTimestamp() {
        return timestamp;
    }
}
