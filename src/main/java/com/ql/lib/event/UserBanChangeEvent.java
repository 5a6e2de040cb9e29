/*
 * Serializable holder for one boolean flag, which stays false until setBan is called.
 */
package com.ql.lib.event;

import java.io.Serializable;

public class UserBanChangeEvent implements Serializable {
    private boolean isBan;

    public boolean isBan() {
        return isBan;
    }

    public void setBan(boolean ban) {
        isBan = ban;
    }
}
