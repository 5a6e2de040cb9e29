/*
 * Groups race tags into three lists: event, mixed and team.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QLiveRaceTagBean implements Serializable {

    /**
     * Each list is stored and returned by reference and stays null until set; an absent group must
     * be null-checked rather than assumed empty.
     */
    private ArrayList<QLiveRaceBean> event;
    private ArrayList<QLiveRaceBean> mixed;
    private ArrayList<QLiveRaceBean> team;

    public ArrayList<QLiveRaceBean> getEvent() {
        return event;
    }

    public ArrayList<QLiveRaceBean> getMixed() {
        return mixed;
    }

    public ArrayList<QLiveRaceBean> getTeam() {
        return team;
    }

    public void setEvent(ArrayList<QLiveRaceBean> event) {
        this.event = event;
    }

    public void setMixed(ArrayList<QLiveRaceBean> mixed) {
        this.mixed = mixed;
    }

    public void setTeam(ArrayList<QLiveRaceBean> team) {
        this.team = team;
    }
}
