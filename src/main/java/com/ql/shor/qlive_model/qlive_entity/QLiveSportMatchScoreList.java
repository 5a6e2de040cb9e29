package com.ql.shor.qlive_model.qlive_entity;

import java.util.List;

import java.io.Serializable;

/**
 * A page of matches found by a score search.
 */
public class QLiveSportMatchScoreList implements Serializable {
    private List<QLiveMatchList> list;

    public List<QLiveMatchList> getList() {
        return list;
    }

    public void setList(List<QLiveMatchList> list) {
        this.list = list;
    }
}
