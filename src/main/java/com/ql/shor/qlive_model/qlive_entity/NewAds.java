/*
 * Holds one activity entry and its list of tags as plain Serializable fields, each with a getter
 * and setter. Nothing is parsed here: times, HTML content, URLs and colours stay raw strings for
 * callers to interpret. The nested Tags type is static and Serializable, so serializing an entry
 * carries its whole tag list with it. Unset fields read null, including the tag list.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.util.ArrayList;

import java.io.Serializable;

/**
 * An activity entry: type "3" with a redirect_url opens a web page, others the detail screen. content is HTML.
 */
public class NewAds implements Serializable {
    private String id;
    /**
     * type is a String, so a check against a value such as "3" needs equals rather than ==; a null
     * type matches no value.
     */
    private String type;
    /**
     * Kept separate from type and never checked against it here, so an entry can have a
     * redirect_url that no caller acts on, or lack one.
     */
    private String redirect_url;
    private String thumb_url;
    private String title;
    /**
     * Both times stay unparsed text, and nothing checks that end_time comes after start_time.
     */
    private String start_time;
    private String end_time;
    private String object;
    /**
     * Stored as given, with no escaping or sanitising in this class; whoever renders it decides
     * how the markup is treated.
     */
    private String content;
    private String way;
    private String description;
    /**
     * Serializing an entry also serializes this ArrayList and every Tags in it; a Tags type that
     * was not Serializable would make writeObject throw NotSerializableException.
     */
    private ArrayList<Tags> tags;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, not a copy, or null if it was never set; callers should
     * handle null before they iterate.
     */
    public ArrayList<Tags> getTags() {
        return tags;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list are visible through this
     * entry.
     */
    public void setTags(ArrayList<Tags> tags) {
        this.tags = tags;
    }

    /**
     * A tag of an activity; color is a colour string for Color.parseColor.
     */
    public static class Tags implements Serializable {
        /**
         * Tags is static, so each instance holds no link to an enclosing NewAds and can be built
         * or serialized alone.
         */
        private String name;
        /**
         * Stored without parsing, so a malformed or null colour only fails at the point where a
         * caller converts it.
         */
        private String color;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
