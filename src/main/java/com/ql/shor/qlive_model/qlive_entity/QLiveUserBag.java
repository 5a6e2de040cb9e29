package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

/**
 * A gift in the user's bag and how many of it are left.
 */
public class QLiveUserBag implements Serializable {
    private QLiveChatGiftBean gift;
    private String amount;

    public QLiveChatGiftBean getGift() {
        return gift;
    }

    public void setGift(QLiveChatGiftBean gift) {
        this.gift = gift;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
