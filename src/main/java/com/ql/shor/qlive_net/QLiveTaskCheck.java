package com.ql.shor.qlive_net;

import java.io.Serializable;

/**
 * Reply of the task calls (check-in, online, invite and share awards): the coins awarded.
 */
public class QLiveTaskCheck implements Serializable {
    private int award;

    public int getAward() {
        return award;
    }

    public void setAward(int award) {
        this.award = award;
    }
}
