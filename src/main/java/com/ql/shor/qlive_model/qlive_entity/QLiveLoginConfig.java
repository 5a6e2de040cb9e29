/*
 * Holds one set of remote app settings as plain fields, each with a getter and setter, plus two
 * derived checks for updates. Nothing is validated or converted on the way in: a String keeps
 * whatever text it was given, an int reads 0 and an object field reads null until set. The only
 * logic is in isShowUpdate and isForceUpdate, which compare update_notify_android and
 * update_force_android with the exact text "1". isShowUpdate calls isForceUpdate, so a forced
 * update is always also a shown update. The class is Serializable, so every field travels with the
 * object when it is serialized.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;
import java.util.List;

/**
 * The "config" object of getCommonConfig (QLiveUserConfig.config), also kept as JSON in SP
 * "USER_CONFIG". Most switches are "1" for on; the ul_/al_ values are level thresholds.
 */
public class QLiveLoginConfig implements Serializable {
    /**
     * Every String field starts as null and is stored as given, with no trimming or change of
     * case. A flag sent as "1 ", "on" or "true" therefore fails an exact test such as
     * "1".equals(value), which is the form both update checks use.
     */
    private String cos_bucket;
    private String cos_folder_image;
    private String cos_region;
    /**
     * The URL and domain strings are held raw. No scheme, host check or trailing slash is added or
     * removed here, so joining paths or parameters onto them is left to the caller.
     */
    private String customer_app_url;
    private String dl_michat_url;
    private String qcloud_appid;
    private String room_input_placeholder;
    private String room_player_contact_text;
    private String site_domain;
    private String site_h5_prep_domain;
    private String topup_account;
    private String topup_account_text;
    private String topup_download_title;
    private String txvodplayer_app_referer;
    /**
     * Neither update check reads update_info_android. Only update_notify_android and
     * update_force_android feed isShowUpdate and isForceUpdate.
     */
    private String update_info_android;
    private String update_notify_android;
    private String update_force_android;
    private String customer_id;
    private String customer_text;
    /**
     * The start and end times of online customer service are raw text with no format check. A
     * caller must parse both and handle null when either is absent.
     */
    private String customer_online_start_time;
    private String customer_online_end_time;
    /**
     * Held as text and never compared in this class. A plain String compare of versions gives
     * wrong orders: "1.10".compareTo("1.9") is negative because '1' sorts before '9', so "1.10"
     * comes first.
     */
    private String version_android;
    private String dl_android_url;
    private String dl_web_page_url;
    private String share_live_url;
    private String service_email;
    private String service_link;
    private String race_quiz_rule;
    private String room_notice;
    private String room_score_announcement;
    /**
     * Each room button has separate text, icon, link and enable fields, set independently. A
     * button can therefore be enabled while its text, icon or link is still null.
     */
    private String room_left_button_text;
    private String room_left_button_icon;
    private String room_left_button_link;
    private String room_right_button_text;
    private String room_right_button_icon;
    private String room_right_button_link;
    /**
     * The enable flags are Strings, like most switch_ fields, and this class derives no boolean
     * from them, unlike the update flags.
     */
    private String room_left_button_enable;
    private String room_right_button_enable;
    private String raceroom_scroll_text_enable;
    private String raceroom_scroll_left_pic_enable;
    private String raceroom_scroll_right_pic_enable;
    private String ad_noqr_enable;
    private String room_polling_ad_show_enable;
    /**
     * The two licence URLs and the key are independent fields. Nothing here pairs or checks them,
     * so any one can be null while the others are set.
     */
    private String vod_licence_url;
    private String vod_licence_url2;
    private String vod_licence_key;
    /**
     * Most switch_ fields are Strings, but switch_helper_check is an Integer and
     * switch_userchat_to_expert is an int. A test written for one kind does not carry over:
     * Strings need equals, numbers need a numeric compare.
     */
    private String switch_anchorroom;
    private String switch_activity;
    private String switch_animations_enable;
    private String switch_balance;
    private String switch_cast_android;
    private String switch_customer_entry;
    private String switch_groupchat;
    private String switch_nomatchlive;
    private String switch_pop;
    private String switch_race_analysis;
    private String switch_race_index;
    private String switch_race_lineup;
    private String switch_race_list_index;
    private String switch_race_quiz_check;
    private String switch_race_status;
    private String switch_redform_check;
    private String switch_robotroom;
    private String switch_room_bottom_ad;
    private String switch_room_operate;
    private String switch_room_player_contact;
    private String switch_room_rank;
    private String switch_self_storage;
    private String switch_shortvideo_check;
    private String switch_topup;
    private String switch_unlimited_vip;
    private String switch_usage;
    private String switch_userchat;
    private String switch_vip_all;
    private String switch_vip_nami_qingyuan;
    private String switch_vip_playback;
    private String switch_vip_wale_free_qingyuan;
    private String switch_vip_wale_qingyuan;
    private String switch_android_hidden_info;
    /**
     * An Integer rather than an int, so it reads null when unset. Unboxing it straight into an int
     * throws NullPointerException, while the int fields below read 0 instead.
     */
    private Integer switch_helper_check;
    private String switch_playback_check;
    private String switch_ai_model;
    /**
     * Each int limit and threshold defaults to 0 when never set, which cannot be told apart from
     * an explicit 0.
     */
    private int room_user_read_limit;
    /**
     * Each base value has ul_ and al_ companions stored beside it. This class never combines the
     * three, so any rule that picks among them lives in the caller.
     */
    private int ul_room_user_read_limit;
    private int al_room_user_read_limit;
    /**
     * These thresholds are ints, although room_polling_ad_show_enable itself is a String, so the
     * flag and its thresholds need different kinds of comparison.
     */
    private int ul_room_polling_ad_show_enable;
    private int al_room_polling_ad_show_enable;
    /**
     * Unlike most switches this one is an int, so its default is 0 rather than null.
     */
    private int switch_userchat_to_expert;
    private int ul_switch_userchat_to_expert;
    private int al_switch_userchat_to_expert;
    /**
     * An int, so an unset app id reads 0 rather than null, and a caller that needs a real id must
     * treat 0 as missing.
     */
    private int im_sdkappid;
    /**
     * Declared as a List, but serializing this class needs the actual list object to be
     * Serializable, as ArrayList is. Any other list type makes writeObject throw
     * NotSerializableException.
     */
    private List<String> chatgroup_search_default;

