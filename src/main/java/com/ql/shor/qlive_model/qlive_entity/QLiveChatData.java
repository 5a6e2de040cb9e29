/*
 * Wraps a single QLiveOper value, null until set, in a serializable holder with one getter and one
 * setter.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class QLiveChatData implements Serializable {
    private QLiveOper oper;

    public QLiveOper getOper() {
        return oper;
    }

    public void setOper(QLiveOper oper) {
        this.oper = oper;
    }
}
