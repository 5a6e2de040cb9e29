/*
 * Serializable holder whose remark string is fixed at construction, since no setter exists.
 */
package com.ql.lib.event;

import java.io.Serializable;

public class ImRemarkSuccessEvent implements Serializable {
    private String remark;

    public ImRemarkSuccessEvent(String remark) {
        this.remark = remark;
    }



    public String getRemark() {
        return remark;
    }
}
