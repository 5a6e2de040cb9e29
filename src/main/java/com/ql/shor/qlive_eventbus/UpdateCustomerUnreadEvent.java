package com.ql.shor.qlive_eventbus;

import java.io.Serializable;

/**
 * @ desc The unread count of the customer-service conversation changed.
 */
public class UpdateCustomerUnreadEvent implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
