/*
 * Holds one live-room message as a Serializable bean, with an envelope of ID, liveid, time and
 * groupId plus optional sections for ban, chat, data, gift, notify, announcement and coupon info.
 * Each section field starts null and is set on its own, and an optional quoted message of the same
 * type can hang off it. The nested MessageChat carries the chat text and a Sender, whose helpers
 * turn its string flags and levels into booleans and ints. Sender.isMsgAvailable decides
 * visibility by comparing the sender's sp_sources list with a source value read from
 * SharedPreferences through SPUtils, so its answer depends on what was stored there beforehand.
 */
package com.ql.lib.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class QLiveMessageData implements Serializable {
    private String ID;
    private String liveid;
    private BanData ban;
    private MessageChat chat;
    private QLiveMsgData data;
    private GiftData gift;
    private QLiveNotify notify;
    /**
     * A nested message of the same type, so a quote can itself carry a quote, and serializing one
     * instance serializes the whole chain.
     */
    private QLiveMessageData quote;
    /**
     * Defaults to false for a new instance and changes only through setRevoked.
     */
    private boolean isRevoked;
    private GroupAnnounce announcement;
    /**
     * 礼券赠送类型
     */
    private CouponGiftInfo type;


    private long time;


    /**
     * Action identifier strings, one per kind of message this bean can represent; Java string
     * matching is exact and case-sensitive, so changing a value changes what it matches.
     */
    public static final String ACTION_GROUP_MSG = "RoomMessage";
    public static final String ACTION_GROUP_TIP_MSG = "ChatGroupTipsMessage";
    public static final String ACTION_C2C_MSG = "C2CRoomMessage";
    public static final String ACTION_ANNOUNCE_MSG = "ChatGroupAnnouceNew";
    public static final String ACTION_CLEAR_CHAT_LIST = "clearChatList";
    public static final String ACTION_COUPON_GIFT = "sendCouponGift";
    public static final String ACTION_REVOKE_MESSAGE = "revokeMessage";
    public static final String ACTION_ANCHOR_FANS_GROUP_MSG = "ChatGroupAnchorfansNewMsg";

    private String groupId;//主播粉丝群组id

    public GroupAnnounce getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(GroupAnnounce announcement) {
        this.announcement = announcement;
    }

    public BanData getBan() {
        return ban;
    }

    public void setBan(BanData ban) {
        this.ban = ban;
    }

    public MessageChat getChat() {
        return chat;
    }

    public void setChat(MessageChat chat) {
        this.chat = chat;
    }

    public QLiveMsgData getData() {
        return data;
    }

    public void setData(QLiveMsgData data) {
        this.data = data;
    }

    public GiftData getGift() {
        return gift;
    }

    public void setGift(GiftData gift) {
        this.gift = gift;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public QLiveNotify getNotify() {
        return notify;
    }

    public void setNotify(QLiveNotify notify) {
        this.notify = notify;
    }

    public QLiveMessageData getQuote() {
        return quote;
    }

    public void setQuote(QLiveMessageData quote) {
        this.quote = quote;
    }

    public boolean isRevoked() {
        return isRevoked;
    }

    public void setRevoked(boolean revoked) {
        isRevoked = revoked;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public CouponGiftInfo getType() {
        return type;
    }

    public void setType(CouponGiftInfo type) {
        this.type = type;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Coupon details held in the type field; every value is a string, stored and returned
     * unchanged with no null defaults.
     */
    public static class CouponGiftInfo implements Serializable {
        private String card_desc;
        private String card_title;
        private String couponId;
        private String couponName;
        private String couponType;
        private String short_display;

        public String getCard_desc() {
            return card_desc;
        }

        public void setCard_desc(String card_desc) {
            this.card_desc = card_desc;
        }

        public String getCard_title() {
            return card_title;
        }

        public void setCard_title(String card_title) {
            this.card_title = card_title;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getShort_display() {
            return short_display;
        }

        public void setShort_display(String short_display) {
            this.short_display = short_display;
        }
    }

    /**
     * Ban section: a text, a type string and the affected user, all plain fields.
     */
    public static class BanData implements Serializable {
        private String text;
        private String type;
        private QLiveUserRegist user;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public QLiveUserRegist getUser() {
            return user;
        }

        public void setUser(QLiveUserRegist user) {
            this.user = user;
        }
    }

    /**
     * Chat section: the text and display data of one chat line, with the sender's details kept
     * apart in Sender.
     */
    public static class MessageChat implements Serializable {
        private String ad;
        private String avatar;
        private String chat_group_id;
        private String group_id;
        private String level;
        private String message;
        private String nick_name;
        private Sender sender;

        public String getAd() {
            return ad;
        }

        public void setAd(String ad) {
            this.ad = ad;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getChat_group_id() {
            return chat_group_id;
        }

        public void setChat_group_id(String chat_group_id) {
            this.chat_group_id = chat_group_id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public Sender getSender() {
            return sender;
        }

        public void setSender(Sender sender) {
            this.sender = sender;
        }

        /**
         * True only when ad is neither null nor empty, since TextUtils.isEmpty covers both cases.
         */
        public boolean hasAd() {
            return !TextUtils.isEmpty(ad);
        }

        /**
         * Role flags such as is_anchor and is_anchor_admin are strings, and the helpers below
         * compare them with "1" rather than parsing them.
         */
        public static class Sender implements Serializable {
            private String avatar;
            private String id;
            private String is_admin_expert;
            private String is_anchor;
            private String is_anchor_admin;
            private String nick_name;
            private String role_in_group;
            private String user_level;
            private String vip_date;
            private String vip_level;
            private ArrayList<String> sp_sources;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_admin_expert() {
                return is_admin_expert;
            }

            public void setIs_admin_expert(String is_admin_expert) {
                this.is_admin_expert = is_admin_expert;
            }

            /**
             * True if either is_anchor_admin or is_anchor equals "1"; null or any other value, for
             * example "0" or "true", counts as not set.
             */
            public boolean isAdmin() {
                return ("1".equals(is_anchor_admin) || "1".equals(is_anchor));
            }

            public String getIs_anchor() {
                return is_anchor;
            }

            public void setIs_anchor(String is_anchor) {
                this.is_anchor = is_anchor;
            }

            public String getIs_anchor_admin() {
                return is_anchor_admin;
            }

            public void setIs_anchor_admin(String is_anchor_admin) {
                this.is_anchor_admin = is_anchor_admin;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getRole_in_group() {
                return role_in_group;
            }

            public void setRole_in_group(String role_in_group) {
                this.role_in_group = role_in_group;
            }

            /**
             * Parses the stored string on each call: null or "" gives 0, "12" gives 12, and a
             * non-numeric value such as "v3" makes Integer.parseInt throw NumberFormatException.
             */
            public int getUser_level() {
                return TextUtils.isEmpty(user_level) ? 0 : Integer.parseInt(user_level);
            }

            public void setUser_level(String user_level) {
                this.user_level = user_level;
            }

            public String getVip_date() {
                return vip_date;
            }

            public void setVip_date(String vip_date) {
                this.vip_date = vip_date;
            }

            /**
             * Same rule as getUser_level: "5" gives 5, null gives 0, and non-numeric text throws
             * NumberFormatException.
             */
            public int getVip_level() {
                return TextUtils.isEmpty(vip_level) ? 0 : Integer.parseInt(vip_level);
            }

            public void setVip_level(String vip_level) {
                this.vip_level = vip_level;
            }

            /**
             * Returns the stored list itself, so a caller that changes it also changes what
             * isMsgAvailable sees.
             */
            public ArrayList<String> getSp_sources() {
                return sp_sources;
            }

            public void setSp_sources(ArrayList<String> sp_sources) {
                this.sp_sources = sp_sources;
            }

            /**
             * Exact, case-sensitive match, so "admin" or null gives false.
             */
            public boolean isGroupAdmin() {
                return "Admin".equals(role_in_group);
            }

            /**
             * 针对带有Anchor的消息返回是否应该规避
             *
             * @return true 该消息应该保留  false 该消息应该被规避
             */
            public boolean isMsgAvailable() {
                //非主播消息都需要保留
                if (!TextUtils.equals("1", is_anchor_admin)) {
                    // Only is_anchor_admin is checked here, so a sender with is_anchor "1" but
                    // is_anchor_admin not "1" is still kept.
                    return true;
                }
                if (sp_sources == null) {
                    // A missing list means no restriction, so the preferences are never read in
                    // this case.
                    return true;
                }
                // The source value comes from SharedPreferences, taken from the API key first and
                // from the local key only when the first is empty.
                String spSourceApi = SPUtils.getInstance().getString("SP_SOURCE_API");
                if (TextUtils.isEmpty(spSourceApi)) {
                    spSourceApi = SPUtils.getInstance().getString("SP_SOURCE_LOCAL");
                }
                /*
                    根据sp_sources判断:
                      1 [sp1,sp2] 白名单 有 需要渲染
                      2 [] 表示消息不给任何人看
                      3 null 正常渲染
                */
                if (sp_sources.isEmpty()) {
                    // An empty list hides the message from everyone, whatever source was read
                    // above.
                    return false;
                }
                // Whitelist check by String.equals: with sp_sources ["a","b"], a stored source "b"
                // returns true and "c" returns false.
                return sp_sources.contains(spSourceApi);
            }
        }
    }

}
