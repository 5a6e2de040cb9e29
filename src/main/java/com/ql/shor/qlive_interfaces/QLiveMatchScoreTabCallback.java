/*
 * Two callbacks: one for keyword updates and one for the tab selected by sport id.
 */
package com.ql.shor.qlive_interfaces;

public interface QLiveMatchScoreTabCallback {
    void updateKeyword(String keyword);

    void selectedTab(int sportId);
}
