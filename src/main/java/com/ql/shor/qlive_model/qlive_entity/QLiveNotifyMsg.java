/*
 * Carries one notification: who acted, which kind of action as a number, and when, with the time
 * kept as raw text.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.ql.lib.model.QLiveUser;

import java.io.Serializable;

/**
 * A notification row: category 1 liked a post, 2 commented on a post, 3 liked a comment.
 */
public class QLiveNotifyMsg implements Serializable {
    private QLiveUser user;
    /**
     * Stays 0 when never set, which is none of the three listed kinds.
     */
    private int category;
    private String create_time;

    public QLiveUser getUser() {
        return user;
    }

    public void setUser(QLiveUser user) {
        this.user = user;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
