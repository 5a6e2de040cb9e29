/*
 * Serializable model of one live entry, with anchor details, stream address, ads, chat history,
 * match links and display flags. Most members are plain stored values. The two predicates isRecord
 * and isVideoLive derive a classification from livestream_source and livestream_source_subtype
 * each time they are called. The live field can nest another QLiveHotLive, so one entry may wrap a
 * second one. Several facts are stored twice in different forms, such as anchor and anchorid,
 * matchInfo and matchid, and nothing here keeps the pairs in sync.
 */
package com.ql.lib.model;

import android.text.TextUtils;

import com.ql.lib.userconfig.VideoAd;

import java.io.Serializable;
import java.util.ArrayList;

public class QLiveHotLive implements Serializable {

    private String account;
    private String age;
    private String agentid;
    /**
     * Holds a full QLiveAnchor object, while anchorid, avatar, nick_name and similar fields on
     * this class are separate copies that setters do not reconcile.
     */
    private QLiveAnchor anchor;
    private String anchorid;
    private String avatar;
    private String badge_text;
    private int badgeid;
    /**
     * Stored as given and returned by reference, so edits to the returned list change this entry's
     * list.
     */
    private ArrayList<String> black_list;
    /**
     * coverad and floatad are both VideoAd values from the userconfig package, kept as two
     * independent slots.
     */
    private VideoAd coverad;
    private VideoAd floatad;
    private String gender;
    private String gold;
    private String height;
    /**
     * Chat history as QLiveMessage envelopes; each one pairs an Action string with a
     * QLiveMessageData payload.
     */
    private ArrayList<QLiveMessage> history_message;
    private int hot;
    private String id;
    /**
     * Same type as the enclosing class, so entries can nest. Java serialization writes the nested
     * entry too and handles shared or cyclic references in the object graph.
     */
    private QLiveHotLive live;
    private String liveid;
    /**
     * An int that defaults to 0. Because source 0 counts as a stream source in both predicates, an
     * unset value is treated the same as an explicit 0.
     */
    private int livestream_source;
    /**
     * Compared as text against "1" and "2" by the predicates, so "01" or " 1" do not match.
     */
    private String livestream_source_subtype;
    /**
     * matchInfo carries its own string match_id and sport_id, separate from matchid here and from
     * the int sportid.
     */
    private QLiveMatchInfo matchInfo;
    private String matchid;
    private String nick_name;
    private String orientation;
    private String pull_url;
    private QLiveRorace rorace;
    private String scroll_left_pic_enable;
    private String scroll_right_pic_enable;
    private String scroll_text_enable;
    private String signature;
    private int sportid;
    private String start_stamp;
    private String status;
    private String thumb;
    private String title;
    private String token;
    private String user_level;
    private String price;
    /**
     * Starts at 2 rather than 0, so getType returns 2 until setType changes it; nothing in this
     * class interprets the value.
     */
    private int type = 2;

    public String getAccount() {
        return this.account;
    }

    public String getAge() {
        return this.age;
    }

    public String getAgentid() {
        return this.agentid;
    }

    public QLiveAnchor getAnchor() {
        return this.anchor;
    }

