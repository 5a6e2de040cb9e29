/*
 * Maps one history record from JSON through Gson's @SerializedName, which binds each snake_case
 * key to a camelCase Java field. The accessors read and write those fields without checks.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QLiveReturnHistory implements Serializable {

    /**
     * Gson uses the annotation value, not the field name, as the JSON key. A field can therefore
     * be renamed freely, but changing a string here changes which key is read.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private String type;
    @SerializedName("uid")
    private int uid;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("category")
    private String category;
    /**
     * amount and goldAmount are ints, so a fractional or out-of-range JSON number for either makes
     * Gson throw instead of storing a value.
     */
    @SerializedName("amount")
    private int amount;
    @SerializedName("gold_amount")
    private int goldAmount;
    /**
     * When the key is absent, lmoId keeps its default of 0, which cannot be told apart from a real
     * id of 0.
     */
    @SerializedName("lmo_id")
    private int lmoId;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    /**
     * order_time is kept as text alongside createTime, and no parsing or ordering is done here.
     */
    @SerializedName("order_time")
    private String orderTime;

    public int getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCategory() {
        return category;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getGoldAmount() {
        return goldAmount;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getLmoId() {
        return lmoId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoldAmount(int goldAmount) {
        this.goldAmount = goldAmount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLmoId(int lmoId) {
        this.lmoId = lmoId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
