/*
 * Page of quiz entries holding a count and a list.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 竞猜信息列表
 */

public class QLiveQuizList implements Serializable {

    /**
     * count is stored independently and is never derived from list.size(), so the two can
     * disagree.
     */
    private int count;
    private ArrayList<QLiveQuiz> list;

    public int getCount() {
        return count;
    }

    public ArrayList<QLiveQuiz> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<QLiveQuiz> list) {
        this.list = list;
    }
}
