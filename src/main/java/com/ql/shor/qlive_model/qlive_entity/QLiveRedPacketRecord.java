/*
 * Holds one winner row as four strings, and category decides which of gold_amount or icon applies.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

/**
 * A red-packet winner row: category "gold" (gold_amount coins) or "gift" (icon).
 */
public class QLiveRedPacketRecord implements Serializable {
    private String nick_name;
    /**
     * May be null when unset, so a check written as "gold".equals(category) avoids a
     * NullPointerException.
     */
    private String category;
    /**
     * A count in text form: using it as a number needs parsing, which fails on null or non-digits.
     */
    private String gold_amount;
    private String icon;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getGold_amount() {
        return gold_amount;
    }

    public void setGold_amount(String gold_amount) {
        this.gold_amount = gold_amount;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
