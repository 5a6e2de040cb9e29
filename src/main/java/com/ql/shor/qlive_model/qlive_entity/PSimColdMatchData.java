/*
 * Describes one match record: team names, logo addresses, scores, status flags, counts and a
 * nested three-value odds record, all held as Strings. Only accessors are present. Each getter
 * returns the stored reference, and each setter replaces it without validation, so null, empty or
 * non-numeric text passes through unchanged. No serialVersionUID is declared, so changing the
 * field list changes the computed serialization identity and older serialized copies no longer
 * load.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class PSimColdMatchData implements Serializable {
    private String away_logo_url;
    private String away_team_name;
    private String away_team_normal_time_score;
    private String code_score_status;
    /**
     * cold_num and report_num are Strings, so a caller that wants a count must parse them and
     * handle null or non-digit text itself.
     */
    private String cold_num;
    private String cold_status;
    private String home_logo_url;
    private String home_team_name;
    private String home_team_normal_time_score;
    /**
     * The is_bd, is_hot, is_jc and is_not_start flags are Strings rather than booleans. Their
     * meaning depends on the text value the caller compares against, and nothing here turns them
     * into true or false.
     */
    private String is_bd;
    private String is_hot;
    private String is_jc;
    private String is_not_start;
    private String match_id;
    private String match_time;
    /**
     * odds_info is null until set, so callers reading its current values must check it first.
     */
    private OddsInfo odds_info;
    private String report_num;
    private String tournament_name;

    /**
     * Holds three odds values as Strings in left, middle and right positions. It is static and
     * Serializable, so it travels with the parent during serialization without holding a reference
     * to an outer instance.
     */
    public static class OddsInfo implements Serializable {
        private String current_left;
        private String current_middle;
        private String current_right;

        public String getCurrent_left() {
            return this.current_left;
        }

        public String getCurrent_middle() {
            return this.current_middle;
        }

        public String getCurrent_right() {
            return this.current_right;
        }

        public void setCurrent_left(String current_left) {
            this.current_left = current_left;
        }

        public void setCurrent_middle(String current_middle) {
            this.current_middle = current_middle;
        }

        public void setCurrent_right(String current_right) {
            this.current_right = current_right;
        }
    }

    public String getAway_logo_url() {
        return this.away_logo_url;
    }

    public String getAway_team_name() {
        return this.away_team_name;
    }

    /**
     * Normal-time scores are stored separately for each side as text, so showing a score line
     * means reading both the home and the away getter.
     */
    public String getAway_team_normal_time_score() {
        return this.away_team_normal_time_score;
    }

    public String getCode_score_status() {
        return this.code_score_status;
    }

    public String getCold_num() {
        return this.cold_num;
    }

    public String getCold_status() {
        return this.cold_status;
    }

    public String getHome_logo_url() {
        return this.home_logo_url;
    }

    public String getHome_team_name() {
        return this.home_team_name;
    }

    public String getHome_team_normal_time_score() {
        return this.home_team_normal_time_score;
    }

    public String getIs_bd() {
        return this.is_bd;
    }

    public String getIs_hot() {
        return this.is_hot;
    }

    public String getIs_jc() {
        return this.is_jc;
    }

    public String getIs_not_start() {
        return this.is_not_start;
    }

    public String getMatch_id() {
        return this.match_id;
    }

    public String getMatch_time() {
        return this.match_time;
    }

    /**
     * Returns the same OddsInfo instance held here, so changes made through it show up in this
     * record.
     */
    public OddsInfo getOdds_info() {
        return this.odds_info;
    }

    public String getReport_num() {
        return this.report_num;
    }

    public String getTournament_name() {
        return this.tournament_name;
    }

    /**
     * Like every setter here, this stores the argument as given, with no trimming, format check or
     * null guard.
     */
    public void setAway_logo_url(String away_logo_url) {
        this.away_logo_url = away_logo_url;
    }

    public void setAway_team_name(String away_team_name) {
        this.away_team_name = away_team_name;
    }

    public void setAway_team_normal_time_score(String away_team_normal_time_score) {
        this.away_team_normal_time_score = away_team_normal_time_score;
    }

    public void setCode_score_status(String code_score_status) {
        this.code_score_status = code_score_status;
    }

    public void setCold_num(String cold_num) {
        this.cold_num = cold_num;
    }

    public void setCold_status(String cold_status) {
        this.cold_status = cold_status;
    }

    public void setHome_logo_url(String home_logo_url) {
        this.home_logo_url = home_logo_url;
    }

    public void setHome_team_name(String home_team_name) {
        this.home_team_name = home_team_name;
    }

    public void setHome_team_normal_time_score(String home_team_normal_time_score) {
        this.home_team_normal_time_score = home_team_normal_time_score;
    }

    public void setIs_bd(String is_bd) {
        this.is_bd = is_bd;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_jc(String is_jc) {
        this.is_jc = is_jc;
    }

    public void setIs_not_start(String is_not_start) {
        this.is_not_start = is_not_start;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }

    public void setOdds_info(OddsInfo odds_info) {
        this.odds_info = odds_info;
    }

    public void setReport_num(String report_num) {
        this.report_num = report_num;
    }

    public void setTournament_name(String tournament_name) {
        this.tournament_name = tournament_name;
    }
}
