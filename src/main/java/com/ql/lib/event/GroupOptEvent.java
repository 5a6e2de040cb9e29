package com.ql.lib.event;

import java.io.Serializable;

/**
 * Asks the chat screen to open the settings of the group it shows.
 */
public class GroupOptEvent implements Serializable {

    public String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
