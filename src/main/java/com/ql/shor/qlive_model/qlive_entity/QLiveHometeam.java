/*
 * Holds the home team shown for a match: id, logo, country logo, and full and short names, read
 * and written through plain accessors. The id is a string here, so comparing it with numeric ids
 * elsewhere needs a conversion, and a missing key leaves any field null.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class QLiveHometeam implements Serializable {
    private String country_logo;
    private String id;
    private String logo;
    private String name_zh;
    private String short_name_zh;

    public String getCountry_logo() {
        return country_logo;
    }

    public String getId() {
        return id;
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

    public void setCountry_logo(String country_logo) {
        this.country_logo = country_logo;
    }

    public void setId(String id) {
        this.id = id;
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
}
