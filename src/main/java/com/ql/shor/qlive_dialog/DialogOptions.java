/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package com.ql.shor.qlive_dialog;

public abstract class DialogOptions {
}
