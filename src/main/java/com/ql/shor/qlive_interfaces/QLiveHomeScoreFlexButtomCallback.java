/*
 * Passes a single visibility flag from one component to another.
 */
package com.ql.shor.qlive_interfaces;

public interface QLiveHomeScoreFlexButtomCallback {
    void setVisibility(boolean isVisibility);

}
