/*
 * Serializable holder that pairs a user id, a group flag and a
 * QLiveMessageData.MessageChat.Sender. The constructor requires all three values, and setters let
 * each one be replaced later.
 */
package com.ql.lib.event;

import com.ql.lib.model.QLiveMessageData;

import java.io.Serializable;

public class ImUserInfoEvent implements Serializable {

    private String userId;
    /**
     * The class does not check that this flag agrees with userId or sender, so callers keep the
     * three consistent.
     */
    private boolean isGroup;
    private QLiveMessageData.MessageChat.Sender sender;

    public ImUserInfoEvent(String userId,boolean isGroup,QLiveMessageData.MessageChat.Sender sender){
        this.userId = userId;
        this.isGroup = isGroup;
        this.sender = sender;
    }

    public QLiveMessageData.MessageChat.Sender getSender() {
        return sender;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setSender(QLiveMessageData.MessageChat.Sender sender) {
        this.sender = sender;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
