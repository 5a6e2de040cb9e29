/*
 * Groups a live entry, a list of match entries and a sport id into one serializable record with
 * plain accessors.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.ql.lib.model.QLiveHotLive;

import java.io.Serializable;
import java.util.ArrayList;

public class QLiveAnchorMatch implements Serializable {
    private QLiveHotLive live;

    /**
     * The list is stored and returned by reference, so callers that add or remove matches change
     * this record's list. It is null until set.
     */
    private ArrayList<QLiveMatchList> matchs;
    private String sport_id;

    public QLiveHotLive getLive() {
        return live;
    }

    public ArrayList<QLiveMatchList> getMatchs() {
        return matchs;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setLive(QLiveHotLive live) {
        this.live = live;
    }

    public void setMatchs(ArrayList<QLiveMatchList> matchs) {
        this.matchs = matchs;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }
}
