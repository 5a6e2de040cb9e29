/*
 * Wraps a QLiveQuiz with a summed amount string and its own vote list. That list is independent of
 * the quiz's own user_votes, and nothing here syncs them.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QLiveQuizBean implements Serializable {

    private QLiveQuiz quiz;
    /**
     * sum_amount is a String and is not computed from the vote list.
     */
    private String sum_amount;
    private ArrayList<QLiveVote> user_votes;

    public QLiveQuiz getQuiz() {
        return quiz;
    }

    public String getSum_amount() {
        return sum_amount;
    }

    public ArrayList<QLiveVote> getUser_votes() {
        return user_votes;
    }

    public void setQuiz(QLiveQuiz quiz) {
        this.quiz = quiz;
    }

    public void setSum_amount(String sum_amount) {
        this.sum_amount = sum_amount;
    }

    public void setUser_votes(ArrayList<QLiveVote> user_votes) {
        this.user_votes = user_votes;
    }
}
