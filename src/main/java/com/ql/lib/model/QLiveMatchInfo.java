/*
 * Serializable pair of match_id and sport_id strings that start null. QLiveHotLive holds one of
 * these alongside its own separate matchid string and int sportid.
 */
package com.ql.lib.model;

import java.io.Serializable;

public class QLiveMatchInfo implements Serializable {
    private String match_id;
    private String sport_id;

    public String getMatch_id() {
        return this.match_id;
    }

    public String getSport_id() {
        return this.sport_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }
}
