/*
 * Describes one quiz entry for a match: event and team names, logos, scores, result, timing, a
 * minimum gold value and identifiers, plus the votes users have placed.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QLiveQuiz implements Serializable {
    /**
     * Every one of these fields is a String, including scores, timestamps and min_gold. Numeric
     * use requires parsing and a null check, since unset fields are null.
     */
    private String id, category, event_name_zh, home_short_name_zh, home_name_zh,
            home_logo, away_logo, away_short_name_zh, away_name_zh,
            event_short_name_zh, home_score, away_score, match_result, create_time, stage_group, match_timestamp, min_gold, sport_id, match_id, stage_round;


    /**
     * status is the only primitive field, so it reads 0 when unset; zero cannot be told apart from
     * an explicit status of 0.
     */
    private int status;


    /**
     * This list is separate from the user_votes field of QLiveQuizBean. Nothing shown copies one
     * into the other or keeps them in step.
     */
    private ArrayList<QLiveVote> user_votes;

    public String getAway_logo() {
        return away_logo;
    }

    public String getAway_name_zh() {
        return away_name_zh;
    }

    /**
     * Scores are returned as raw text; comparing "10" and "9" as Strings gives the wrong order, so
     * parse them before comparing.
     */
    public String getAway_score() {
        return away_score;
    }

    public String getAway_short_name_zh() {
        return away_short_name_zh;
    }

    public String getCategory() {
        return category;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEvent_name_zh() {
        return event_name_zh;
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

    /**
     * Same rule as the away score: a String that may be null or non-numeric.
     */
    public String getHome_score() {
        return home_score;
    }

    public String getHome_short_name_zh() {
        return home_short_name_zh;
    }

    public String getId() {
        return id;
    }

    /**
     * match_id and id are distinct fields; id identifies the quiz entry while match_id is stored
     * separately, and the class does not link them.
     */
    public String getMatch_id() {
        return match_id;
    }

    public String getMatch_result() {
        return match_result;
    }

    /**
     * The timestamp is a String; its unit is not fixed by this class, so conversion must follow
     * whatever produced it.
     */
    public String getMatch_timestamp() {
        return match_timestamp;
    }

    /**
     * min_gold is also text; arithmetic on it needs parsing and a fallback for null.
     */
    public String getMin_gold() {
        return min_gold;
    }

    public String getSport_id() {
        return sport_id;
    }

    public String getStage_group() {
        return stage_group;
    }

    public String getStage_round() {
        return stage_round;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored list reference, so adding to it changes this quiz's votes directly.
     */
    public ArrayList<QLiveVote> getUser_votes() {
        return user_votes;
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

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEvent_name_zh(String event_name_zh) {
        this.event_name_zh = event_name_zh;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public void setMatch_result(String match_result) {
        this.match_result = match_result;
    }

    public void setMatch_timestamp(String match_timestamp) {
        this.match_timestamp = match_timestamp;
    }

    public void setMin_gold(String min_gold) {
        this.min_gold = min_gold;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public void setStage_group(String stage_group) {
        this.stage_group = stage_group;
    }

    public void setStage_round(String stage_round) {
        this.stage_round = stage_round;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the caller's list without copying; later changes the caller makes to that list show
     * up here.
     */
    public void setUser_votes(ArrayList<QLiveVote> user_votes) {
        this.user_votes = user_votes;
    }
}
