/*
 * Describes one race tag: a name, a sport string, a target category string and a numeric target
 * id.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class QLiveRaceBean implements Serializable {

    private String name;
    private String sport;
    private String target_category;
    /**
     * target_id is an int, so it defaults to 0 when unset, while the other three fields default to
     * null.
     */
    private int target_id;

    public String getName() {
        return name;
    }

    public String getSport() {
        return sport;
    }

    public String getTarget_category() {
        return target_category;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public void setTarget_category(String target_category) {
        this.target_category = target_category;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }
}
