/*
 * Describes one match: team names, logos, half-time and full scores per side, round, star, a
 * status, a hit status and a tournament name, all as Strings. Each accessor only reads or replaces
 * a reference, and no value is parsed, validated or defaulted, so unset fields read as null.
 * Unlike the other match records here, it has no nested type and keeps separate status and
 * hit_status values.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class PSimMarginMatchData implements Serializable {
    private String away_logo_url;
    private String away_team_half_time_score;
    private String away_team_name;
    /**
     * Full scores are named home_team_score and away_team_score here, not normal-time scores. Code
     * shared with the other match records therefore has to map field names per type.
     */
    private String away_team_score;
    /**
     * hit_status and status are independent Strings. Nothing links them, so a record can carry any
     * combination the caller sets.
     */
    private String hit_status;
    private String home_logo_url;
    private String home_team_half_time_score;
    private String home_team_name;
    private String home_team_score;
    private String match_id;
    /**
     * match_time is stored as text with no format enforced, so sorting by time depends on the
     * format the supplier uses.
     */
    private String match_time;
    private String round;
    /**
     * star is text, not a number, so turning it into a rating needs parsing and a null check by
     * the caller.
     */
    private String star;
    private String status;
    private String tournament_name;

    public String getAway_logo_url() {
        return this.away_logo_url;
    }

    public String getAway_team_half_time_score() {
        return this.away_team_half_time_score;
    }

    public String getAway_team_name() {
        return this.away_team_name;
    }

    public String getAway_team_score() {
        return this.away_team_score;
    }

    public String getHit_status() {
        return this.hit_status;
    }

    public String getHome_logo_url() {
        return this.home_logo_url;
    }

    public String getHome_team_half_time_score() {
        return this.home_team_half_time_score;
    }

    public String getHome_team_name() {
        return this.home_team_name;
    }

    public String getHome_team_score() {
        return this.home_team_score;
    }

    public String getMatch_id() {
        return this.match_id;
    }

    public String getMatch_time() {
        return this.match_time;
    }

    public String getRound() {
        return this.round;
    }

    public String getStar() {
        return this.star;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTournament_name() {
        return this.tournament_name;
    }

    /**
     * Setters take the value as given, null included, and touch no other field.
     */
    public void setAway_logo_url(String away_logo_url) {
        this.away_logo_url = away_logo_url;
    }

    public void setAway_team_half_time_score(String away_team_half_time_score) {
        this.away_team_half_time_score = away_team_half_time_score;
    }

    public void setAway_team_name(String away_team_name) {
        this.away_team_name = away_team_name;
    }

    public void setAway_team_score(String away_team_score) {
        this.away_team_score = away_team_score;
    }

    public void setHit_status(String hit_status) {
        this.hit_status = hit_status;
    }

    public void setHome_logo_url(String home_logo_url) {
        this.home_logo_url = home_logo_url;
    }

    public void setHome_team_half_time_score(String home_team_half_time_score) {
        this.home_team_half_time_score = home_team_half_time_score;
    }

    public void setHome_team_name(String home_team_name) {
        this.home_team_name = home_team_name;
    }

    public void setHome_team_score(String home_team_score) {
        this.home_team_score = home_team_score;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTournament_name(String tournament_name) {
        this.tournament_name = tournament_name;
    }
}
