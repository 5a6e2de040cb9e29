/*
 * Describes one gift entry: its id, title, price, icon, animation, type, page, bag flag, selection
 * state and a linked View. The fields are plain state with accessors. fastjson's JSONField
 * annotations on the icon and price accessors fix the JSON property names for those two values.
 */
package com.ql.shor.qlive_model.qlive_entity;

import android.view.View;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class QLiveChatGiftBean implements Serializable {
    /**
     * This is the default for localGiftType, so a new bean reports 0 until another type is set.
     */
    public static final int TYPE_NORMAL=0;
    private String animation;
    private String bag="0";//是否背包礼物
    /**
     * Selection state kept in memory; it starts false and changes only through setChecked.
     */
    private boolean checked;
    private String icon;
    private int id;
    private int localGiftType=TYPE_NORMAL;//本地礼物类型
    /**
     * As an int, page reads 0 until set.
     */
    private int page;
    private String price;
    private String title;
    private int type;
    private View mView;//关联view

    public String getAnimation() {
        return animation;
    }

    public String getBag() {
        return bag;
    }

    /**
     * Annotating the getter and the setter with the same name makes reading and writing the icon
     * property use the same key, "icon".
     */
    @JSONField(name = "icon")
    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getLocalGiftType() {
        return localGiftType;
    }

    public int getPage() {
        return page;
    }

    @JSONField(name = "price")
    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the stored View reference itself, which is null until setView runs.
     */
    public View getView() {
        return mView;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public void setBag(String bag) {
        this.bag = bag;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @JSONField(name = "icon")
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocalGiftType(int localGiftType) {
        this.localGiftType = localGiftType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @JSONField(name = "price")
    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setView(View view) {
        mView = view;
    }
}
