/*
 * Invoked once a countdown ends, with no data passed.
 */
package com.ql.shor.qlive_interfaces;

public interface QLiveOnCountDownTimerListener {
    void onFinish();
}
