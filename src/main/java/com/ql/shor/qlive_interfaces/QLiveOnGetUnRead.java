/*
 * Passes a type string and returns nothing to the caller.
 */
package com.ql.shor.qlive_interfaces;

/**
 * 点击红点
 */
public interface QLiveOnGetUnRead {
    void getUnReadCount(String type);
}
