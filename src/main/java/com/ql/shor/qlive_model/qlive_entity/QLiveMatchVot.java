/*
 * Pairs a match's home and away team objects with each side's vote figure, which is stored as a
 * String.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class QLiveMatchVot implements Serializable {

    private QLiveAwayteam awayteam;
    private QLiveHometeam hometeam;

    private String awayteam_vote;
    private String hometeam_vote;

    /**
     * Accessor names carry an underscore (getAway_team, getHome_team), while the fields are
     * awayteam and hometeam. Anything that matches by field name sees a different key from
     * anything that matches by accessor name.
     */
    public QLiveAwayteam getAway_team() {
        return awayteam;
    }

    /**
     * The vote is returned as the raw String, or null if never set, so callers must parse and
     * null-check it before doing arithmetic.
     */
    public String getAwayteam_vote() {
        return awayteam_vote;
    }

    public QLiveHometeam getHome_team() {
        return hometeam;
    }

    public String getHometeam_vote() {
        return hometeam_vote;
    }

    public void setAway_team(QLiveAwayteam awayteam) {
        this.awayteam = awayteam;
    }

    public void setAwayteam_vote(String awayteam_vote) {
        this.awayteam_vote = awayteam_vote;
    }

    public void setHome_team(QLiveHometeam hometeam) {
        this.hometeam = hometeam;
    }

    public void setHometeam_vote(String hometeam_vote) {
        this.hometeam_vote = hometeam_vote;
    }
}
