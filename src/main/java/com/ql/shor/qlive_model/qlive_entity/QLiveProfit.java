package com.ql.shor.qlive_model.qlive_entity;

/**
 * A coin bill row: the money record fields plus coin_count; type "0" spent, "1" received.
 */
public class QLiveProfit extends MoneyProfit {
    private String coin_count;

    public String getCoin_count() {
        return coin_count;
    }

    public void setCoin_count(String coin_count) {
        this.coin_count = coin_count;
    }
}