    /**
     * An update is offered when update_notify_android or update_force_android is "1".
     */
    public boolean isShowUpdate() {
        // "1".equals tolerates null and matches exact case. For example, notify "0" and force "1"
        // give false || true, so the result is true. Notify "1" returns true before isForceUpdate
        // is called. Notify null and force null give false.
        return "1".equals(update_notify_android) || isForceUpdate();
    }

    /**
     * Reads only update_force_android, so values such as "01" or "true" give false. Whenever this
     * returns true, isShowUpdate returns true as well.
     */
    public boolean isForceUpdate() {
        return "1".equals(update_force_android);
    }

    public String getCos_bucket() {
        return cos_bucket;
    }

    /**
     * Every setter stores its argument as is, null included. None of them rejects, trims or
     * converts a value.
     */
    public void setCos_bucket(String cos_bucket) {
        this.cos_bucket = cos_bucket;
    }

    public String getCos_folder_image() {
        return cos_folder_image;
    }

    public void setCos_folder_image(String cos_folder_image) {
        this.cos_folder_image = cos_folder_image;
    }

    public String getCos_region() {
        return cos_region;
    }

    public void setCos_region(String cos_region) {
        this.cos_region = cos_region;
    }

    public String getCustomer_app_url() {
        return customer_app_url;
    }

    public void setCustomer_app_url(String customer_app_url) {
        this.customer_app_url = customer_app_url;
    }

    public String getDl_michat_url() {
        return dl_michat_url;
    }

    public void setDl_michat_url(String dl_michat_url) {
        this.dl_michat_url = dl_michat_url;
    }

