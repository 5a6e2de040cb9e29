/*
 * Delivers a selected day with its position, sport id and day_match_count.
 */
package com.ql.shor.qlive_interfaces;

public interface QLiveMatchScoreHistoryItemCallback {
    void selectSearch(String day,int position,String sport_id,String day_match_count);
}