    public String getAnchorid() {
        return this.anchorid;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getBadge_text() {
        return this.badge_text;
    }

    public int getBadgeid() {
        return this.badgeid;
    }

    /**
     * Returns the stored list, not a copy, and null if none was set.
     */
    public ArrayList<String> getBlack_list() {
        return this.black_list;
    }

    public VideoAd getCoverad() {
        return this.coverad;
    }

    public VideoAd getFloatad() {
        return this.floatad;
    }

    public String getGender() {
        return this.gender;
    }

    public String getGold() {
        return this.gold;
    }

    public String getHeight() {
        return this.height;
    }

    public ArrayList<QLiveMessage> getHistory_message() {
        return this.history_message;
    }

    public int getHot() {
        return this.hot;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Null unless setLive was called, so chained calls such as getLive().getPull_url() need a null
     * check.
     */
    public QLiveHotLive getLive() {
        return this.live;
    }

    public String getLiveid() {
        return this.liveid;
    }

    public int getLivestream_source() {
        return this.livestream_source;
    }

    public String getLivestream_source_subtype() {
        return this.livestream_source_subtype;
    }

    public QLiveMatchInfo getMatchInfo() {
        return this.matchInfo;
    }

    public String getMatchid() {
        return this.matchid;
    }

    public String getNick_name() {
        return this.nick_name;
    }

    public String getOrientation() {
        return this.orientation;
    }

    public String getPrice() {
        return price;
    }

    public String getPull_url() {
        return this.pull_url;
    }

    public QLiveRorace getRorace() {
        return this.rorace;
    }

    public String getScroll_left_pic_enable() {
        return this.scroll_left_pic_enable;
    }

    public String getScroll_right_pic_enable() {
        return this.scroll_right_pic_enable;
    }

    public String getScroll_text_enable() {
        return this.scroll_text_enable;
    }

    public String getSignature() {
        return this.signature;
    }

    public int getSportid() {
        return this.sportid;
    }

    public String getStart_stamp() {
        return this.start_stamp;
    }

    public String getStatus() {
        return this.status;
    }

    public String getThumb() {
        return this.thumb;
    }

    public String getTitle() {
        return this.title;
    }

    public String getToken() {
        return this.token;
    }

    public int getType() {
        return this.type;
    }

    public String getUser_level() {
        return this.user_level;
    }

    /**
     * True only when the source is 0 or 3 and the subtype text is exactly "1" or "2". For example,
     * source 3 with subtype "2" gives true, and source 1 with subtype "1" gives false.
     * TextUtils.equals tolerates a null subtype, so a missing subtype yields false instead of an
     * exception.
     */
    public boolean isRecord() {
        return (this.livestream_source == 0 || this.livestream_source == 3) && (TextUtils.equals("1", this.livestream_source_subtype) || TextUtils.equals("2", this.livestream_source_subtype));
    }

    /**
     * True when the source is 0 or 3 and the subtype is neither "1" nor "2", null included. A
     * fresh object with source 0 and a null subtype returns true. For source 0 or 3 exactly one of
     * isRecord and isVideoLive holds, and for any other source both are false.
     */
    public boolean isVideoLive() {
        return (this.livestream_source == 0 || this.livestream_source == 3) && !TextUtils.equals("1", this.livestream_source_subtype) && !TextUtils.equals("2", this.livestream_source_subtype);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public void setAnchor(QLiveAnchor anchor) {
        this.anchor = anchor;
    }

    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBadge_text(String badge_text) {
        this.badge_text = badge_text;
    }

    public void setBadgeid(int badgeid) {
        this.badgeid = badgeid;
    }

    public void setBlack_list(ArrayList<String> black_list) {
        this.black_list = black_list;
    }

    public void setCoverad(VideoAd coverad) {
        this.coverad = coverad;
    }

    public void setFloatad(VideoAd floatad) {
        this.floatad = floatad;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHistory_message(ArrayList<QLiveMessage> history_message) {
        this.history_message = history_message;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLive(QLiveHotLive live) {
        this.live = live;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    /**
     * Both predicates read this field on every call and cache nothing, so changing it immediately
     * changes their results.
     */
    public void setLivestream_source(int livestream_source) {
        this.livestream_source = livestream_source;
    }

    /**
     * Any value other than "1" or "2", null included, moves a source 0 or 3 entry from isRecord to
     * isVideoLive.
     */
    public void setLivestream_source_subtype(String livestream_source_subtype) {
        this.livestream_source_subtype = livestream_source_subtype;
    }

    public void setMatchInfo(QLiveMatchInfo matchInfo) {
        this.matchInfo = matchInfo;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPull_url(String pull_url) {
        this.pull_url = pull_url;
    }

    public void setRorace(QLiveRorace rorace) {
        this.rorace = rorace;
    }

    public void setScroll_left_pic_enable(String scroll_left_pic_enable) {
        this.scroll_left_pic_enable = scroll_left_pic_enable;
    }

    public void setScroll_right_pic_enable(String scroll_right_pic_enable) {
        this.scroll_right_pic_enable = scroll_right_pic_enable;
    }

    public void setScroll_text_enable(String scroll_text_enable) {
        this.scroll_text_enable = scroll_text_enable;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSportid(int sportid) {
        this.sportid = sportid;
    }

    public void setStart_stamp(String start_stamp) {
        this.start_stamp = start_stamp;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }
}
