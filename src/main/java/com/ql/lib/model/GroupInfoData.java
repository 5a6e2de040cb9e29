/*
 * Serializable snapshot of a group: identifiers, avatar, name, introduction and notification
 * strings, the current member's role, a member list and a membership flag. The values are stored
 * with no validation. Counts and limits such as member_num and message_freq_limit are strings, and
 * nothing computes member_num from member_list. Each list entry is a nested GroupMemberInfo of
 * four strings, and the intro modifier reuses GroupAnnounce's CreateBy type. Getters return stored
 * references directly, so a list handed out can be changed by its receiver.
 */
package com.ql.lib.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupInfoData implements Serializable {

    private String avatar;
    private String chat_group_id;
    private String current_member_role;
    private String group_id;
    private String intro_modified_at;
    /**
     * Typed with the nested CreateBy class of GroupAnnounce rather than a type of its own, so both
     * models share one shape for this data.
     */
    private GroupAnnounce.CreateBy intro_modifier;
    private String introduction;
    private ArrayList<GroupMemberInfo> member_list;
    /**
     * Held separately from member_list, so the two can disagree: a list of five entries can sit
     * beside a member_num of "120".
     */
    private String member_num;
    private String message_freq_limit;
    private String name;
    private String notification;
    /**
     * A primitive boolean, so it reads false until setUser_in_group is called, even when the other
     * fields are filled.
     */
    private boolean user_in_group;

    public String getAvatar() {
        return avatar;
    }

    public String getChat_group_id() {
        return chat_group_id;
    }

    public String getCurrent_member_role() {
        return current_member_role;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getIntro_modified_at() {
        return intro_modified_at;
    }

    public GroupAnnounce.CreateBy getIntro_modifier() {
        return intro_modifier;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object's members. It is null until setMember_list runs.
     */
    public ArrayList<GroupMemberInfo> getMember_list() {
        return member_list;
    }

    public String getMember_num() {
        return member_num;
    }

    public String getMessage_freq_limit() {
        return message_freq_limit;
    }

    public String getName() {
        return name;
    }

    public String getNotification() {
        return notification;
    }

    public boolean isUser_in_group() {
        return user_in_group;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChat_group_id(String chat_group_id) {
        this.chat_group_id = chat_group_id;
    }

    public void setCurrent_member_role(String current_member_role) {
        this.current_member_role = current_member_role;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setIntro_modified_at(String intro_modified_at) {
        this.intro_modified_at = intro_modified_at;
    }

    public void setIntro_modifier(GroupAnnounce.CreateBy intro_modifier) {
        this.intro_modifier = intro_modifier;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up
     * through getMember_list.
     */
    public void setMember_list(ArrayList<GroupMemberInfo> member_list) {
        this.member_list = member_list;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public void setMessage_freq_limit(String message_freq_limit) {
        this.message_freq_limit = message_freq_limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setUser_in_group(boolean user_in_group) {
        this.user_in_group = user_in_group;
    }

    /**
     * Static nested, serializable member entry with four string fields that start null.
     * chat_group_member_id and user_id are stored independently, and nothing links one to the
     * other.
     */
    public static class GroupMemberInfo implements Serializable {
        private String avatar;
        private String chat_group_member_id;
        private String name;
        private String user_id;

        public String getAvatar() {
            return avatar;
        }

        public String getChat_group_member_id() {
            return chat_group_member_id;
        }

        public String getName() {
            return name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setChat_group_member_id(String chat_group_member_id) {
            this.chat_group_member_id = chat_group_member_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
