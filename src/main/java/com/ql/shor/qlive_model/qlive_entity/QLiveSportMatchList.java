/*
 * Wraps one reply page: that page's matches, the count of all matches, and the ranking list, each
 * with its own getter and setter.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.util.ArrayList;
import java.util.List;

import java.io.Serializable;

/**
 * A page of matches with the total count and the event ranking shown above them.
 */
public class QLiveSportMatchList implements Serializable {
    private ArrayList<QLiveMatchList> matchs;
    /**
     * Counts every match, not only this page, so with 20 rows in matchs and 57 here, 37 matches
     * are not in this page.
     */
    private int total_count;
    private List<QLiveEventRankBean> event_rank;

    public ArrayList<QLiveMatchList> getMatchs() {
        return matchs;
    }

    public void setMatchs(ArrayList<QLiveMatchList> matchs) {
        this.matchs = matchs;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<QLiveEventRankBean> getEvent_rank() {
        return event_rank;
    }

    public void setEvent_rank(List<QLiveEventRankBean> event_rank) {
        this.event_rank = event_rank;
    }
}
