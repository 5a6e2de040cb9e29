package com.ql.shor.qlive_eventbus;

import java.io.Serializable;

/**
 * @ desc A quiz vote was sent; type is the list it came from, "home" or "other".
 */
public class QLiveQuizSubmitEvent implements Serializable {
    private String type;

    public QLiveQuizSubmitEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
