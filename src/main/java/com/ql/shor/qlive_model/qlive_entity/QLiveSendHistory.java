/*
 * Maps one history record from JSON with Gson's @SerializedName, each annotation naming the JSON
 * key for its field. The accessors read and write fields directly, with no checks.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QLiveSendHistory implements Serializable {

    @SerializedName("id")
    private int id;
    /**
     * anchorid and liveid are ints here, while QLiveRedPacketMsg stores same-named values as
     * Strings, so moving values between the two needs conversion.
     */
    @SerializedName("anchorid")
    private int anchorid;
    @SerializedName("liveid")
    private int liveid;
    @SerializedName("uid")
    private int uid;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("category")
    private String category;
    /**
     * amount is a String here but an int in QLiveReturnHistory. Gson accepts either a JSON number
     * or a string for it, but callers must parse it before any arithmetic.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("create_time")
    private String createTime;
    /**
     * status defaults to 0 when the key is missing, which cannot be told apart from an explicit 0.
     */
    @SerializedName("status")
    private int status;

    public String getAmount() {
        return amount;
    }

    public int getAnchorid() {
        return anchorid;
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

    public int getId() {
        return id;
    }

    public int getLiveid() {
        return liveid;
    }

    public String getNickName() {
        return nickName;
    }

    public int getStatus() {
        return status;
    }

    public int getUid() {
        return uid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAnchorid(int anchorid) {
        this.anchorid = anchorid;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setLiveid(int liveid) {
        this.liveid = liveid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
