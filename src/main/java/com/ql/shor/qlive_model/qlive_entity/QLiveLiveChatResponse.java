/*
 * Pairs a chat payload with a type string for a live-room chat response; neither field is checked,
 * so either may be null.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class QLiveLiveChatResponse implements Serializable {

    private QLiveChatData data;
    private String type;

    public QLiveChatData getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(QLiveChatData data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
