/*
 * Serializable anchor profile with plain accessors and no logic. Most values are strings,
 * fans_count is an int, and the nested QLiveProfile is held by reference. QLiveHotLive embeds one
 * of these as its anchor.
 */
package com.ql.lib.model;

import java.io.Serializable;

public class QLiveAnchor implements Serializable {
    private String age;
    /**
     * Package-private instead of private, so code in com.ql.lib.model can set it without
     * setAnchor_level.
     */
    String anchor_level;
    private String avatar;
    /**
     * The only primitive field here, so it reads 0 rather than null when never set, and a missing
     * count cannot be told apart from zero.
     */
    private int fans_count;
    private String gender;
    private String id;
    /**
     * Stored as a string, not a boolean, so any flag meaning depends on the text value the caller
     * compares against.
     */
    private String isattent;
    private String nick_name;
    private QLiveProfile profile;
    private String user_level;

    public String getAge() {
        return this.age;
    }

    public String getAnchor_level() {
        return this.anchor_level;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public int getFans_count() {
        return this.fans_count;
    }

    public String getGender() {
        return this.gender;
    }

    public String getId() {
        return this.id;
    }

    public String getIsattent() {
        return this.isattent;
    }

    public String getNick_name() {
        return this.nick_name;
    }

    public QLiveProfile getProfile() {
        return this.profile;
    }

    public String getUser_level() {
        return this.user_level;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAnchor_level(String anchor_level) {
        this.anchor_level = anchor_level;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsattent(String isattent) {
        this.isattent = isattent;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setProfile(QLiveProfile profile) {
        this.profile = profile;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }
}
