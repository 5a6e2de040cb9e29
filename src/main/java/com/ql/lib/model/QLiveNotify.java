/*
 * Holds a notification's type string and the related user; the fields are package-private, so code
 * in the same package can read them directly.
 */
package com.ql.lib.model;

import java.io.Serializable;

public class QLiveNotify implements Serializable {
    String type;
    QLiveUser user;

    public String getType() {
        return type;
    }

    public QLiveUser getUser() {
        return user;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(QLiveUser user) {
        this.user = user;
    }
}
