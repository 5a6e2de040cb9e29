package com.ql.shor.qlive_eventbus;

import java.io.Serializable;

/**
 * @ desc The number of new coupons and privileges changed; 0 or less hides the badge.
 */
public class UpdateEnquityCountEvent implements Serializable {
    private int unReadCount;

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
