package com.ql.shor.qlive_eventbus;

import java.io.Serializable;

/**
 * @ desc Asks the home screen to open the page of a task; type 0..5 (5: back from the task center).
 */
public class QLiveTaskPage implements Serializable {
    private int type;

    public QLiveTaskPage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
