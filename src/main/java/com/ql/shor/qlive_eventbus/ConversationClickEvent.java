package com.ql.shor.qlive_eventbus;

import java.io.Serializable;

/**
 * @ desc A group conversation was opened; its new-message mark is cleared.
 */
public class ConversationClickEvent implements Serializable {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
