/*
 * Describes one match with half-time and normal-time scores per side, a hit count, a round label
 * and a nested PredictInfo holding three prediction statuses. Every value is a String, and each
 * accessor only reads or replaces a reference, so no field is checked, parsed or defaulted and
 * unset fields are null. The class and its nested type are Serializable with no declared
 * serialVersionUID, so reshaping either one breaks reading of previously serialized instances.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class PSimDiffMatchData implements Serializable {
    private String away_logo_url;
    /**
     * Half-time and normal-time scores are kept as separate per-side Strings. Nothing here checks
     * that the two agree or that either one holds digits.
     */
    private String away_team_half_time_score;
    private String away_team_name;
    private String away_team_normal_time_score;
    /**
     * hit_num and report_num are text, so a caller treating them as counts must parse them and
     * cope with null.
     */
    private String hit_num;
    private String home_logo_url;
    private String home_team_half_time_score;
    private String home_team_name;
    private String home_team_normal_time_score;
    /**
     * is_not_start is a String flag, not a boolean, so the caller decides which text values mean
     * started or not started.
     */
    private String is_not_start;
    private String match_id;
    private String match_time;
    /**
     * This is null until setPredict_info runs. After that, the getter returns that same instance,
     * so edits to it affect this record.
     */
    private PredictInfo predict_info;
    private String report_num;
    private String round;
    private String tournament_name;

    /**
     * Holds three status values, one for each prediction kind named in the fields, each stored as
     * text. No fixed set of allowed values is enforced here.
     */
    public static class PredictInfo implements Serializable {
        private String conner_predict_status;
        private String tl_predict_status;
        private String wdl_predict_status;

        public String getConner_predict_status() {
            return this.conner_predict_status;
        }

        public String getTl_predict_status() {
            return this.tl_predict_status;
        }

        public String getWdl_predict_status() {
            return this.wdl_predict_status;
        }

        /**
         * Field and accessor names must stay exactly as written, including conner, because Java
         * serialization matches fields by name.
         */
        public void setConner_predict_status(String conner_predict_status) {
            this.conner_predict_status = conner_predict_status;
        }

        public void setTl_predict_status(String tl_predict_status) {
            this.tl_predict_status = tl_predict_status;
        }

        public void setWdl_predict_status(String wdl_predict_status) {
            this.wdl_predict_status = wdl_predict_status;
        }
    }

    public String getAway_logo_url() {
        return this.away_logo_url;
    }

    public String getAway_team_half_time_score() {
        return this.away_team_half_time_score;
    }

    public String getAway_team_name() {
        return this.away_team_name;
    }

    public String getAway_team_normal_time_score() {
        return this.away_team_normal_time_score;
    }

    public String getHit_num() {
        return this.hit_num;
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

    public String getHome_team_normal_time_score() {
        return this.home_team_normal_time_score;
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

    public PredictInfo getPredict_info() {
        return this.predict_info;
    }

    public String getReport_num() {
        return this.report_num;
    }

    /**
     * round is kept as text, so ordering records by round needs parsing by the caller.
     */
    public String getRound() {
        return this.round;
    }

    public String getTournament_name() {
        return this.tournament_name;
    }

    /**
     * Setters accept any String, including null, and store it directly, and no setter affects
     * another field.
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

    public void setAway_team_normal_time_score(String away_team_normal_time_score) {
        this.away_team_normal_time_score = away_team_normal_time_score;
    }

    public void setHit_num(String hit_num) {
        this.hit_num = hit_num;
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

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }

    public void setPredict_info(PredictInfo predict_info) {
        this.predict_info = predict_info;
    }

    public void setReport_num(String report_num) {
        this.report_num = report_num;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setTournament_name(String tournament_name) {
        this.tournament_name = tournament_name;
    }
}
