/*
 * Serializable holder for group_id, chat_group_id and sendUserId strings, the same three fields
 * GroupCouponEvent has but with no coupon data; each starts null until its setter runs.
 */
package com.ql.lib.event;

import java.io.Serializable;

public class GroupInviteEvent implements Serializable {
    private String group_id;
    private String chat_group_id;
    private String sendUserId;

    public String getChat_group_id() {
        return chat_group_id;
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

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }
}
