/*
 * Holds one user's avatar, nickname, uid, platform name and platform type as plain Strings with
 * matching getters and setters, and is serializable so it can be passed as a whole.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

/**
 * There is no constructor or validation, so each field is null until set, and an empty string is
 * stored as given.
 */
public class PlatformCustomer implements Serializable {
    private String avatar;
    private String nickname;
    private String platform_name;
    private String platform_type;
    /**
     * equals is not overridden, so two instances with the same uid remain distinct objects.
     */
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPlatform_name() {
        return platform_name;
    }

    public String getPlatform_type() {
        return platform_type;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPlatform_name(String platform_name) {
        this.platform_name = platform_name;
    }

    public void setPlatform_type(String platform_type) {
        this.platform_type = platform_type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