    public String getQcloud_appid() {
        return qcloud_appid;
    }

    public void setQcloud_appid(String qcloud_appid) {
        this.qcloud_appid = qcloud_appid;
    }

    public String getRoom_input_placeholder() {
        return room_input_placeholder;
    }

    public void setRoom_input_placeholder(String room_input_placeholder) {
        this.room_input_placeholder = room_input_placeholder;
    }

    public String getRoom_player_contact_text() {
        return room_player_contact_text;
    }

    public void setRoom_player_contact_text(String room_player_contact_text) {
        this.room_player_contact_text = room_player_contact_text;
    }

    /**
     * Returns the domain text exactly as stored, or null when it was never set.
     */
    public String getSite_domain() {
        return site_domain;
    }

    public void setSite_domain(String site_domain) {
        this.site_domain = site_domain;
    }

    public String getSite_h5_prep_domain() {
        return site_h5_prep_domain;
    }

    public void setSite_h5_prep_domain(String site_h5_prep_domain) {
        this.site_h5_prep_domain = site_h5_prep_domain;
    }

    public String getTopup_account() {
        return topup_account;
    }

    public void setTopup_account(String topup_account) {
        this.topup_account = topup_account;
    }

    public String getTopup_account_text() {
        return topup_account_text;
    }

    public void setTopup_account_text(String topup_account_text) {
        this.topup_account_text = topup_account_text;
    }

    public String getTopup_download_title() {
        return topup_download_title;
    }

    public void setTopup_download_title(String topup_download_title) {
        this.topup_download_title = topup_download_title;
    }

    public String getTxvodplayer_app_referer() {
        return txvodplayer_app_referer;
    }

    public void setTxvodplayer_app_referer(String txvodplayer_app_referer) {
        this.txvodplayer_app_referer = txvodplayer_app_referer;
    }

    public String getUpdate_info_android() {
        return update_info_android;
    }

    public void setUpdate_info_android(String update_info_android) {
        this.update_info_android = update_info_android;
    }

    /**
     * The raw notify flag. isShowUpdate is its boolean form, so code reading this directly must
     * repeat the exact "1" match to agree with it.
     */
    public String getUpdate_notify_android() {
        return update_notify_android;
    }

    /**
     * Changes only the result of isShowUpdate; isForceUpdate ignores this flag.
     */
    public void setUpdate_notify_android(String update_notify_android) {
        this.update_notify_android = update_notify_android;
    }

    /**
     * The raw force flag, the only input to isForceUpdate.
     */
    public String getUpdate_force_android() {
        return update_force_android;
    }

