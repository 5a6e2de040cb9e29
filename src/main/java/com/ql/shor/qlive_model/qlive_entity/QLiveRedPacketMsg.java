/*
 * Holds one message record: an amount and category, the sender, the liveid and anchorid it refers
 * to, timing values, two restriction flags and a list of items. Sender and item details live in
 * the nested static SenderBean and ItemsBean classes, which are both Serializable so the whole
 * message graph can go through Java serialization. All accessors read or write fields directly,
 * and none derive values or validate input.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;
import java.util.List;

public class QLiveRedPacketMsg implements Serializable {

    private String amount;
    private int id;
    private String orderid;
    private String liveid;
    /**
     * The field is anchorid, but its accessors are getAnchoid and setAnchoid. Code that binds by
     * field name sees anchorid, while code that binds by getter and setter names sees anchoid.
     */
    private String anchorid;
    private SenderBean sender;
    private String category;
    private String create_time;
    /**
     * Stored separately from items, and nothing here ties this count to items.size(), so the two
     * can disagree.
     */
    private int item_count;
    private int status;
    /**
     * No derived time is computed here. Combining create_time_stamp with duration_seconds is left
     * to callers, who must make sure the units match.
     */
    private long duration_seconds;
    private long create_time_stamp;
    /**
     * Both flags are kept as Strings rather than booleans, so callers compare text values, and
     * null means unset.
     */
    private String only_attent;
    private String only_room;
    private List<ItemsBean> items;
    private String nick_name;

    public String getAmount() {
        return amount;
    }

    /**
     * Returns the anchorid field despite the shorter accessor name.
     */
    public String getAnchoid() {
        return anchorid;
    }

    public String getCategory() {
        return category;
    }

    public String getCreate_time() {
        return create_time;
    }

    public long getCreate_time_stamp() {
        return create_time_stamp;
    }

    public long getDuration_seconds() {
        return duration_seconds;
    }

    public int getId() {
        return id;
    }

    public int getItem_count() {
        return item_count;
    }

    /**
     * Returns the stored list reference, not a copy, or null if none was set.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public String getLiveid() {
        return liveid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getOnly_attent() {
        return only_attent;
    }

    public String getOnly_room() {
        return only_room;
    }

    public String getOrderid() {
        return orderid;
    }

    public SenderBean getSender() {
        return sender;
    }

    public int getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAnchoid(String anchoid) {
        this.anchorid = anchoid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreate_time_stamp(long create_time_stamp) {
        this.create_time_stamp = create_time_stamp;
    }

    public void setDuration_seconds(long duration_seconds) {
        this.duration_seconds = duration_seconds;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOnly_attent(String only_attent) {
        this.only_attent = only_attent;
    }

    public void setOnly_room(String only_room) {
        this.only_room = only_room;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setSender(SenderBean sender) {
        this.sender = sender;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Sender details nested inside the message. Being static, it holds no reference to an outer
     * QLiveRedPacketMsg and can be created on its own.
     */
    public static class SenderBean implements Serializable {

        private int id;
        private String nick_name;
        private String avatar;
        private int user_level;

        public String getAvatar() {
            return avatar;
        }

        public int getId() {
            return id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getUser_level() {
            return user_level;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }
    }

    /**
     * One element of the message's items list. Its own item_count and price are separate from the
     * message-level item_count.
     */
    public static class ItemsBean implements Serializable {

        private int id;
        private String title;
        /**
         * price is an int while the message amount is a String, so combining the two requires
         * parsing.
         */
        private int price;
        private int item_count;
        private String icon;
        private String create_time;
        private int status;

        public String getCreate_time() {
            return create_time;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public int getItem_count() {
            return item_count;
        }

        public int getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setItem_count(int item_count) {
            this.item_count = item_count;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
