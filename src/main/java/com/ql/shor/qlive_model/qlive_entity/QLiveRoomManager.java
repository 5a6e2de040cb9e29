/*
 * Pairs an id and anchorid with a creation time and a QLiveUserRegist user object in a
 * serializable bean.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.ql.lib.model.QLiveUserRegist;

import java.io.Serializable;

public class QLiveRoomManager implements Serializable {

    /**
     * These fields have no access modifier, so any class in this package can read and write them
     * directly, bypassing the accessors.
     */
    String id;
    String anchorid;
    String create_time;
    QLiveUserRegist user;

    public String getAnchorid() {
        return anchorid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public QLiveUserRegist getUser() {
        return user;
    }

    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser(QLiveUserRegist user) {
        this.user = user;
    }
}
