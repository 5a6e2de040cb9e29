/*
 * Holds one video ad record as plain fields with a getter and setter for each. Because it
 * implements Serializable, a whole record can travel through Java serialization, for example as an
 * Intent extra. Most values are kept as strings, including the creation time, the status and the
 * floating flag. Only duration and floating_time are numeric.
 */
package com.ql.lib.userconfig;

import java.io.Serializable;

/**
 * Every field is serialized with the object, so a new field changes the serialized form that
 * existing stored or passed copies were written with.
 */
public class VideoAd implements Serializable {

    private String id;
    private String anchor_id;
    private String media_url;
    private String media_type;
    /**
     * An int, unlike the string fields. It is 0 when the source supplied nothing.
     */
    private int duration;
    private String status;
    private String create_at;
    /**
     * A long that defaults to 0. No unit or conversion is applied in this class.
     */
    private long floating_time;
    private String type;
    private String redirect_url;
    private String category;
    private String sender_id;
    private String live_id;
    /**
     * Kept as a string, so callers compare text rather than test a boolean.
     */
    private String is_floating;

    public String getAnchor_id() {
        return anchor_id;
    }

    public String getCategory() {
        return category;
    }

    public String getCreate_at() {
        return create_at;
    }

    public int getDuration() {
        return duration;
    }

    public long getFloating_time() {
        return floating_time;
    }

    public String getId() {
        return id;
    }

    public String getIs_floating() {
        return is_floating;
    }

    public String getLive_id() {
        return live_id;
    }

    public String getMedia_type() {
        return media_type;
    }

    public String getMedia_url() {
        return media_url;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getSender_id() {
        return sender_id;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFloating_time(long floating_time) {
        this.floating_time = floating_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_floating(String is_floating) {
        this.is_floating = is_floating;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
