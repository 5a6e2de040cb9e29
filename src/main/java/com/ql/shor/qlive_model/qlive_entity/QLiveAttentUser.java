/*
 * Holds one user's avatar, nickname, level strings, role flags, fan count, isattent and
 * isattentnotify values, an optional live entry, a profile and a list of recent matches. Almost
 * everything is a plain field with a getter and setter. The only logic, isExpertOrOperate, reads
 * two of the String role flags and treats the exact text "1" as set. Flags are Strings compared as
 * text, while fans_count and isattentnotify are ints.
 */
package com.ql.shor.qlive_model.qlive_entity;

import android.text.TextUtils;

import com.ql.lib.model.QLiveHotLive;
import com.ql.lib.model.QLiveProfile;

import java.io.Serializable;
import java.util.List;

public class QLiveAttentUser implements Serializable {
    private String anchor_level;
    private String avatar;
    private String create_from_backend;
    /**
     * Because this is an int, it reads 0 until set rather than null, unlike the String fields.
     */
    private int fans_count;
    private String id;
    private String is_admin_expert;
    private String is_anchor;
    private String is_anchor_admin;
    private String is_operate;
    private String isattent;
    /**
     * This is an int while isattent is a String; nothing in this class links or derives one from
     * the other.
     */
    private int isattentnotify;
    private QLiveHotLive live;
    private String nick_name;
    private QLiveProfile profile;
    /**
     * The list is null until set, and the getter returns this same list, so callers must check for
     * null before iterating.
     */
    private List<QLiveRecentMatch> recent_matchs;
    private String user_level;

    public String getAnchor_level() {
        return anchor_level;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_from_backend() {
        return create_from_backend;
    }

    public int getFans_count() {
        return fans_count;
    }

    public String getId() {
        return id;
    }

    public String getIs_admin_expert() {
        return is_admin_expert;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public String getIs_anchor_admin() {
        return is_anchor_admin;
    }

    public String getIs_operate() {
        return is_operate;
    }

    public String getIsattent() {
        return isattent;
    }

    public int getIsattentnotify() {
        return isattentnotify;
    }

    public QLiveHotLive getLive() {
        return live;
    }

    public String getNick_name() {
        return nick_name;
    }

    public QLiveProfile getProfile() {
        return profile;
    }

    public List<QLiveRecentMatch> getRecent_matchs() {
        return recent_matchs;
    }

    public String getUser_level() {
        return user_level;
    }

    /**
     * Returns Boolean.TRUE when is_anchor_admin or is_admin_expert equals "1", checked in that
     * order, and Boolean.FALSE otherwise; is_operate and is_anchor are not consulted.
     * TextUtils.equals accepts null, so an unset flag counts as not set. Values such as "01" or "
     * 1" also count as not set, because only the exact text "1" matches. The boxed result is never
     * null.
     */
    public Boolean isExpertOrOperate() {
        if (TextUtils.equals("1", is_anchor_admin)) {
            return Boolean.TRUE;
        }
        if (TextUtils.equals("1", is_admin_expert)) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public void setAnchor_level(String anchor_level) {
        this.anchor_level = anchor_level;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreate_from_backend(String create_from_backend) {
        this.create_from_backend = create_from_backend;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_admin_expert(String is_admin_expert) {
        this.is_admin_expert = is_admin_expert;
    }

    public void setIs_anchor(String is_anchor) {
        this.is_anchor = is_anchor;
    }

    public void setIs_anchor_admin(String is_anchor_admin) {
        this.is_anchor_admin = is_anchor_admin;
    }

    public void setIs_operate(String is_operate) {
        this.is_operate = is_operate;
    }

    public void setIsattent(String isattent) {
        this.isattent = isattent;
    }

    public void setIsattentnotify(int isattentnotify) {
        this.isattentnotify = isattentnotify;
    }

    public void setLive(QLiveHotLive live) {
        this.live = live;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setProfile(QLiveProfile profile) {
        this.profile = profile;
    }

    public void setRecent_matchs(List<QLiveRecentMatch> recent_matchs) {
        this.recent_matchs = recent_matchs;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }
}
