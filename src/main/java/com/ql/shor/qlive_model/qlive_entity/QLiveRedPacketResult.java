/*
 * A plain serializable record with four String fields (category, gold_amount, icon and title) that
 * are set and read directly without checks.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class QLiveRedPacketResult implements Serializable {

    private String category;
    /**
     * Unlike the int gold_amount in QLiveRedpacketList.GoldBean, this one is a String, so numeric
     * use needs parsing.
     */
    private String gold_amount;
    private String icon;
    private String title;

    public String getCategory() {
        return category;
    }

    public String getGold_amount() {
        return gold_amount;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setGold_amount(String gold_amount) {
        this.gold_amount = gold_amount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
