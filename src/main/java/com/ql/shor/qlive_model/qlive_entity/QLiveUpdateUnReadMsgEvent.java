package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

/**
 * EventBus event: new unread counts of private and system messages (-1 keeps the old value).
 */
public class QLiveUpdateUnReadMsgEvent implements Serializable {
    private int unReadCount;
    private int sysunReadCount;

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getSysunReadCount() {
        return sysunReadCount;
    }

    public void setSysunReadCount(int sysunReadCount) {
        this.sysunReadCount = sysunReadCount;
    }
}
