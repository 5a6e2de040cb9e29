/*
 * Holds the task center state: the coin balance, the task progresses in tasks, and check-in
 * counters and flags, each set and read on its own with no logic tying them together.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

/**
 * The task center: coins, tasks and check-in state (checkin_nth_status "apply"/"supply").
 */
public class QLiveTaskInfo implements Serializable {
    private int gold;
    /**
     * Java serialization of this object also writes this QLiveStages, which is Serializable; it is
     * null when unset.
     */
    private QLiveStages tasks;
    /**
     * Boxed Integer, unlike the int counters beside it, so null can tell an unset value apart from
     * 0; unboxing it into an int while null throws a NullPointerException.
     */
    private Integer checkin_continuous_accumulation_new;
    private int checkin_continuous_accumulation;
    /**
     * Null when unset; comparing with "apply".equals(...) or "supply".equals(...) keeps a null
     * status from throwing.
     */
    private String checkin_nth_status;
    private int checkin_nth;
    private int checkin;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public QLiveStages getTasks() {
        return tasks;
    }

    public void setTasks(QLiveStages tasks) {
        this.tasks = tasks;
    }

    public Integer getCheckin_continuous_accumulation_new() {
        return checkin_continuous_accumulation_new;
    }

    public void setCheckin_continuous_accumulation_new(Integer checkin_continuous_accumulation_new) {
        this.checkin_continuous_accumulation_new = checkin_continuous_accumulation_new;
    }

    public int getCheckin_continuous_accumulation() {
        return checkin_continuous_accumulation;
    }

    public void setCheckin_continuous_accumulation(int checkin_continuous_accumulation) {
        this.checkin_continuous_accumulation = checkin_continuous_accumulation;
    }

    public String getCheckin_nth_status() {
        return checkin_nth_status;
    }

    public void setCheckin_nth_status(String checkin_nth_status) {
        this.checkin_nth_status = checkin_nth_status;
    }

    public int getCheckin_nth() {
        return checkin_nth;
    }

    public void setCheckin_nth(int checkin_nth) {
        this.checkin_nth = checkin_nth;
    }

    public int getCheckin() {
        return checkin;
    }

    public void setCheckin(int checkin) {
        this.checkin = checkin;
    }
}
