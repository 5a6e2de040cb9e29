/*
 * Holds one entry of a draw history as decoded from JSON, with each field bound through Gson's
 * @SerializedName to a snake_case key, so renaming a Java field is harmless but changing an
 * annotation value breaks decoding. The nested SenderDTO carries the sender's avatar and nickname
 * as a separate object, next to the entry's own avatar and nickName fields. Both classes are
 * Serializable, so they can be passed whole between components that accept Serializable values,
 * and every nested type must stay Serializable for that to keep working.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QLiveDrawHistory implements Serializable {

    /**
     * Amounts arrive as strings, so any arithmetic on amount or goldAmount needs the caller to
     * parse them and to handle null or non-numeric text.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("category")
    private String category;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("gold_amount")
    private String goldAmount;
    @SerializedName("icon")
    private String icon;
    /**
     * The numeric ids are primitive ints, so a key missing from the JSON leaves them at 0 rather
     * than null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("lmo_id")
    private int lmoId;
    @SerializedName("nick_name")
    private String nickName;
    /**
     * Null when the payload has no sender object, so callers of getSender() must check before
     * dereferencing.
     */
    @SerializedName("sender")
    private SenderDTO sender;
    @SerializedName("sender_from_text")
    private String senderFromText;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("uid")
    private int uid;

    public String getAmount() {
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

    public String getGoldAmount() {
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

    public SenderDTO getSender() {
        return sender;
    }

    public String getSenderFromText() {
        return senderFromText;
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

    public void setAmount(String amount) {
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

    public void setGoldAmount(String goldAmount) {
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

    public void setSender(SenderDTO sender) {
        this.sender = sender;
    }

    public void setSenderFromText(String senderFromText) {
        this.senderFromText = senderFromText;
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

    /**
     * Static nested class, so Gson can build it without an outer instance; only the avatar and
     * nick_name keys of the sender object are kept.
     */
    public static class SenderDTO implements Serializable {

        @SerializedName("avatar")
        private String avatar;
        @SerializedName("nick_name")
        private String nickName;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
