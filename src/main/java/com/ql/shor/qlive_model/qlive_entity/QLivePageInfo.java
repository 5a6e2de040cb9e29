/*
 * Generic paged result: an int count, a typed list and a not-started count kept as a String.
 */
package com.ql.shor.qlive_model.qlive_entity;

import android.text.TextUtils;

import java.util.ArrayList;

public class QLivePageInfo<T> {

    private int count;
    private ArrayList<T> list;
    private String not_start_count;

    public int getCount() {
        return count;
    }

    public ArrayList<T> getList() {
        return list;
    }

    /**
     * Uses Android TextUtils.isEmpty, which treats both null and "" as empty. An unset value
     * therefore reads as "0", while "7" is returned unchanged; the stored field itself is never
     * altered.
     */
    public String getNot_start_count() {
        if (TextUtils.isEmpty(not_start_count)) {
            return "0";
        }
        return not_start_count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    public void setNot_start_count(String not_start_count) {
        this.not_start_count = not_start_count;
    }
}
