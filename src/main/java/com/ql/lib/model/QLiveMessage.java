/*
 * Serializable envelope that pairs an Action string with a QLiveMessageData payload. The setters
 * take lowercase parameter names but store into the capitalized fields Action and Data.
 */
package com.ql.lib.model;

import java.io.Serializable;

public class QLiveMessage implements Serializable {
    private String Action;
    private QLiveMessageData Data;

    public String getAction() {
        return this.Action;
    }

    public QLiveMessageData getData() {
        return this.Data;
    }

    public void setAction(String action) {
        this.Action = action;
    }

    public void setData(QLiveMessageData data) {
        this.Data = data;
    }
}
