/*
 * Bundles several groups of match lists with their hit-summary values into one Serializable
 * object. It does no work of its own: every member only stores or returns a reference. Each field
 * starts as null and stays null until its setter runs, so readers must check before iterating. No
 * serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding, removing or renaming a field makes earlier serialized copies unreadable.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PSimAiHomeData implements Serializable {
    /**
     * The four cold lists share the element type PSimColdMatchData. Which list a record sits in is
     * decided by whoever calls the setter, not by any flag checked here.
     */
    private ArrayList<PSimColdMatchData> cold_bd_match_data;
    private ArrayList<PSimColdMatchData> cold_hot_match_data;
    private ArrayList<PSimColdMatchData> cold_jc_match_data;
    private ArrayList<PSimColdMatchData> cold_match_data;
    /**
     * Summary values here are plain Strings, not numbers, so any arithmetic or comparison needs
     * parsing by the caller.
     */
    private String cold_range_hit_info;
    private ArrayList<PSimDiffMatchData> diff_match_data;
    private PSimDiffRangeHitData diff_range_hit_data;
    private ArrayList<PSimMarginMatchData> margin_match_data;
    private PSimMarginRangeHitData margin_range_hit_data;
    /**
     * This list holds PSimSBRangeHitData elements, a different type from the other match lists in
     * this class.
     */
    private ArrayList<PSimSBRangeHitData> sb_match_data;
    private String sb_yesterday_hit_info;

    /**
     * The getters hand back the stored list itself, not a copy, so adding or removing items
     * through a returned list changes this object's contents.
     */
    public ArrayList<PSimColdMatchData> getCold_bd_match_data() {
        return this.cold_bd_match_data;
    }

    public ArrayList<PSimColdMatchData> getCold_hot_match_data() {
        return this.cold_hot_match_data;
    }

    public ArrayList<PSimColdMatchData> getCold_jc_match_data() {
        return this.cold_jc_match_data;
    }

    public ArrayList<PSimColdMatchData> getCold_match_data() {
        return this.cold_match_data;
    }

    public String getCold_range_hit_info() {
        return this.cold_range_hit_info;
    }

    public ArrayList<PSimDiffMatchData> getDiff_match_data() {
        return this.diff_match_data;
    }

    public PSimDiffRangeHitData getDiff_range_hit_data() {
        return this.diff_range_hit_data;
    }

    public ArrayList<PSimMarginMatchData> getMargin_match_data() {
        return this.margin_match_data;
    }

    public PSimMarginRangeHitData getMargin_range_hit_data() {
        return this.margin_range_hit_data;
    }

    public ArrayList<PSimSBRangeHitData> getSb_match_data() {
        return this.sb_match_data;
    }

    public String getSb_yesterday_hit_info() {
        return this.sb_yesterday_hit_info;
    }

    /**
     * Setters store the given reference without copying or checking it, and passing null clears
     * the field.
     */
    public void setCold_bd_match_data(ArrayList<PSimColdMatchData> cold_bd_match_data) {
        this.cold_bd_match_data = cold_bd_match_data;
    }

    public void setCold_hot_match_data(ArrayList<PSimColdMatchData> cold_hot_match_data) {
        this.cold_hot_match_data = cold_hot_match_data;
    }

    public void setCold_jc_match_data(ArrayList<PSimColdMatchData> cold_jc_match_data) {
        this.cold_jc_match_data = cold_jc_match_data;
    }

    public void setCold_match_data(ArrayList<PSimColdMatchData> cold_match_data) {
        this.cold_match_data = cold_match_data;
    }

    public void setCold_range_hit_info(String cold_range_hit_info) {
        this.cold_range_hit_info = cold_range_hit_info;
    }

    public void setDiff_match_data(ArrayList<PSimDiffMatchData> diff_match_data) {
        this.diff_match_data = diff_match_data;
    }

    public void setDiff_range_hit_data(PSimDiffRangeHitData diff_range_hit_data) {
        this.diff_range_hit_data = diff_range_hit_data;
    }

    public void setMargin_match_data(ArrayList<PSimMarginMatchData> margin_match_data) {
        this.margin_match_data = margin_match_data;
    }

    public void setMargin_range_hit_data(PSimMarginRangeHitData margin_range_hit_data) {
        this.margin_range_hit_data = margin_range_hit_data;
    }

    public void setSb_match_data(ArrayList<PSimSBRangeHitData> sb_match_data) {
        this.sb_match_data = sb_match_data;
    }

    public void setSb_yesterday_hit_info(String sb_yesterday_hit_info) {
        this.sb_yesterday_hit_info = sb_yesterday_hit_info;
    }
}
