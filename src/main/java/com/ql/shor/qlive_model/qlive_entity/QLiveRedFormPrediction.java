/*
 * Carries one prediction for a match: team names, logos and scores as strings, match timing and
 * state, the play fields and an optional live object. Unlike the other accessors, the two
 * short-name getters compute their result by falling back to the full team name when the short one
 * is null or empty. Setters store raw values, so a stored empty short name stays empty and is
 * replaced only at read time.
 */
package com.ql.shor.qlive_model.qlive_entity;

import android.text.TextUtils;

import com.ql.lib.model.QLiveHotLive;

import java.io.Serializable;

public class QLiveRedFormPrediction implements Serializable {

    private int id;
    private int match_id;
    private int sport_id;
    private String home_name_zh;
    private String home_short_name_zh;
    private String away_short_name_zh;
    private String away_name_zh;
    private String event_short_name_zh;
    private String create_time;
    private int match_status;
    private String play_result;
    private int play_type;
    private String play_data;
    private String play_prediction;
    private int status;
    /**
     * Stored as a long with no conversion, so whatever scale the source uses is passed through
     * unchanged.
     */
    private long match_timestamp;
    private String away_logo;
    private String home_logo;
    /**
     * Scores are Strings, so a missing score is null and comparing or summing scores needs parsing
     * first.
     */
    private String away_score;
    private String home_score;
    private String is_attent_match;
    /**
     * Java serialization of this bean succeeds only if the object stored here is Serializable or
     * the field is null.
     */
    private QLiveHotLive live;

    public String getAway_logo() {
        return away_logo;
    }

    public String getAway_name_zh() {
        return away_name_zh;
    }

    public String getAway_score() {
        return away_score;
    }

    public String getAway_short_name_zh() {
        // TextUtils.isEmpty is true for both null and "", so either case falls through to the full
        // name; for example, a null short name with a full name of "Team A" returns "Team A". If
        // the short name is empty, the result is whatever the full name holds, which may be null.
        if (TextUtils.isEmpty(away_short_name_zh)){
            return getAway_name_zh();
        }else {
            return away_short_name_zh;
        }
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEvent_short_name_zh() {
        return event_short_name_zh;
    }

    public String getHome_logo() {
        return home_logo;
    }

    public String getHome_name_zh() {
        return home_name_zh;
    }

    public String getHome_score() {
        return home_score;
    }

    public String getHome_short_name_zh() {
        // Uses the same fallback as the away side: a null or empty home short name yields
        // getHome_name_zh(), and otherwise the short name is returned untouched, even if it is
        // only whitespace, because isEmpty checks length only.
        if (TextUtils.isEmpty(home_short_name_zh)){
            return getHome_name_zh();
        }else {
            return home_short_name_zh;
        }
    }

    public int getId() {
        return id;
    }

    public String getIs_attent_match() {
        return is_attent_match;
    }

    public QLiveHotLive getLive() {
        return live;
    }

    public int getMatch_id() {
        return match_id;
    }

    public int getMatch_status() {
        return match_status;
    }

    public long getMatch_timestamp() {
        return match_timestamp;
    }

    public String getPlay_data() {
        return play_data;
    }

    public String getPlay_prediction() {
        return play_prediction;
    }

    public String getPlay_result() {
        return play_result;
    }

    public int getPlay_type() {
        return play_type;
    }

    public int getSport_id() {
        return sport_id;
    }

    public int getStatus() {
        return status;
    }

    public void setAway_logo(String away_logo) {
        this.away_logo = away_logo;
    }

    public void setAway_name_zh(String away_name_zh) {
        this.away_name_zh = away_name_zh;
    }

    public void setAway_score(String away_score) {
        this.away_score = away_score;
    }

    public void setAway_short_name_zh(String away_short_name_zh) {
        this.away_short_name_zh = away_short_name_zh;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEvent_short_name_zh(String event_short_name_zh) {
        this.event_short_name_zh = event_short_name_zh;
    }

    public void setHome_logo(String home_logo) {
        this.home_logo = home_logo;
    }

    public void setHome_name_zh(String home_name_zh) {
        this.home_name_zh = home_name_zh;
    }

    public void setHome_score(String home_score) {
        this.home_score = home_score;
    }

    public void setHome_short_name_zh(String home_short_name_zh) {
        this.home_short_name_zh = home_short_name_zh;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_attent_match(String is_attent_match) {
        this.is_attent_match = is_attent_match;
    }

    public void setLive(QLiveHotLive live) {
        this.live = live;
    }

    public void setMatch_id(int match_id) {
        this.match_id = match_id;
    }

    public void setMatch_status(int match_status) {
        this.match_status = match_status;
    }

    public void setMatch_timestamp(long match_timestamp) {
        this.match_timestamp = match_timestamp;
    }

    public void setPlay_data(String play_data) {
        this.play_data = play_data;
    }

    public void setPlay_prediction(String play_prediction) {
        this.play_prediction = play_prediction;
    }

    public void setPlay_result(String play_result) {
        this.play_result = play_result;
    }

    public void setPlay_type(int play_type) {
        this.play_type = play_type;
    }

    public void setSport_id(int sport_id) {
        this.sport_id = sport_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
