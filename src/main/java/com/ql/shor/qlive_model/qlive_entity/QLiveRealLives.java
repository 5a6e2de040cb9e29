/*
 * Page of hot-live entries: an int count and a list.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.ql.lib.model.QLiveHotLive;

import java.io.Serializable;
import java.util.ArrayList;

public class QLiveRealLives implements Serializable{

    /**
     * count is never computed from list, so it may differ from list.size().
     */
    private int count;
    private ArrayList<QLiveHotLive> list;

    public int getCount() {
        return count;
    }

    public ArrayList<QLiveHotLive> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<QLiveHotLive> list) {
        this.list = list;
    }
}
