/*
 * Aggregates what a live room needs when it opens: the anchors, the live stream, match ids, vote
 * data, message history and replay videos, plus several feature switches. Field names follow the
 * snake_case JSON keys directly. Every value is exposed through a plain getter and setter, and the
 * list getters return the stored lists themselves, so edits by a caller change this object.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.ql.lib.model.QLiveHotLive;
import com.ql.lib.model.QLiveMessage;
import com.ql.lib.model.QLiveUserRegist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QLiveLiveInfo implements Serializable {
    /**
     * Anchors in the room, typed as ArrayList so callers can index into it and modify it in place.
     */
    private ArrayList<QLiveUserRegist> anchors;
    private String animation_url;
    private Environment environment;
    /**
     * History messages arrive as an ArrayList that is null when the key is absent.
     */
    private ArrayList<QLiveMessage> history_message;

    /**
     * Feature switches are kept as strings, not booleans; callers compare the text themselves, and
     * a missing key leaves them null.
     */
    private String is_odd;
    private String is_lineup;
    private String is_redform;
    /**
     * The plan count is also a string and needs parsing before any arithmetic.
     */
    private String redform_plan_count;
    private QLiveHotLive live;

    private String is_race_quiz;  //赛前竞猜是否开启状态

    private QLiveMatchVot match_vote;
    /**
     * Match and sport ids are strings here, unlike the int sport_id in QLiveMatchList, so
     * comparisons across models need a conversion.
     */
    private String matchid;
    private String sportid;
    /**
     * Held as one string, not a collection; any splitting is left to callers.
     */
    private String switch_anchor_sp_list;

    private List<QLiveVideoPlayBackBean> videos;//回放列表


    public ArrayList<QLiveUserRegist> getAnchors() {
        return anchors;
    }

    public String getAnimation_url() {
        return animation_url;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public ArrayList<QLiveMessage> getHistory_message() {
        return history_message;
    }

    public String getIs_lineup() {
        return is_lineup;
    }

    public String getIs_odd() {
        return is_odd;
    }

    public String getIs_race_quiz() {
        return is_race_quiz;
    }

    public String getIs_redform() {
        return is_redform;
    }

    public QLiveHotLive getLive() {
        return live;
    }

    public QLiveMatchVot getMatch_vote() {
        return match_vote;
    }

    public String getMatchid() {
        return matchid;
    }

    public String getRedform_plan_count() {
        return redform_plan_count;
    }

    public String getSportid() {
        return sportid;
    }

    public String getSwitch_anchor_sp_list() {
        return switch_anchor_sp_list;
    }

    public List<QLiveVideoPlayBackBean> getVideos() {
        return videos;
    }

    public void setAnchors(ArrayList<QLiveUserRegist> anchors) {
        this.anchors = anchors;
    }

    public void setAnimation_url(String animation_url) {
        this.animation_url = animation_url;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public void setHistory_message(ArrayList<QLiveMessage> history_message) {
        this.history_message = history_message;
    }

    public void setIs_lineup(String is_lineup) {
        this.is_lineup = is_lineup;
    }

    public void setIs_odd(String is_odd) {
        this.is_odd = is_odd;
    }

    public void setIs_race_quiz(String is_race_quiz) {
        this.is_race_quiz = is_race_quiz;
    }

    public void setIs_redform(String is_redform) {
        this.is_redform = is_redform;
    }

    public void setLive(QLiveHotLive live) {
        this.live = live;
    }

    public void setMatch_vote(QLiveMatchVot match_vote) {
        this.match_vote = match_vote;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }

    public void setRedform_plan_count(String redform_plan_count) {
        this.redform_plan_count = redform_plan_count;
    }

    public void setSportid(String sportid) {
        this.sportid = sportid;
    }

    public void setSwitch_anchor_sp_list(String switch_anchor_sp_list) {
        this.switch_anchor_sp_list = switch_anchor_sp_list;
    }

    public void setVideos(List<QLiveVideoPlayBackBean> videos) {
        this.videos = videos;
    }
}
