/*
 * Extends the generic listener, fixing its confirm value to a String input, and adds a cancel
 * callback.
 */
package com.ql.lib.utils;

public interface DialogListener extends IDialogListener<String> {
    @Override
    void onDialogConfirm(String input);

    void onDialogCancel();
}
