/*
 * Describes one match in a match list: teams, scores, cards, corners, kickoff and status, the
 * attached live stream, anchors, ads, odds, vote and replay videos, all decoded from snake_case
 * JSON keys. Most members are plain accessors. The one computed value is getFootBallTime, which
 * combines kickoff_time and status with the device clock to produce a running minute. That method
 * reads kickoff_time as seconds since the epoch, so anything that sets that field must use
 * seconds, not milliseconds. Values are not validated, so a field may be null or zero when its key
 * is absent.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.ql.lib.model.QLiveUserRegist;
import com.ql.lib.userconfig.VideoAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QLiveMatchList implements Serializable {
    private ArrayList<QLiveUserRegist> anchors;
    private String animation_url;
    private String attented;
    /**
     * Corners, half-time scores and cards are ints, so absent keys read as 0, while the full-time
     * scores below are strings.
     */
    private int away_corner;
    private int away_halfscore;
    private int away_redcard;
    private String away_score;
    /**
     * A list of boxed Integers; unboxing a null element would throw, so check the elements before
     * summing them.
     */
    private ArrayList<Integer> away_score_arr;
    private int away_yellowcard;
    private QLiveAwayteam awayteam;
    /**
     * Ad payloads for the cover and floating slots; either may be null.
     */
    private VideoAd coverad;
    private Environment environment;
    private VideoAd floatad;
    private int home_corner;
    private int home_halfscore;
    private ArrayList<Integer> home_overtime_score_arr;
    private int home_redcard;
    private String home_score;
    private ArrayList<Integer> home_score_arr;
    private int home_yellowcard;
    private QLiveHometeam hometeam;
    private String id; //比赛id
    private String is_lineup;
    private String is_race_quiz;
    /**
     * Kickoff time in seconds since the epoch, since getFootBallTime compares it with
     * System.currentTimeMillis() / 1000; a value of 0 means unset and makes that method return 0.
     */
    private long kickoff_time;
    private QLiveMatchLive live;
    private QLiveMatchVot match_vote;
    private QLiveMatchevent matchevent;
    private QLiveMatchOdd3 odd;
    private String period_remaining_time;
    private String recommend;
    /**
     * The room's anchor, kept apart from the anchors list above.
     */
    private QLiveUserRegist room_anchor;
    private int sport_id;
    /**
     * Status is a string code; getFootBallTime acts only on "2" and "4".
     */
    private String status;
    /**
     * time is a separate long from kickoff_time and is not used by getFootBallTime.
     */
    private long time;
    /**
     * Defaults to false and keeps that value unless setWorldCup or a matching key sets it; the
     * isWorldCup/setWorldCup pair follows bean naming for a boolean property.
     */
    private boolean isWorldCup = false;
    private String video_type;
    private List<QLiveVideoPlayBackBean> videos;//回放视频列表

    public ArrayList<QLiveUserRegist> getAnchors() {
        return anchors;
    }

    public String getAnimation_url() {
        return animation_url;
    }

    public String getAttented() {
        return attented;
    }

    public int getAway_corner() {
        return away_corner;
    }

    public int getAway_halfscore() {
        return away_halfscore;
    }

    public int getAway_redcard() {
        return away_redcard;
    }

    public String getAway_score() {
        return away_score;
    }

    public ArrayList<Integer> getAway_score_arr() {
        return away_score_arr;
    }

    public int getAway_yellowcard() {
        return away_yellowcard;
    }

    public QLiveAwayteam getAwayteam() {
        return awayteam;
    }

    public VideoAd getCoverad() {
        return coverad;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public VideoAd getFloatad() {
        return floatad;
    }

    /**
     * 返回当前足球比赛时间
     * @return int
     */
    public int getFootBallTime() {
        // Both conditions must hold. A kickoff time of 0, or any status other than "2" or "4",
        // falls through to 0, and so does a null status, because the string literal is the
        // receiver of equals.
        if (kickoff_time != 0 && ("2".equals(status) || "4".equals(status))) {
            if ("2".equals(status)) {
                // Elapsed seconds are divided by 60 in long integer division, which drops the
                // remainder, and 1 is added so the count starts at 1; for 125 seconds since
                // kickoff, 125 / 60 = 2 and the result is 3.
                return (int) ((System.currentTimeMillis() / 1000 - kickoff_time) / 60) + 1;
            } else if ("4".equals(status)) {
                // Same elapsed-minute count, offset by 46 so the count starts at 46; for 600
                // seconds since kickoff, 600 / 60 = 10 and the result is 56. If the device clock
                // is behind kickoff, the division truncates toward zero, so -30 seconds gives 0 +
                // 46 = 46 while -90 seconds gives 45.
                return (int) ((System.currentTimeMillis() / 1000 - kickoff_time) / 60) + 46;
            }
        }
        // Reached only when the guard fails, because once it passes, status is "2" or "4" and one
        // of the two branches returns.
        return 0;
    }

    public int getHome_corner() {
        return home_corner;
    }

    public int getHome_halfscore() {
        return home_halfscore;
    }

    public ArrayList<Integer> getHome_overtime_score_arr() {
        return home_overtime_score_arr;
    }

    public int getHome_redcard() {
        return home_redcard;
    }

    public String getHome_score() {
        return home_score;
    }

    public ArrayList<Integer> getHome_score_arr() {
        return home_score_arr;
    }

    public int getHome_yellowcard() {
        return home_yellowcard;
    }

    public QLiveHometeam getHometeam() {
        return hometeam;
    }

    public String getId() {
        return id;
    }

    public String getIs_lineup() {
        return is_lineup;
    }

    public boolean isWorldCup() {
        return isWorldCup;
    }

    public String getIs_race_quiz() {
        return is_race_quiz;
    }

    public long getKickoff_time() {
        return kickoff_time;
    }

    public QLiveMatchLive getLive() {
        return live;
    }

    public QLiveMatchVot getMatch_vote() {
        return match_vote;
    }

    public QLiveMatchevent getMatchevent() {
        return matchevent;
    }

    public QLiveMatchOdd3 getOdd() {
        return odd;
    }

    public String getPeriod_remaining_time() {
        return period_remaining_time;
    }

    public String getRecommend() {
        return recommend;
    }

    public QLiveUserRegist getRoom_anchor() {
        return room_anchor;
    }

    public int getSport_id() {
        return sport_id;
    }

    public String getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public String getVideo_type() {
        return video_type;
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

    public void setAttented(String attented) {
        this.attented = attented;
    }

    public void setAway_corner(int away_corner) {
        this.away_corner = away_corner;
    }

    public void setAway_halfscore(int away_halfscore) {
        this.away_halfscore = away_halfscore;
    }

    public void setAway_redcard(int away_redcard) {
        this.away_redcard = away_redcard;
    }

    public void setAway_score(String away_score) {
        this.away_score = away_score;
    }

    public void setAway_score_arr(ArrayList<Integer> away_score_arr) {
        this.away_score_arr = away_score_arr;
    }

    public void setAway_yellowcard(int away_yellowcard) {
        this.away_yellowcard = away_yellowcard;
    }

    public void setAwayteam(QLiveAwayteam awayteam) {
        this.awayteam = awayteam;
    }

    public void setCoverad(VideoAd coverad) {
        this.coverad = coverad;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public void setFloatad(VideoAd floatad) {
        this.floatad = floatad;
    }

    public void setHome_corner(int home_corner) {
        this.home_corner = home_corner;
    }

    public void setHome_halfscore(int home_halfscore) {
        this.home_halfscore = home_halfscore;
    }

    public void setHome_overtime_score_arr(ArrayList<Integer> home_overtime_score_arr) {
        this.home_overtime_score_arr = home_overtime_score_arr;
    }

    public void setHome_redcard(int home_redcard) {
        this.home_redcard = home_redcard;
    }

    public void setHome_score(String home_score) {
        this.home_score = home_score;
    }

    public void setHome_score_arr(ArrayList<Integer> home_score_arr) {
        this.home_score_arr = home_score_arr;
    }

    public void setHome_yellowcard(int home_yellowcard) {
        this.home_yellowcard = home_yellowcard;
    }

    public void setHometeam(QLiveHometeam hometeam) {
        this.hometeam = hometeam;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_lineup(String is_lineup) {
        this.is_lineup = is_lineup;
    }

    public void setWorldCup(boolean worldCup) {
        isWorldCup = worldCup;
    }

    public void setIs_race_quiz(String is_race_quiz) {
        this.is_race_quiz = is_race_quiz;
    }

    /**
     * Callers must pass seconds to match getFootBallTime; a milliseconds value would make the
     * elapsed time hugely negative and the computed minute meaningless.
     */
    public void setKickoff_time(long kickoff_time) {
        this.kickoff_time = kickoff_time;
    }

    public void setLive(QLiveMatchLive live) {
        this.live = live;
    }

    public void setMatch_vote(QLiveMatchVot match_vote) {
        this.match_vote = match_vote;
    }

    public void setMatchevent(QLiveMatchevent matchevent) {
        this.matchevent = matchevent;
    }

    public void setOdd(QLiveMatchOdd3 odd) {
        this.odd = odd;
    }

    public void setPeriod_remaining_time(String period_remaining_time) {
        this.period_remaining_time = period_remaining_time;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setRoom_anchor(QLiveUserRegist room_anchor) {
        this.room_anchor = room_anchor;
    }

    public void setSport_id(int sport_id) {
        this.sport_id = sport_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public void setVideos(List<QLiveVideoPlayBackBean> videos) {
        this.videos = videos;
    }
}
