/*
 * Describes one chat group member together with that member's login history and accounts on
 * outside platforms. The outer bean keeps member fields as strings and holds two lists: login_logs
 * of LoginLog records and third_info of ThirdInfo records, each ThirdInfo in turn holding a list
 * of ActionLogs. Only two accessors transform data: getUser_level turns the stored string into an
 * int, and ThirdInfo.getLevel substitutes "0" for an empty level. Every other getter and setter
 * stores or returns the field as is, so lists are shared with whoever set them.
 */
package com.ql.shor.qlive_model.qlive_entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupMemberInfoData implements Serializable {
  /**
   * Member profile and status fields arrive and stay as strings; nothing here checks their format.
   */
  private String avatar;
  private String chat_group_id;
  /**
   * chat_group_id and chat_group_member_id sit beside the plain id; the class keeps all three
   * without relating them.
   */
  private String chat_group_member_id;
  private String id;
  private String inviter_name;
  private String is_admin_expert;
  /**
   * Fields named is_... are held as strings, not booleans; this class defines no accepted values,
   * so callers compare the text themselves.
   */
  private String is_anchor;
  private String is_anchor_admin;
  private String is_banned;
  private String is_muted;
  private String is_operate;
  /**
   * joined_at, muted_from and muted_to stay unparsed strings; no format and no order between
   * muted_from and muted_to is checked here.
   */
  private String joined_at;
  /**
   * message_count is text too, unlike user_level, which has a numeric getter.
   */
  private String message_count;
  private String muted_from;
  private String muted_to;
  private String name;

  /**
   * Stored as a string but read through getUser_level as an int; this class has no setter for it.
   */
  private String user_level;

  public String getAvatar() {
    return avatar;
  }

  public String getChat_group_id() {
    return chat_group_id;
  }

  public String getChat_group_member_id() {
    return chat_group_member_id;
  }

  public String getId() {
    return id;
  }

  public String getInviter_name() {
    return inviter_name;
  }

  public String getIs_admin_expert() {
    return is_admin_expert;
  }

  public String getIs_anchor() {
    return is_anchor;
  }

  public String getIs_anchor_admin() {
    return is_anchor_admin;
  }

  public String getIs_banned() {
    return is_banned;
  }

  public String getIs_muted() {
    return is_muted;
  }

  public String getIs_operate() {
    return is_operate;
  }

  public String getJoined_at() {
    return joined_at;
  }

  public String getMessage_count() {
    return message_count;
  }

  public String getMuted_from() {
    return muted_from;
  }

  public String getMuted_to() {
    return muted_to;
  }

  public String getName() {
    return name;
  }

  /**
   * Null or empty text gives 0; otherwise Integer.parseInt is used, so "12" gives 12, while " 12",
   * "abc" or a number beyond int range throws NumberFormatException.
   */
  public int getUser_level() {
    if (TextUtils.isEmpty(user_level)) {
      return 0;
    } else {
      return Integer.parseInt(user_level);
    }
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setChat_group_id(String chat_group_id) {
    this.chat_group_id = chat_group_id;
  }

  public void setChat_group_member_id(String chat_group_member_id) {
    this.chat_group_member_id = chat_group_member_id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setInviter_name(String inviter_name) {
    this.inviter_name = inviter_name;
  }

  public void setIs_admin_expert(String is_admin_expert) {
    this.is_admin_expert = is_admin_expert;
  }

  public void setIs_anchor(String is_anchor) {
    this.is_anchor = is_anchor;
  }

  public void setIs_anchor_admin(String is_anchor_admin) {
    this.is_anchor_admin = is_anchor_admin;
  }

  public void setIs_banned(String is_banned) {
    this.is_banned = is_banned;
  }

  public void setIs_muted(String is_muted) {
    this.is_muted = is_muted;
  }

  public void setIs_operate(String is_operate) {
    this.is_operate = is_operate;
  }

  public void setJoined_at(String joined_at) {
    this.joined_at = joined_at;
  }

  public void setMessage_count(String message_count) {
    this.message_count = message_count;
  }

  public void setMuted_from(String muted_from) {
    this.muted_from = muted_from;
  }

  public void setMuted_to(String muted_to) {
    this.muted_to = muted_to;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * These two lists are declared after the setters but are ordinary fields; both are null until
   * set, and the getters hand back the same list objects.
   */
  private ArrayList<LoginLog> login_logs;
  private ArrayList<ThirdInfo> third_info;

  public ArrayList<LoginLog> getLogin_logs() {
    return login_logs;
  }

  public ArrayList<ThirdInfo> getThird_info() {
    return third_info;
  }

  public void setLogin_logs(ArrayList<LoginLog> login_logs) {
    this.login_logs = login_logs;
  }

  public void setThird_info(ArrayList<ThirdInfo> third_info) {
    this.third_info = third_info;
  }

  /**
   * One login record; every field, including the times and the ip, is kept as a plain string.
   */
  public static class LoginLog implements Serializable {
    private String channel;
    private String country;
    /**
     * The time fields create_time, regist_time, last_login and last_online are neither parsed nor
     * compared.
     */
    private String create_time;
    private String device_model;
    private String ip;
    private String last_login;
    private String last_online;
    private String platform;
    private String regist_time;
    private String sp_source_txt;
    private String uid;
    private String user_agent;

    public String getChannel() {
      return channel;
    }

    public String getCountry() {
      return country;
    }

    public String getCreate_time() {
      return create_time;
    }

    public String getDevice_model() {
      return device_model;
    }

    public String getIp() {
      return ip;
    }

    public String getLast_login() {
      return last_login;
    }

    public String getLast_online() {
      return last_online;
    }

    public String getPlatform() {
      return platform;
    }

    public String getRegist_time() {
      return regist_time;
    }

    public String getSp_source_txt() {
      return sp_source_txt;
    }

    public String getUid() {
      return uid;
    }

    public String getUser_agent() {
      return user_agent;
    }

    public void setChannel(String channel) {
      this.channel = channel;
    }

    public void setCountry(String country) {
      this.country = country;
    }

    public void setCreate_time(String create_time) {
      this.create_time = create_time;
    }

    public void setDevice_model(String device_model) {
      this.device_model = device_model;
    }

    public void setIp(String ip) {
      this.ip = ip;
    }

    public void setLast_login(String last_login) {
      this.last_login = last_login;
    }

    public void setLast_online(String last_online) {
      this.last_online = last_online;
    }

    public void setPlatform(String platform) {
      this.platform = platform;
    }

    public void setRegist_time(String regist_time) {
      this.regist_time = regist_time;
    }

    public void setSp_source_txt(String sp_source_txt) {
      this.sp_source_txt = sp_source_txt;
    }

    public void setUid(String uid) {
      this.uid = uid;
    }

    public void setUser_agent(String user_agent) {
      this.user_agent = user_agent;
    }
  }


  /**
   * One account on an outside platform, with deposit totals and its own list of action logs;
   * amounts remain strings, so sums or comparisons need parsing by the caller.
   */
  public static class ThirdInfo implements Serializable {
    private String account;
    /**
     * Nested list of ActionLogs; it is null until set, and the getter returns the same list.
     */
    private ArrayList<ActionLogs> actionLogs;
    private String agent;
    private String depost;
    private String lastBetTime;
    private String lastLoginTime;
    private String level;
    private String netDeposit;
    private String registTime;
    private String thirdNameCn;
    /**
     * thirdNameCn and thirdNameEn are independent strings; unlike getLevel, neither getter falls
     * back to a default when empty.
     */
    private String thirdNameEn;
    private String thisMonthDeposit;
    private String thisWeekDeposit;
    private String todayDeposit;


    public String getAccount() {
      return account;
    }

    public ArrayList<ActionLogs> getActionLogs() {
      return actionLogs;
    }

    public String getAgent() {
      return agent;
    }

    public String getDepost() {
      return depost;
    }

    public String getLastBetTime() {
      return lastBetTime;
    }

    public String getLastLoginTime() {
      return lastLoginTime;
    }

    /**
     * A null or empty level reads as "0", so callers always get a non-null string; any other text,
     * numeric or not, is returned unchanged.
     */
    public String getLevel() {
      if (TextUtils.isEmpty(level)) {
        return "0";
      }
      return level;
    }

    public String getNetDeposit() {
      return netDeposit;
    }

    public String getRegistTime() {
      return registTime;
    }

    public String getThirdNameCn() {
      return thirdNameCn;
    }

    public String getThirdNameEn() {
      return thirdNameEn;
    }

    public String getThisMonthDeposit() {
      return thisMonthDeposit;
    }

    public String getThisWeekDeposit() {
      return thisWeekDeposit;
    }

    public String getTodayDeposit() {
      return todayDeposit;
    }

    public void setAccount(String account) {
      this.account = account;
    }

    public void setActionLogs(ArrayList<ActionLogs> actionLogs) {
      this.actionLogs = actionLogs;
    }

    public void setAgent(String agent) {
      this.agent = agent;
    }

    public void setDepost(String depost) {
      this.depost = depost;
    }

    public void setLastBetTime(String lastBetTime) {
      this.lastBetTime = lastBetTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
      this.lastLoginTime = lastLoginTime;
    }

    public void setLevel(String level) {
      this.level = level;
    }

    public void setNetDeposit(String netDeposit) {
      this.netDeposit = netDeposit;
    }

    public void setRegistTime(String registTime) {
      this.registTime = registTime;
    }

    public void setThirdNameCn(String thirdNameCn) {
      this.thirdNameCn = thirdNameCn;
    }

    public void setThirdNameEn(String thirdNameEn) {
      this.thirdNameEn = thirdNameEn;
    }

    public void setThisMonthDeposit(String thisMonthDeposit) {
      this.thisMonthDeposit = thisMonthDeposit;
    }

    public void setThisWeekDeposit(String thisWeekDeposit) {
      this.thisWeekDeposit = thisWeekDeposit;
    }

    public void setTodayDeposit(String todayDeposit) {
      this.todayDeposit = todayDeposit;
    }
  }


  /**
   * One action log entry under a ThirdInfo; all five fields are strings passed in and out
   * unchanged.
   */
  public static class ActionLogs implements Serializable {
    private String loginAgent;
    private String loginArea;
    private String loginIP;
    private String loginTime;
    private String loginType;

    public String getLoginAgent() {
      return loginAgent;
    }

    public String getLoginArea() {
      return loginArea;
    }

    public String getLoginIP() {
      return loginIP;
    }

    /**
     * loginTime is a string; entries keep whatever order the list was given in.
     */
    public String getLoginTime() {
      return loginTime;
    }

    public String getLoginType() {
      return loginType;
    }

    public void setLoginAgent(String loginAgent) {
      this.loginAgent = loginAgent;
    }

    public void setLoginArea(String loginArea) {
      this.loginArea = loginArea;
    }

    public void setLoginIP(String loginIP) {
      this.loginIP = loginIP;
    }

    public void setLoginTime(String loginTime) {
      this.loginTime = loginTime;
    }

    public void setLoginType(String loginType) {
      this.loginType = loginType;
    }
  }
}
