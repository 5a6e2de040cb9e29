package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

/**
 * The user's vote in a quiz; vote_item is the option chosen, e.g. "home".
 */
public class QLiveVote implements Serializable {
    private String vote_item;

    public String getVote_item() {
        return vote_item;
    }

    public void setVote_item(String vote_item) {
        this.vote_item = vote_item;
    }
}
