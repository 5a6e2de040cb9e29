package com.ql.shor.qlive_eventbus;

import java.io.Serializable;

/**
 * @ desc A task step was done: 1 comment, 2 share, 3 read, 4 watch.
 */
public class QLiveTaskRecord implements Serializable {
    private int type;

    public QLiveTaskRecord(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
