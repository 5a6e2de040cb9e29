/*
 * A plain data holder for one announcement, with the author's name and avatar kept in a nested
 * CreateBy object; it has no logic beyond its getters and setters.
 */
package com.ql.lib.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group announcement: its text, photos, author, time and whether it is pinned ("1") or not ("0").
 */
public class GroupAnnounce implements Serializable {

    private String id;
    private String content;
    private String created_at;
    /**
     * Unlike the other fields this one is public, so code may read or set it directly as well as
     * through getIs_pinned and setIs_pinned.
     */
    public String is_pinned;
    /**
     * Photo references as strings. The field stays null until set, so readers must handle a
     * missing list as well as an empty one.
     */
    private ArrayList<String> images;
    private CreateBy created_by;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getIs_pinned() {
        return is_pinned;
    }

    public void setIs_pinned(String is_pinned) {
        this.is_pinned = is_pinned;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public CreateBy getCreated_by() {
        return created_by;
    }

    public void setCreated_by(CreateBy created_by) {
        this.created_by = created_by;
    }

    /**
     * Implements Serializable because it is a non-transient field of GroupAnnounce, and
     * serializing an announcement whose author is set would fail otherwise.
     */
    public static class CreateBy implements Serializable {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
