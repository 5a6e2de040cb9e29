package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

/**
 * A kind of bill, used as a tab: id is sent as the filter, name is shown.
 */
public class QLiveProfitConsumeType implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
