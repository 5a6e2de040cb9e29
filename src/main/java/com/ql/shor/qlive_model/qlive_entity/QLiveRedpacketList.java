/*
 * Groups two separate lists, gift entries and gold entries, each with its own nested bean type.
 * GiftBean carries its own nested ItemsBean list, while GoldBean is flat with no items. Every
 * accessor reads or writes the field directly, and all nested classes are static and Serializable
 * so the whole structure can pass through Java serialization.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;
import java.util.List;

public class QLiveRedpacketList implements Serializable{

    /**
     * The two lists are independent, so either may be null or empty regardless of the other, and
     * the getters hand back the stored references.
     */
    private List<GiftBean> gift;
    private List<GoldBean> gold;

    public List<GiftBean> getGift() {
        return gift;
    }

    public List<GoldBean> getGold() {
        return gold;
    }

    public void setGift(List<GiftBean> gift) {
        this.gift = gift;
    }

    public void setGold(List<GoldBean> gold) {
        this.gold = gold;
    }

    /**
     * One gift entry. Its amount is a String, and its contents are listed in items, whose element
     * type is GiftBean.ItemsBean, not QLiveRedPacketMsg.ItemsBean.
     */
    public static class GiftBean implements Serializable{

        private String amount;
        private String category;
        private String create_time;
        private int id;
        private int status;
        /**
         * Returned and replaced by reference, so a caller editing the list changes this entry.
         */
        private List<ItemsBean> items;

        public String getAmount() {
            return amount;
        }

        public String getCategory() {
            return category;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getStatus() {
            return status;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * These fields match QLiveRedPacketMsg.ItemsBean except that create_time and status are
         * absent here. The two classes are separate types and cannot be used in place of each
         * other.
         */
        public static class ItemsBean implements Serializable{

            private int id;
            private String title;
            private int price;
            private int item_count;
            private String icon;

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

            public String getTitle() {
                return title;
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

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * One gold entry, with no items list, only counts and amounts.
     */
    public static class GoldBean implements Serializable{

        private int id;
        private String category;
        /**
         * gold_amount is an int while amount is a String, so the two cannot be compared or summed
         * without parsing amount first.
         */
        private int gold_amount;
        /**
         * A plain stored int. With no items list in this class, nothing checks it against any
         * content.
         */
        private int item_count;
        private int status;
        private String create_time;
        private String amount;

        public String getAmount() {
            return amount;
        }

        public String getCategory() {
            return category;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getGold_amount() {
            return gold_amount;
        }

        public int getId() {
            return id;
        }

        public int getItem_count() {
            return item_count;
        }

        public int getStatus() {
            return status;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setGold_amount(int gold_amount) {
            this.gold_amount = gold_amount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setItem_count(int item_count) {
            this.item_count = item_count;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
