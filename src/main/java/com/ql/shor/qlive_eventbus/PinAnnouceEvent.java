/*
 * Holds the action string and announcement id for an announcement click. There is no constructor,
 * so both fields stay null until their setters run.
 */
package com.ql.shor.qlive_eventbus;

import java.io.Serializable;

/**
 * @ desc 公告点击事件
 */

public class PinAnnouceEvent implements Serializable {
    private String action;
    private String  annoucement_id;

    public String getAction() {
        return action;
    }

    public String getAnnoucement_id() {
        return annoucement_id;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAnnoucement_id(String annoucement_id) {
        this.annoucement_id = annoucement_id;
    }
}
