/*
 * Holds a selectable entry with display text, a time string and a count. Everything is fixed at
 * construction except count and the selection flag.
 */
package com.ql.shor.qlive_model.qlive_entity;

public class QLiveSearchTimeBean {
    private String text;
    private String upTime;
    private int count;
    private boolean isSelected;


    /**
     * This is the only constructor, so no no-argument form exists, and the quantity argument is
     * stored as count.
     */
    public QLiveSearchTimeBean(String text, String upTime, int quantity, boolean isSelected) {
        this.text = text;
        this.upTime = upTime;
        this.count = quantity;
        this.isSelected = isSelected;
    }

    public int getCount() {
        return count;
    }

    public String getText() {
        return text;
    }

    public String getUpTime() {
        return upTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
