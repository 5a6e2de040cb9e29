/*
 * Pairs an action string with a QLiveMatchList payload in a serializable holder.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QLiveBookMatch implements Serializable {
    /**
     * Gson's SerializedName maps the capitalized JSON keys "Action" and "Data" onto these
     * lowercase fields; without it the keys would not match and both fields would stay null.
     */
    @SerializedName("Action")
    private String action;
    @SerializedName("Data")
    private QLiveMatchList data;

    public String getAction() {
        return action;
    }

    public QLiveMatchList getData() {
        return data;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(QLiveMatchList data) {
        this.data = data;
    }
}
