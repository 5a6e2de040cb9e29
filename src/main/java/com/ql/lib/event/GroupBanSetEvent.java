/*
 * Serializable pair of an int limit and a String limitStr; each is set on its own, so nothing
 * keeps the number and the text in agreement.
 */
package com.ql.lib.event;

import java.io.Serializable;

public class GroupBanSetEvent implements Serializable {

    private int limit;
    private String limitStr;

    public int getLimit() {
        return limit;
    }

    public String getLimitStr() {
        return limitStr;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLimitStr(String limitStr) {
        this.limitStr = limitStr;
    }
}
