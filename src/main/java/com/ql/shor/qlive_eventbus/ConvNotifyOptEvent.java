/*
 * Carries a do-not-disturb choice for one group. With no constructor, isNotify starts false and
 * groupId starts null until their setters are called.
 */
package com.ql.shor.qlive_eventbus;

import java.io.Serializable;

/**
 * @ desc 设置免打扰
 */

public class ConvNotifyOptEvent implements Serializable {
    private  boolean isNotify;
    private  String groupId;

    public String getGroupId() {
        return groupId;
    }

    public boolean isNotify() {
        return isNotify;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
    }
}
