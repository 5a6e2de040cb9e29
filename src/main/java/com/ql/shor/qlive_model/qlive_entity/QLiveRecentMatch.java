/*
 * Summarises a recent match by combining an id, a sport id, a time string, the competition and the
 * home and away teams.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class QLiveRecentMatch implements Serializable {

    private String id;
    /**
     * sport_id is a String here, while QLiveRaceSubTabBean.DataBean stores its sport id as an int,
     * so comparing the two needs a conversion.
     */
    private String sport_id;
    /**
     * time is kept as an unparsed String.
     */
    private String time;
    /**
     * The nested event and team objects are separate fields, and any of them may be null when
     * unset. Code that reaches into getMatchevent().getName_zh(), for example, needs a null check
     * first.
     */
    private QLiveMatchevent matchevent;
    private QLiveHometeam hometeam;
    private QLiveAwayteam awayteam;

    public QLiveAwayteam getAwayteam() {
        return awayteam;
    }

    public QLiveHometeam getHometeam() {
        return hometeam;
    }

    public String getId() {
        return id;
    }

    public QLiveMatchevent getMatchevent() {
        return matchevent;
    }

    public String getSport_id() {
        return sport_id;
    }

    public String getTime() {
        return time;
    }

    public void setAwayteam(QLiveAwayteam awayteam) {
        this.awayteam = awayteam;
    }

    public void setHometeam(QLiveHometeam hometeam) {
        this.hometeam = hometeam;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMatchevent(QLiveMatchevent matchevent) {
        this.matchevent = matchevent;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
