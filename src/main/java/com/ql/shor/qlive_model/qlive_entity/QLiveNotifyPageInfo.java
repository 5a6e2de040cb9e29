/*
 * Generic wrapper around a single list of notifications, returned and stored by reference.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.util.ArrayList;

public class QLiveNotifyPageInfo<T> {

    private ArrayList<T> notifies;

    public ArrayList<T> getNotifies() {
        return notifies;
    }

    public void setNotifies(ArrayList<T> notifies) {
        this.notifies = notifies;
    }
}
