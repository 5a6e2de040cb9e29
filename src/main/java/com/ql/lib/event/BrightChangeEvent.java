/*
 * Serializable value object for one int progress value, set at construction and replaceable
 * through the setter, with no range check.
 */
package com.ql.lib.event;

import java.io.Serializable;

public class BrightChangeEvent implements Serializable {

    /**
     * Package-private rather than private, so classes in com.ql.lib.event can reach it without the
     * accessors.
     */
    int brightProgress;

    public BrightChangeEvent(int brightProgress){
        this.brightProgress = brightProgress;
    }

    public int getBrightProgress() {
        return brightProgress;
    }

    public void setBrightProgress(int brightProgress) {
        this.brightProgress = brightProgress;
    }
}
