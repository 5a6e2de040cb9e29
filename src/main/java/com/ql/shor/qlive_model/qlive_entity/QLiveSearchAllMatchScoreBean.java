/*
 * Groups four result lists, two of QLiveMatchList and two of QLiveLeagueMatchBean.DataBean. Unlike
 * most entities in this package, it is not Serializable.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.util.ArrayList;

public class QLiveSearchAllMatchScoreBean {
    private ArrayList<QLiveMatchList> matches;// 赛事列表
    private ArrayList<QLiveLeagueMatchBean.DataBean> events;// 联赛列表
    /**
     * Only this list has a setter. The other three can be filled from outside only by field-level
     * access, such as reflection.
     */
    private ArrayList<QLiveMatchList> matches_playback;
    private ArrayList<QLiveLeagueMatchBean.DataBean> teams;// 球队列表

    public ArrayList<QLiveLeagueMatchBean.DataBean> getEvents() {
        return events;
    }

    public ArrayList<QLiveMatchList> getMatches() {
        return matches;
    }

    public ArrayList<QLiveMatchList> getMatches_playback() {
        return matches_playback;
    }

    public ArrayList<QLiveLeagueMatchBean.DataBean> getTeams() {
        return teams;
    }

    public void setMatches_playback(ArrayList<QLiveMatchList> matches_playback) {
        this.matches_playback = matches_playback;
    }
}
