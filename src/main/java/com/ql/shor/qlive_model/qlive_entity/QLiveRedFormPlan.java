/*
 * Describes one plan entry as a plain mutable bean of int and String fields and is the element
 * type of QLiveRedFormExpert's recent_plans list; its accessors only read and write fields, with
 * no checks.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class QLiveRedFormPlan implements Serializable {

    private int id;
    private String create_time;
    private String title;
    /**
     * status and plan_status are two separate integer states stored independently, and setting one
     * never updates the other.
     */
    private int status;
    private int plan_status;
    private int top;
    private int sport_id;
    /**
     * A plain int with no range check, so zero or negative values are stored as given.
     */
    private int unlock_price;

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getPlan_status() {
        return plan_status;
    }

    public int getSport_id() {
        return sport_id;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getTop() {
        return top;
    }

    public int getUnlock_price() {
        return unlock_price;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlan_status(int plan_status) {
        this.plan_status = plan_status;
    }

    public void setSport_id(int sport_id) {
        this.sport_id = sport_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setUnlock_price(int unlock_price) {
        this.unlock_price = unlock_price;
    }
}
