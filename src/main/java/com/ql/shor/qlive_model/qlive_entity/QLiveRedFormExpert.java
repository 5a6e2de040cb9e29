/*
 * Holds one expert record and that expert's recent plans as a mutable bean. Every field is private
 * and is reached only through its matching getter and setter, which copy nothing and check
 * nothing. Java serialization of an instance walks the whole graph, including each
 * QLiveRedFormPlan in recent_plans, which is itself Serializable.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QLiveRedFormExpert implements Serializable {

    private String uid;
    private String create_time;
    private int status;
    private String title;
    private String anchor_level;
    /**
     * The count is kept as a String rather than a number, so callers must parse it before any
     * arithmetic and must handle null or non-numeric text themselves.
     */
    private String fans_count;
    private int continue_red;
    private String is_attent;
    private int hot;
    private float win_rate;
    /**
     * Typed as Object, so any value can be stored here. When the bean is written with Java
     * serialization, the object held here must itself be Serializable or the write fails with
     * NotSerializableException.
     */
    private Object avatar;
    private String nick_name;
    private String gender;
    private String age;
    private ArrayList<QLiveRedFormPlan> recent_plans;

    public String getAge() {
        return age;
    }

    public String getAnchor_level() {
        return anchor_level;
    }

    public Object getAvatar() {
        return avatar;
    }

    public int getContinue_red() {
        return continue_red;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFans_count() {
        return fans_count;
    }

    public String getGender() {
        return gender;
    }

    public int getHot() {
        return hot;
    }

    public String getIs_attent() {
        return is_attent;
    }

    public String getNick_name() {
        return nick_name;
    }

    /**
     * Returns the stored list itself, so a caller's additions or removals change this bean's
     * contents. It is null unless a list has been set.
     */
    public ArrayList<QLiveRedFormPlan> getRecent_plans() {
        return recent_plans;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public float getWin_rate() {
        return win_rate;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAnchor_level(String anchor_level) {
        this.anchor_level = anchor_level;
    }

    public void setAvatar(Object avatar) {
        this.avatar = avatar;
    }

    public void setContinue_red(int continue_red) {
        this.continue_red = continue_red;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setIs_attent(String is_attent) {
        this.is_attent = is_attent;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setRecent_plans(ArrayList<QLiveRedFormPlan> recent_plans) {
        this.recent_plans = recent_plans;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWin_rate(float win_rate) {
        this.win_rate = win_rate;
    }
}
