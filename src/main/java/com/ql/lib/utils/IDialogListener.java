/*
 * A generic callback that hands over one value of type T when a dialog is confirmed.
 */
package com.ql.lib.utils;

public interface IDialogListener<T> {

    void onDialogConfirm(T data);
}
