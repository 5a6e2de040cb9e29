// Stand-in for the TUIKit chat UI kit (the app's customised copy): what one chat screen is about (a user or a
// group) and the app's flags for it. Passed in intents as the extra "chatInfo".
// Kotlin callers use two spellings for some flags (groupAdmin / isGroupAdmin, onlineCustomer / isOnlineCustomer,
// showVideoVip / isShowVideoVip), so both getter forms exist; isShowVideoVip is a public field, read as such.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMUserStatus;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    /** Whether VIP marks are shown at all (the app's switch). */
    public boolean isShowVideoVip;

    private String id;
    private int type;
    private String chatName;
    private String convId;
    private V2TIMUserStatus userStatus;
    private int vip_level;
    private int user_level;
    private String customer_text;
    private String customer_online_start_time;
    private String customer_online_end_time;
    private boolean groupAdmin;
    private boolean platFormAdmin;
    private boolean platformOrAgent;
    private boolean pinTop;
    private boolean onlineCustomer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** V2TIMConversation.V2TIM_C2C (1) or V2TIM_GROUP (2). */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getConvId() {
        return convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public V2TIMUserStatus getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(V2TIMUserStatus userStatus) {
        this.userStatus = userStatus;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public String getCustomer_text() {
        return customer_text;
    }

    public void setCustomer_text(String customer_text) {
        this.customer_text = customer_text;
    }

    public String getCustomer_online_start_time() {
        return customer_online_start_time;
    }

    public void setCustomer_online_start_time(String customer_online_start_time) {
        this.customer_online_start_time = customer_online_start_time;
    }

    public String getCustomer_online_end_time() {
        return customer_online_end_time;
    }

    public void setCustomer_online_end_time(String customer_online_end_time) {
        this.customer_online_end_time = customer_online_end_time;
    }

    public boolean getShowVideoVip() {
        return isShowVideoVip;
    }

    public void setShowVideoVip(boolean showVideoVip) {
        isShowVideoVip = showVideoVip;
    }

    public boolean isGroupAdmin() {
        return groupAdmin;
    }

    public boolean getGroupAdmin() {
        return groupAdmin;
    }

    public void setGroupAdmin(boolean groupAdmin) {
        this.groupAdmin = groupAdmin;
    }

    public boolean isPlatFormAdmin() {
        return platFormAdmin;
    }

    public void setPlatFormAdmin(boolean platFormAdmin) {
        this.platFormAdmin = platFormAdmin;
    }

    public boolean isPlatformOrAgent() {
        return platformOrAgent;
    }

    public void setPlatformOrAgent(boolean platformOrAgent) {
        this.platformOrAgent = platformOrAgent;
    }

    public boolean isPinTop() {
        return pinTop;
    }

    public void setPinTop(boolean pinTop) {
        this.pinTop = pinTop;
    }

    public boolean isOnlineCustomer() {
        return onlineCustomer;
    }

    public boolean getOnlineCustomer() {
        return onlineCustomer;
    }

    public void setOnlineCustomer(boolean onlineCustomer) {
        this.onlineCustomer = onlineCustomer;
    }
}
