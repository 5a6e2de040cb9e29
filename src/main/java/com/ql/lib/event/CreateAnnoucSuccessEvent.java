package com.ql.lib.event;

import java.io.Serializable;

/**
 * Posted when a group announcement was created (with its content) or deleted (without).
 */
public class CreateAnnoucSuccessEvent implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
