package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

/**
 * A video line of a match: type "live" or "playback", source "wa"/"waf"/"na".
 */
public class QLiveVideoPlayBackBean implements Serializable {
    private String type;
    private String source;
    private String type_name;
    private String type_name_nth;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getType_name_nth() {
        return type_name_nth;
    }

    public void setType_name_nth(String type_name_nth) {
        this.type_name_nth = type_name_nth;
    }

    /** Play address of this line; the player shows a notice when the server sends none. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
