/*
 * Holds a single static method whose body does nothing when called.
 */
package com.ql.shor.qlive_ui.qlive_activity;

public abstract class PipPlaceholderSecond {

    /**
     * 空实现。
     */
    public static void onStubSecond() {
    }
}
