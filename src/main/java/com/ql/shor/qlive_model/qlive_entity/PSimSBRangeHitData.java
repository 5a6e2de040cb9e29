/*
 * Holds one match record: the two teams' names, logo URLs, half-time and normal-time scores, match
 * identifiers and time, four recommendation result strings, and a nested PredictInfo with more
 * prediction fields. Every value is a String or the nested object. Setters store values exactly as
 * given and getters return them unchanged, so nothing here parses, range-checks or fills in
 * defaults. Both the outer class and PredictInfo implement Serializable, so the whole record,
 * nested object included, goes through Java serialization as one unit.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

/**
 * There is no constructor, so a new instance starts with every field null until its setter runs.
 */
public class PSimSBRangeHitData implements Serializable {
    private String away_logo_url;
    /**
     * Scores are kept as text, so a score such as "2" is handled as a string, and an absent score
     * stays null rather than becoming 0.
     */
    private String away_team_half_time_score;
    private String away_team_name;
    private String away_team_normal_time_score;
    private String home_logo_url;
    private String home_team_half_time_score;
    private String home_team_name;
    private String home_team_normal_time_score;
    /**
     * This flag is a String rather than a boolean, so callers must compare its text; null means it
     * was never set.
     */
    private String is_not_start;
    private String lottery_issue_no;
    private String match_id;
    private String match_time;
    /**
     * This is the only field that is not a String. It stays null when no prediction was supplied,
     * so callers of getPredict_info must check for null before calling its getters.
     */
    private PredictInfo predict_info;
    /**
     * These four rec_ fields on the outer record are separate from the similarly named fields
     * inside PredictInfo; neither set is derived from the other, and nothing keeps them
     * consistent.
     */
    private String rec_score_highest_num;
    private String rec_score_highest_rate;
    private String rec_score_hit_result;
    private String rec_vs_hit_result;
    private String tournament_name;

    public String getAway_logo_url() {
        return away_logo_url;
    }

    public String getAway_team_half_time_score() {
        return away_team_half_time_score;
    }

    public String getAway_team_name() {
        return away_team_name;
    }

    public String getAway_team_normal_time_score() {
        return away_team_normal_time_score;
    }

    public String getHome_logo_url() {
        return home_logo_url;
    }

    public String getHome_team_half_time_score() {
        return home_team_half_time_score;
    }

    public String getHome_team_name() {
        return home_team_name;
    }

    public String getHome_team_normal_time_score() {
        return home_team_normal_time_score;
    }

    public String getIs_not_start() {
        return is_not_start;
    }

    public String getLottery_issue_no() {
        return lottery_issue_no;
    }

    public String getMatch_id() {
        return match_id;
    }

    public String getMatch_time() {
        return match_time;
    }

    /**
     * Returns the stored nested instance itself, so changes made through it show in this record.
     */
    public PredictInfo getPredict_info() {
        return predict_info;
    }

    public String getRec_score_highest_num() {
        return rec_score_highest_num;
    }

    public String getRec_score_highest_rate() {
        return rec_score_highest_rate;
    }

    public String getRec_score_hit_result() {
        return rec_score_hit_result;
    }

    public String getRec_vs_hit_result() {
        return rec_vs_hit_result;
    }

    public String getTournament_name() {
        return tournament_name;
    }

    public void setAway_logo_url(String away_logo_url) {
        this.away_logo_url = away_logo_url;
    }

    public void setAway_team_half_time_score(String away_team_half_time_score) {
        this.away_team_half_time_score = away_team_half_time_score;
    }

    public void setAway_team_name(String away_team_name) {
        this.away_team_name = away_team_name;
    }

    public void setAway_team_normal_time_score(String away_team_normal_time_score) {
        this.away_team_normal_time_score = away_team_normal_time_score;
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

    public void setHome_team_normal_time_score(String home_team_normal_time_score) {
        this.home_team_normal_time_score = home_team_normal_time_score;
    }

    public void setIs_not_start(String is_not_start) {
        this.is_not_start = is_not_start;
    }

    public void setLottery_issue_no(String lottery_issue_no) {
        this.lottery_issue_no = lottery_issue_no;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }

    /**
     * Replaces the nested reference outright; passing null removes the prediction data from this
     * record.
     */
    public void setPredict_info(PredictInfo predict_info) {
        this.predict_info = predict_info;
    }

    public void setRec_score_highest_num(String rec_score_highest_num) {
        this.rec_score_highest_num = rec_score_highest_num;
    }

    public void setRec_score_highest_rate(String rec_score_highest_rate) {
        this.rec_score_highest_rate = rec_score_highest_rate;
    }

    public void setRec_score_hit_result(String rec_score_hit_result) {
        this.rec_score_hit_result = rec_score_hit_result;
    }

    public void setRec_vs_hit_result(String rec_vs_hit_result) {
        this.rec_vs_hit_result = rec_vs_hit_result;
    }

    public void setTournament_name(String tournament_name) {
        this.tournament_name = tournament_name;
    }

    /**
     * Because the class is static nested, it can be built without an outer instance. It must stay
     * Serializable because the outer record's predict_info field is serialized with it, and a
     * non-serializable value there would fail with NotSerializableException.
     */
    public static class PredictInfo implements Serializable {
        /**
         * Like the other fields here, rec_bfb is free text with no enforced format.
         */
        private String rec_bfb;
        private String rec_score;
        private String rec_score_hit;
        private String rec_vs_hit;
        private String rec_vs_hit_odds;

        public String getRec_bfb() {
            return rec_bfb;
        }

        public String getRec_score() {
            return rec_score;
        }

        public String getRec_score_hit() {
            return rec_score_hit;
        }

        public String getRec_vs_hit() {
            return rec_vs_hit;
        }

        public String getRec_vs_hit_odds() {
            return rec_vs_hit_odds;
        }

        public void setRec_bfb(String rec_bfb) {
            this.rec_bfb = rec_bfb;
        }

        public void setRec_score(String rec_score) {
            this.rec_score = rec_score;
        }

        public void setRec_score_hit(String rec_score_hit) {
            this.rec_score_hit = rec_score_hit;
        }

        public void setRec_vs_hit(String rec_vs_hit) {
            this.rec_vs_hit = rec_vs_hit;
        }

        /**
         * Like every setter in this class, this stores the argument as is, including null or an
         * empty string.
         */
        public void setRec_vs_hit_odds(String rec_vs_hit_odds) {
            this.rec_vs_hit_odds = rec_vs_hit_odds;
        }
    }

}
