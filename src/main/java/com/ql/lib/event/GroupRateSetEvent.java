package com.ql.lib.event;

import java.io.Serializable;

/**
 * The group message interval chosen, in seconds.
 */
public class GroupRateSetEvent implements Serializable {

    private int limit;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
