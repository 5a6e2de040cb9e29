/*
 * Serializable gift record whose values are all strings, including price, count, duration and
 * sort, so any numeric use means the caller parses them. Most fields are public and also have
 * getters and setters. The fields bag, count and sender are private and reachable only through
 * accessors. The nested Sender type carries four strings, avatar, id, nick_name and user_level,
 * and each GiftData holds at most one Sender.
 */
package com.ql.lib.model;

import java.io.Serializable;

public class GiftData implements Serializable {
    /**
     * Public fields can be read or written directly as well as through their accessors, and both
     * routes touch the same storage.
     */
    public String TAG;
    public String animat_type;
    public String animation;
    /**
     * Starts as the string "0" rather than null, so getBag returns "0" until setBag runs.
     * setBag(null) still stores null.
     */
    private String bag = "0";
    private String count;
    public String duration;
    public String icon;
    public String id;
    public String price;
    private Sender sender;
    public String sort;
    public String status;
    public String title;

    public String getAnimat_type() {
        return this.animat_type;
    }

    public String getAnimation() {
        return this.animation;
    }

    public String getBag() {
        return this.bag;
    }

    public String getCount() {
        return this.count;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getId() {
        return this.id;
    }

    public String getPrice() {
        return this.price;
    }

    public Sender getSender() {
        return this.sender;
    }

    public String getSort() {
        return this.sort;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTAG() {
        return this.TAG;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAnimat_type(String animat_type) {
        this.animat_type = animat_type;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public void setBag(String bag) {
        this.bag = bag;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A static nested class, so a Sender can be built without a GiftData instance. Being
     * Serializable, it is written out along with the gift that references it. Every field starts
     * null.
     */
    public static class Sender implements Serializable {
        private String avatar;
        private String id;
        private String nick_name;
        private String user_level;

        public String getAvatar() {
            return this.avatar;
        }

        public String getId() {
            return this.id;
        }

        public String getNick_name() {
            return this.nick_name;
        }

        public String getUser_level() {
            return this.user_level;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }
    }
}
