/*
 * Stores a single last_online String, null until set, without parsing its format.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class PSimOnline implements Serializable {
    private String last_online;

    public String getLast_online() {
        return this.last_online;
    }

    public void setLast_online(String last_online) {
        this.last_online = last_online;
    }
}
