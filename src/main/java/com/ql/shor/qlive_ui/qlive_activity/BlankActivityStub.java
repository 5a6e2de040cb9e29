/*
 * Declares an empty abstract class that holds no state or behaviour.
 */
package com.ql.shor.qlive_ui.qlive_activity;

public abstract class BlankActivityStub {
}
