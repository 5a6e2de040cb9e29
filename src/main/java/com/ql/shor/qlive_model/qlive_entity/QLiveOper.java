/*
 * Holds an operation record: an announcement text, a status string, a uid and the matching user
 * object.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.ql.lib.model.QLiveUser;

import java.io.Serializable;

public class QLiveOper implements Serializable {

    private String operate_announcement;
    /**
     * status is a free-form String; no allowed values are enforced in this class.
     */
    private String status;
    /**
     * uid and user are set separately, and nothing here checks that user's identity matches uid.
     */
    private String uid;
    private QLiveUser user;

    public String getOperate_announcement() {
        return operate_announcement;
    }

    public String getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public QLiveUser getUser() {
        return user;
    }

    public void setOperate_announcement(String operate_announcement) {
        this.operate_announcement = operate_announcement;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser(QLiveUser user) {
        this.user = user;
    }
}
