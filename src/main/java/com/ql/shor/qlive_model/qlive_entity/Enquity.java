/*
 * Holds one entitlement record as plain fields, each with a getter and setter. Nothing is computed
 * or validated here, so unset fields read null, or 0 for type. The class is Serializable, so a
 * whole record can pass through Java serialization.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

/**
 * A coupon or privilege of the user. status: "1" used, "2" usable, "3" expired; type picks the kind.
 */
public class Enquity implements Serializable {
    private String id;
    private String name;
    /**
     * name and coupon_name are separate fields that are set independently, so either one can be
     * null while the other holds text.
     */
    private String coupon_name;
    private String badge;
    private String duration;
    /**
     * Kept as raw text with no date parsing or check, so any comparison against the current time
     * is left to the caller.
     */
    private String valid_until;
    private String source;
    /**
     * status is text, so it must be matched with equals, as in "2".equals(status); a null status
     * matches nothing.
     */
    private String status;
    /**
     * type is an int, so an absent value reads 0, which cannot be told apart from a 0 that was set
     * explicitly.
     */
    private int type;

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

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getValid_until() {
        return valid_until;
    }

    public void setValid_until(String valid_until) {
        this.valid_until = valid_until;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