    /**
     * Changes both checks, because isShowUpdate falls back to isForceUpdate. For example, setting
     * "1" while notify is null makes both return true, and setting null makes both follow notify
     * alone.
     */
    public void setUpdate_force_android(String update_force_android) {
        this.update_force_android = update_force_android;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_text() {
        return customer_text;
    }

    public void setCustomer_text(String customer_text) {
        this.customer_text = customer_text;
    }

    public String getCustomer_online_start_time() {
        return customer_online_start_time;
    }

    public void setCustomer_online_start_time(String customer_online_start_time) {
        this.customer_online_start_time = customer_online_start_time;
    }

    public String getCustomer_online_end_time() {
        return customer_online_end_time;
    }

    public void setCustomer_online_end_time(String customer_online_end_time) {
        this.customer_online_end_time = customer_online_end_time;
    }

    /**
     * Returns version text that is not parsed; see the field note on comparing versions as
     * strings.
     */
    public String getVersion_android() {
        return version_android;
    }

    public void setVersion_android(String version_android) {
        this.version_android = version_android;
    }

    public String getDl_android_url() {
        return dl_android_url;
    }

    public void setDl_android_url(String dl_android_url) {
        this.dl_android_url = dl_android_url;
    }

    public String getDl_web_page_url() {
        return dl_web_page_url;
    }

    public void setDl_web_page_url(String dl_web_page_url) {
        this.dl_web_page_url = dl_web_page_url;
    }

    public String getShare_live_url() {
        return share_live_url;
    }

    public void setShare_live_url(String share_live_url) {
        this.share_live_url = share_live_url;
    }

    public String getService_email() {
        return service_email;
    }

    public void setService_email(String service_email) {
        this.service_email = service_email;
    }

    public String getService_link() {
        return service_link;
    }

    public void setService_link(String service_link) {
        this.service_link = service_link;
    }

    public String getRace_quiz_rule() {
        return race_quiz_rule;
    }

    public void setRace_quiz_rule(String race_quiz_rule) {
        this.race_quiz_rule = race_quiz_rule;
    }

    public String getRoom_notice() {
        return room_notice;
    }

    public void setRoom_notice(String room_notice) {
        this.room_notice = room_notice;
    }

    public String getRoom_score_announcement() {
        return room_score_announcement;
    }

    public void setRoom_score_announcement(String room_score_announcement) {
        this.room_score_announcement = room_score_announcement;
    }

    public String getRoom_left_button_text() {
        return room_left_button_text;
    }

    public void setRoom_left_button_text(String room_left_button_text) {
        this.room_left_button_text = room_left_button_text;
    }

    public String getRoom_left_button_icon() {
        return room_left_button_icon;
    }

    public void setRoom_left_button_icon(String room_left_button_icon) {
        this.room_left_button_icon = room_left_button_icon;
    }

    public String getRoom_left_button_link() {
        return room_left_button_link;
    }

    public void setRoom_left_button_link(String room_left_button_link) {
        this.room_left_button_link = room_left_button_link;
    }

    public String getRoom_right_button_text() {
        return room_right_button_text;
    }

    public void setRoom_right_button_text(String room_right_button_text) {
        this.room_right_button_text = room_right_button_text;
    }

    public String getRoom_right_button_icon() {
        return room_right_button_icon;
    }

    public void setRoom_right_button_icon(String room_right_button_icon) {
        this.room_right_button_icon = room_right_button_icon;
    }

    public String getRoom_right_button_link() {
        return room_right_button_link;
    }

    public void setRoom_right_button_link(String room_right_button_link) {
        this.room_right_button_link = room_right_button_link;
    }

    /**
     * Returns the raw enable text for the left button; nothing here turns it into a boolean.
     */
    public String getRoom_left_button_enable() {
        return room_left_button_enable;
    }

    public void setRoom_left_button_enable(String room_left_button_enable) {
        this.room_left_button_enable = room_left_button_enable;
    }

    /**
     * Same as the left flag, read independently, so the two buttons can differ in state.
     */
    public String getRoom_right_button_enable() {
        return room_right_button_enable;
    }

    public void setRoom_right_button_enable(String room_right_button_enable) {
        this.room_right_button_enable = room_right_button_enable;
    }

    public String getRaceroom_scroll_text_enable() {
        return raceroom_scroll_text_enable;
    }

    public void setRaceroom_scroll_text_enable(String raceroom_scroll_text_enable) {
        this.raceroom_scroll_text_enable = raceroom_scroll_text_enable;
    }

    public String getRaceroom_scroll_left_pic_enable() {
        return raceroom_scroll_left_pic_enable;
    }

    public void setRaceroom_scroll_left_pic_enable(String raceroom_scroll_left_pic_enable) {
        this.raceroom_scroll_left_pic_enable = raceroom_scroll_left_pic_enable;
    }

    public String getRaceroom_scroll_right_pic_enable() {
        return raceroom_scroll_right_pic_enable;
    }

    public void setRaceroom_scroll_right_pic_enable(String raceroom_scroll_right_pic_enable) {
        this.raceroom_scroll_right_pic_enable = raceroom_scroll_right_pic_enable;
    }

    public String getAd_noqr_enable() {
        return ad_noqr_enable;
    }

    public void setAd_noqr_enable(String ad_noqr_enable) {
        this.ad_noqr_enable = ad_noqr_enable;
    }

    /**
     * A String flag, while its ul_ and al_ companions are returned as ints by separate getters.
     */
    public String getRoom_polling_ad_show_enable() {
        return room_polling_ad_show_enable;
    }

    public void setRoom_polling_ad_show_enable(String room_polling_ad_show_enable) {
        this.room_polling_ad_show_enable = room_polling_ad_show_enable;
    }

    public String getVod_licence_url() {
        return vod_licence_url;
    }

    public void setVod_licence_url(String vod_licence_url) {
        this.vod_licence_url = vod_licence_url;
    }

    public String getVod_licence_url2() {
        return vod_licence_url2;
    }

    public void setVod_licence_url2(String vod_licence_url2) {
        this.vod_licence_url2 = vod_licence_url2;
    }

    /**
     * Returns the key text exactly as stored, with no check that it matches either licence URL.
     */
    public String getVod_licence_key() {
        return vod_licence_key;
    }

    public void setVod_licence_key(String vod_licence_key) {
        this.vod_licence_key = vod_licence_key;
    }

    public String getSwitch_anchorroom() {
        return switch_anchorroom;
    }

    public void setSwitch_anchorroom(String switch_anchorroom) {
        this.switch_anchorroom = switch_anchorroom;
    }

    public String getSwitch_activity() {
        return switch_activity;
    }

    public void setSwitch_activity(String switch_activity) {
        this.switch_activity = switch_activity;
    }

    public String getSwitch_animations_enable() {
        return switch_animations_enable;
    }

    public void setSwitch_animations_enable(String switch_animations_enable) {
        this.switch_animations_enable = switch_animations_enable;
    }

    public String getSwitch_balance() {
        return switch_balance;
    }

    public void setSwitch_balance(String switch_balance) {
        this.switch_balance = switch_balance;
    }

    public String getSwitch_cast_android() {
        return switch_cast_android;
    }

    public void setSwitch_cast_android(String switch_cast_android) {
        this.switch_cast_android = switch_cast_android;
    }

    public String getSwitch_customer_entry() {
        return switch_customer_entry;
    }

    public void setSwitch_customer_entry(String switch_customer_entry) {
        this.switch_customer_entry = switch_customer_entry;
    }

    public String getSwitch_groupchat() {
        return switch_groupchat;
    }

    public void setSwitch_groupchat(String switch_groupchat) {
        this.switch_groupchat = switch_groupchat;
    }

    public String getSwitch_nomatchlive() {
        return switch_nomatchlive;
    }

    public void setSwitch_nomatchlive(String switch_nomatchlive) {
        this.switch_nomatchlive = switch_nomatchlive;
    }

    public String getSwitch_pop() {
        return switch_pop;
    }

    public void setSwitch_pop(String switch_pop) {
        this.switch_pop = switch_pop;
    }

    public String getSwitch_race_analysis() {
        return switch_race_analysis;
    }

    public void setSwitch_race_analysis(String switch_race_analysis) {
        this.switch_race_analysis = switch_race_analysis;
    }

    public String getSwitch_race_index() {
        return switch_race_index;
    }

    public void setSwitch_race_index(String switch_race_index) {
        this.switch_race_index = switch_race_index;
    }

    public String getSwitch_race_lineup() {
        return switch_race_lineup;
    }

    public void setSwitch_race_lineup(String switch_race_lineup) {
        this.switch_race_lineup = switch_race_lineup;
    }

    public String getSwitch_race_list_index() {
        return switch_race_list_index;
    }

    public void setSwitch_race_list_index(String switch_race_list_index) {
        this.switch_race_list_index = switch_race_list_index;
    }

    public String getSwitch_race_quiz_check() {
        return switch_race_quiz_check;
    }

    public void setSwitch_race_quiz_check(String switch_race_quiz_check) {
        this.switch_race_quiz_check = switch_race_quiz_check;
    }

    public String getSwitch_race_status() {
        return switch_race_status;
    }

    public void setSwitch_race_status(String switch_race_status) {
        this.switch_race_status = switch_race_status;
    }

    public String getSwitch_redform_check() {
        return switch_redform_check;
    }

    public void setSwitch_redform_check(String switch_redform_check) {
        this.switch_redform_check = switch_redform_check;
    }

    public String getSwitch_robotroom() {
        return switch_robotroom;
    }

    public void setSwitch_robotroom(String switch_robotroom) {
        this.switch_robotroom = switch_robotroom;
    }

    public String getSwitch_room_bottom_ad() {
        return switch_room_bottom_ad;
    }

    public void setSwitch_room_bottom_ad(String switch_room_bottom_ad) {
        this.switch_room_bottom_ad = switch_room_bottom_ad;
    }

    public String getSwitch_room_operate() {
        return switch_room_operate;
    }

    public void setSwitch_room_operate(String switch_room_operate) {
        this.switch_room_operate = switch_room_operate;
    }

    public String getSwitch_room_player_contact() {
        return switch_room_player_contact;
    }

    public void setSwitch_room_player_contact(String switch_room_player_contact) {
        this.switch_room_player_contact = switch_room_player_contact;
    }

    public String getSwitch_room_rank() {
        return switch_room_rank;
    }

    public void setSwitch_room_rank(String switch_room_rank) {
        this.switch_room_rank = switch_room_rank;
    }

    public String getSwitch_self_storage() {
        return switch_self_storage;
    }

    public void setSwitch_self_storage(String switch_self_storage) {
        this.switch_self_storage = switch_self_storage;
    }

    public String getSwitch_shortvideo_check() {
        return switch_shortvideo_check;
    }

    public void setSwitch_shortvideo_check(String switch_shortvideo_check) {
        this.switch_shortvideo_check = switch_shortvideo_check;
    }

    public String getSwitch_topup() {
        return switch_topup;
    }

    public void setSwitch_topup(String switch_topup) {
        this.switch_topup = switch_topup;
    }

    public String getSwitch_unlimited_vip() {
        return switch_unlimited_vip;
    }

    public void setSwitch_unlimited_vip(String switch_unlimited_vip) {
        this.switch_unlimited_vip = switch_unlimited_vip;
    }

    public String getSwitch_usage() {
        return switch_usage;
    }

    public void setSwitch_usage(String switch_usage) {
        this.switch_usage = switch_usage;
    }

    public String getSwitch_userchat() {
        return switch_userchat;
    }

    public void setSwitch_userchat(String switch_userchat) {
        this.switch_userchat = switch_userchat;
    }

    public String getSwitch_vip_all() {
        return switch_vip_all;
    }

    public void setSwitch_vip_all(String switch_vip_all) {
        this.switch_vip_all = switch_vip_all;
    }

    public String getSwitch_vip_nami_qingyuan() {
        return switch_vip_nami_qingyuan;
    }

    public void setSwitch_vip_nami_qingyuan(String switch_vip_nami_qingyuan) {
        this.switch_vip_nami_qingyuan = switch_vip_nami_qingyuan;
    }

    public String getSwitch_vip_playback() {
        return switch_vip_playback;
    }

    public void setSwitch_vip_playback(String switch_vip_playback) {
        this.switch_vip_playback = switch_vip_playback;
    }

    public String getSwitch_vip_wale_free_qingyuan() {
        return switch_vip_wale_free_qingyuan;
    }

    public void setSwitch_vip_wale_free_qingyuan(String switch_vip_wale_free_qingyuan) {
        this.switch_vip_wale_free_qingyuan = switch_vip_wale_free_qingyuan;
    }

    public String getSwitch_vip_wale_qingyuan() {
        return switch_vip_wale_qingyuan;
    }

    public void setSwitch_vip_wale_qingyuan(String switch_vip_wale_qingyuan) {
        this.switch_vip_wale_qingyuan = switch_vip_wale_qingyuan;
    }

    /**
     * Returns the raw switch text, null if it was never set.
     */
    public String getSwitch_android_hidden_info() {
        return switch_android_hidden_info;
    }

    public void setSwitch_android_hidden_info(String switch_android_hidden_info) {
        this.switch_android_hidden_info = switch_android_hidden_info;
    }

    /**
     * May return null. Callers should compare it with a null-safe check rather than unbox it into
     * an int.
     */
    public Integer getSwitch_helper_check() {
        return switch_helper_check;
    }

    /**
     * Accepts null, which the int setters below cannot receive.
     */
    public void setSwitch_helper_check(Integer switch_helper_check) {
        this.switch_helper_check = switch_helper_check;
    }

    public String getSwitch_playback_check() {
        return switch_playback_check;
    }

    public void setSwitch_playback_check(String switch_playback_check) {
        this.switch_playback_check = switch_playback_check;
    }

    public String getSwitch_ai_model() {
        return switch_ai_model;
    }

    public void setSwitch_ai_model(String switch_ai_model) {
        this.switch_ai_model = switch_ai_model;
    }

    /**
     * Returns 0 when the limit was never set, the same as an explicit 0.
     */
    public int getRoom_user_read_limit() {
        return room_user_read_limit;
    }

    public void setRoom_user_read_limit(int room_user_read_limit) {
        this.room_user_read_limit = room_user_read_limit;
    }

    /**
     * The ul_ companion of room_user_read_limit, read separately and never combined with it here.
     */
    public int getUl_room_user_read_limit() {
        return ul_room_user_read_limit;
    }

    public void setUl_room_user_read_limit(int ul_room_user_read_limit) {
        this.ul_room_user_read_limit = ul_room_user_read_limit;
    }

    /**
     * The al_ companion of the same limit, also independent of the other two values.
     */
    public int getAl_room_user_read_limit() {
        return al_room_user_read_limit;
    }

    public void setAl_room_user_read_limit(int al_room_user_read_limit) {
        this.al_room_user_read_limit = al_room_user_read_limit;
    }

    /**
     * An int threshold tied to the String flag room_polling_ad_show_enable; 0 when unset.
     */
    public int getUl_room_polling_ad_show_enable() {
        return ul_room_polling_ad_show_enable;
    }

    public void setUl_room_polling_ad_show_enable(int ul_room_polling_ad_show_enable) {
        this.ul_room_polling_ad_show_enable = ul_room_polling_ad_show_enable;
    }

    public int getAl_room_polling_ad_show_enable() {
        return al_room_polling_ad_show_enable;
    }

    public void setAl_room_polling_ad_show_enable(int al_room_polling_ad_show_enable) {
        this.al_room_polling_ad_show_enable = al_room_polling_ad_show_enable;
    }

    /**
     * An int switch, so a test for it compares numbers, not the text "1".
     */
    public int getSwitch_userchat_to_expert() {
        return switch_userchat_to_expert;
    }

    /**
     * Takes a primitive, so null cannot be stored and the value stays 0 until set.
     */
    public void setSwitch_userchat_to_expert(int switch_userchat_to_expert) {
        this.switch_userchat_to_expert = switch_userchat_to_expert;
    }

    public int getUl_switch_userchat_to_expert() {
        return ul_switch_userchat_to_expert;
    }

    public void setUl_switch_userchat_to_expert(int ul_switch_userchat_to_expert) {
        this.ul_switch_userchat_to_expert = ul_switch_userchat_to_expert;
    }

    public int getAl_switch_userchat_to_expert() {
        return al_switch_userchat_to_expert;
    }

    public void setAl_switch_userchat_to_expert(int al_switch_userchat_to_expert) {
        this.al_switch_userchat_to_expert = al_switch_userchat_to_expert;
    }

    /**
     * Returns 0 when no app id was set.
     */
    public int getIm_sdkappid() {
        return im_sdkappid;
    }

    public void setIm_sdkappid(int im_sdkappid) {
        this.im_sdkappid = im_sdkappid;
    }

    /**
     * Returns the stored list itself, not a copy, or null if it was never set. Edits a caller
     * makes to it change this config.
     */
    public List<String> getChatgroup_search_default() {
        return chatgroup_search_default;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through this object.
     */
    public void setChatgroup_search_default(List<String> chatgroup_search_default) {
        this.chatgroup_search_default = chatgroup_search_default;
    }
}
