/*
 * Serializable holder that bundles two group identifiers, a sending user's id and a
 * QLiveMessageData.CouponGiftInfo. Every field starts null and is filled through its own setter.
 * Getters hand back the stored references unchanged.
 */
package com.ql.lib.event;

import com.ql.lib.model.QLiveMessageData;

import java.io.Serializable;

public class GroupCouponEvent implements Serializable {
    /**
     * Both group_id and chat_group_id are kept because neither is derived from the other here;
     * callers must supply each one.
     */
    private String group_id;
    private String chat_group_id;
    private String sendUserId;
    private QLiveMessageData.CouponGiftInfo couponGiftInfo;

    public String getChat_group_id() {
        return chat_group_id;
    }

    public QLiveMessageData.CouponGiftInfo getCouponGiftInfo() {
        return couponGiftInfo;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setChat_group_id(String chat_group_id) {
        this.chat_group_id = chat_group_id;
    }

    public void setCouponGiftInfo(QLiveMessageData.CouponGiftInfo couponGiftInfo) {
        this.couponGiftInfo = couponGiftInfo;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }
}
