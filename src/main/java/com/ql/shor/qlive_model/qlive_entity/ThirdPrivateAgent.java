package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

/**
 * The user's dedicated customer-service agent; id is the agent's IM user id.
 */
public class ThirdPrivateAgent implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
