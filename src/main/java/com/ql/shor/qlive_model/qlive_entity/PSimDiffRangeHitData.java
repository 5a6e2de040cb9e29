/*
 * Holds summary figures as Strings: an overall hit rate, plus a hit rate and a prediction count
 * for each of three kinds named conner, tl and wdl. Nothing here computes the rates from the
 * counts or checks that they agree. Each accessor only stores or returns the text it was given.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class PSimDiffRangeHitData implements Serializable {
    /**
     * Rates and counts are text, so any formatting comes from whoever sets them, and arithmetic
     * needs parsing first.
     */
    private String conner_hit_rate;
    private String conner_predict_count;
    private String hit_rate;
    private String tl_hit_rate;
    private String tl_predict_count;
    private String wdl_hit_rate;
    private String wdl_predict_count;

    public String getConner_hit_rate() {
        return this.conner_hit_rate;
    }

    public String getConner_predict_count() {
        return this.conner_predict_count;
    }

    public String getHit_rate() {
        return this.hit_rate;
    }

    public String getTl_hit_rate() {
        return this.tl_hit_rate;
    }

    public String getTl_predict_count() {
        return this.tl_predict_count;
    }

    public String getWdl_hit_rate() {
        return this.wdl_hit_rate;
    }

    public String getWdl_predict_count() {
        return this.wdl_predict_count;
    }

    public void setConner_hit_rate(String conner_hit_rate) {
        this.conner_hit_rate = conner_hit_rate;
    }

    public void setConner_predict_count(String conner_predict_count) {
        this.conner_predict_count = conner_predict_count;
    }

    public void setHit_rate(String hit_rate) {
        this.hit_rate = hit_rate;
    }

    public void setTl_hit_rate(String tl_hit_rate) {
        this.tl_hit_rate = tl_hit_rate;
    }

    public void setTl_predict_count(String tl_predict_count) {
        this.tl_predict_count = tl_predict_count;
    }

    public void setWdl_hit_rate(String wdl_hit_rate) {
        this.wdl_hit_rate = wdl_hit_rate;
    }

    public void setWdl_predict_count(String wdl_predict_count) {
        this.wdl_predict_count = wdl_predict_count;
    }
}
