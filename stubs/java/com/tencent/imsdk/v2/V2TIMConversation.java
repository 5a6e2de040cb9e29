// Stand-in for the Tencent IM SDK (in-process IM): one conversation of the logged-in user (snapshot).
// IDs are "c2c_<userID>" and "group_<groupID>".
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String conversationID;
    int type;
    String userID;
    String groupID;
    String showName;
    String faceUrl;
    int unreadCount;
    int recvOpt;
    boolean pinned;
    V2TIMMessage lastMessage;

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Friend remark, else nickname, else user ID; for a group its name, else its ID. */
    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public boolean isPinned() {
        return pinned;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
