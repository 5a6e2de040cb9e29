/*
 * Holds a message section made of an anchor id and a message string, both stored and returned
 * unchanged.
 */
package com.ql.lib.model;

import java.io.Serializable;

public class QLiveMsgData implements Serializable {
    private String anchorid;
    private String msg;

    public String getAnchorid() {
        return anchorid;
    }

    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
