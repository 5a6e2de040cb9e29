/*
 * Groups a list of PSimDiffMatchData under a title, a subtitle and a date string, giving a header
 * plus its rows. The accessors only store and return references.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PSimDiffMatchTitle implements Serializable {
    private String date;
    /**
     * This is null until set, and getList returns the live list, so changes made through it alter
     * this group.
     */
    private ArrayList<PSimDiffMatchData> list;
    private String subTitle;
    private String title;

    public String getDate() {
        return this.date;
    }

    public ArrayList<PSimDiffMatchData> getList() {
        return this.list;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setList(ArrayList<PSimDiffMatchData> list) {
        this.list = list;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
