/*
 * Serializable holder for one boolean flag, which reads false until setBan is called.
 */
package com.ql.lib.event;

import java.io.Serializable;

public class GroupBanChangeEvent implements Serializable {
    private boolean isBan;

    public boolean isBan() {
        return isBan;
    }

    public void setBan(boolean ban) {
        isBan = ban;
    }
}
