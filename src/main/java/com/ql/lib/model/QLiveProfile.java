/*
 * Holds a user's profile as strings, including scroll banner pictures, their links and scroll
 * text. Setters store values unchanged, while every getter replaces a null field with a default:
 * "0" for age and "" for the rest, so none of these getters returns null. A field set to null
 * therefore reads back as that default, and a stored empty string is returned as it is.
 */
package com.ql.lib.model;

import java.io.Serializable;

public class QLiveProfile implements Serializable {

    private String uid;
    private String age;
    private String career;
    private String chat_id;
    private String constellation; // 星座
    private String gender;
    private String height; // 身高
    private String live_announcement;
    private String scroll_left_pic;
    private String scroll_left_pic_link;
    private String scroll_right_pic;
    private String scroll_right_pic_link;
    private String scroll_text;
    private String signature; // 签名
    private String weight; // 体重

    /**
     * The only getter whose default is "0" rather than "": setAge(null) followed by getAge()
     * returns "0", while setAge("") returns "".
     */
    public String getAge() {
        if (age == null) {
            return "0";
        }
        return age;
    }

    public String getCareer() {
        if (career == null) {
            return "";
        }
        return career;
    }

    public String getChat_id() {
        if (chat_id == null) {
            return "";
        }
        return chat_id;
    }

    public String getConstellation() {
        if (constellation == null) {
            return "";
        }
        return constellation;
    }

    public String getGender() {
        if (gender == null) {
            return "";
        }
        return gender;
    }

    /**
     * Height, like weight, is kept as free text with no unit or format check, and null reads as
     * "".
     */
    public String getHeight() {
        if (height == null) {
            return "";
        }
        return height;
    }

    public String getLive_announcement() {
        if (live_announcement == null) {
            return "";
        }
        return live_announcement;
    }

    /**
     * The left and right scroll pictures and their links default independently, so a picture can
     * come back with an empty link, or a link with an empty picture.
     */
    public String getScroll_left_pic() {
        if (scroll_left_pic == null) {
            return "";
        }
        return scroll_left_pic;
    }

    public String getScroll_left_pic_link() {
        if (scroll_left_pic_link == null) {
            return "";
        }
        return scroll_left_pic_link;
    }

    public String getScroll_right_pic() {
        if (scroll_right_pic == null) {
            return "";
        }
        return scroll_right_pic;
    }

    public String getScroll_right_pic_link() {
        if (scroll_right_pic_link == null) {
            return "";
        }
        return scroll_right_pic_link;
    }

    public String getScroll_text() {
        if (scroll_text == null) {
            return "";
        }
        return scroll_text;
    }

    public String getSignature() {
        if (signature == null) {
            return "";
        }
        return signature;
    }

    /**
     * uid also falls back to "", so a caller cannot tell an unset id from an empty one.
     */
    public String getUid() {
        if (uid == null) {
            return "";
        }
        return uid;
    }

    public String getWeight() {
        if (weight == null) {
            return "";
        }
        return weight;
    }

    /**
     * Setters do no trimming or validation; null is accepted here and masked only when read.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setLive_announcement(String live_announcement) {
        this.live_announcement = live_announcement;
    }

    public void setScroll_left_pic(String scroll_left_pic) {
        this.scroll_left_pic = scroll_left_pic;
    }

    public void setScroll_left_pic_link(String scroll_left_pic_link) {
        this.scroll_left_pic_link = scroll_left_pic_link;
    }

    public void setScroll_right_pic(String scroll_right_pic) {
        this.scroll_right_pic = scroll_right_pic;
    }

    public void setScroll_right_pic_link(String scroll_right_pic_link) {
        this.scroll_right_pic_link = scroll_right_pic_link;
    }

    public void setScroll_text(String scroll_text) {
        this.scroll_text = scroll_text;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }


}
