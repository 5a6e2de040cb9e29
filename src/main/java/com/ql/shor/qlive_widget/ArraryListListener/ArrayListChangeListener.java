/*
 * Callbacks that ArrayListChange fires after a successful add, remove, addAll or isDate.
 */
package com.ql.shor.qlive_widget.ArraryListListener;

public interface ArrayListChangeListener {

    public void onAddChange();
    public void onRemoveChange();
    public void onAddAllChange();
    public void isHaveDateChange();
}
