/*
 * Wraps an ArrayList and tells one optional listener when add, remove or addAll actually changed
 * it, judged by the boolean each list call returns. clear gives no callback, and isDate fires the
 * data callback only while the list holds at least one element.
 */
package com.ql.shor.qlive_widget.ArraryListListener;

import java.util.ArrayList;
import java.util.List;

public class ArrayListChange<T> {
    private ArrayList<T> list=new ArrayList<>();
    /**
     * Only one listener is kept: setting a new one replaces the old, and null turns callbacks off.
     */
    private ArrayListChangeListener listChangeListener;
    public void setChangeListener(ArrayListChangeListener listener){
        this.listChangeListener=listener;
    }
    private void addAddChangeListener(){
        if (listChangeListener!=null){
            listChangeListener.onAddChange();
        }
    }
    private void addRemoveChangeListener(){
        if (listChangeListener!=null){
            listChangeListener.onRemoveChange();
        }
    }
    private void addAddAllChangeListener(){
        if (listChangeListener!=null){
            listChangeListener.onAddAllChange();
        }
    }
    public void add(T object){
        if (list.add(object)){
            addAddChangeListener();
        }
    }
    public void remove(T object){
        // Only the first equal element is removed; nothing fires if none matches.
        if (list.remove(object)){
            addRemoveChangeListener();
        }
    }
    public void clear(){
        list.clear();
    }
    public int size(){
        return list.size();
    }
    public boolean isEmpty(){
        return list.isEmpty();
    }
    public void addAll(List<T> items){
        // An empty collection returns false here, so no callback fires.
        if (list.addAll(items)){
            addAddAllChangeListener();
        }
    }
    public T get(int i){return list.get(i);}

    public void addIsHaveDateListener(){
        if (listChangeListener!=null){
            listChangeListener.isHaveDateChange();
        }
    }
    public void  isDate(){
        if (!list.isEmpty()&&list.size()!=0){
            addIsHaveDateListener();
        }
    }
}
