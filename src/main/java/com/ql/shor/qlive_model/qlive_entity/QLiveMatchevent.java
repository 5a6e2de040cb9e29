/*
 * Describes one competition or event with an id, full and short names, a logo and level and type
 * values. All six are plain Strings with paired accessors and no checks.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class QLiveMatchevent implements Serializable {
    /**
     * level and type are Strings rather than numbers, so comparing them numerically needs parsing
     * first; every field is null until its setter runs.
     */
    private String id, name_zh, short_name_zh, logo, level, type;

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getLogo() {
        return logo;
    }

    public String getName_zh() {
        return name_zh;
    }

    public String getShort_name_zh() {
        return short_name_zh;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public void setShort_name_zh(String short_name_zh) {
        this.short_name_zh = short_name_zh;
    }

    public void setType(String type) {
        this.type = type;
    }
}
