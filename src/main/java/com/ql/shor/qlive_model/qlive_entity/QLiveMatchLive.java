/*
 * Holds one match's live-stream record: a match id, a sport id and two push URL strings. The
 * fields are package-private, so classes in this package can read or write them directly, not only
 * through the accessors.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class QLiveMatchLive implements Serializable{

    /**
     * All four values are Strings and stay null until set; sport_id and match_id are never parsed
     * or checked here.
     */
    String match_id;
    String pushurl1;
    String pushurl2;
    String sport_id;

    public String getMatch_id() {
        return match_id;
    }

    public String getPushurl1() {
        return pushurl1;
    }

    public String getPushurl2() {
        return pushurl2;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public void setPushurl1(String pushurl1) {
        this.pushurl1 = pushurl1;
    }

    public void setPushurl2(String pushurl2) {
        this.pushurl2 = pushurl2;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }
}
