/*
 * Carries one group's profile as eight string fields (id, group id, type, name, avatar,
 * introduction, member count and message interval) with matching getters and setters. Nothing is
 * parsed or validated: numbers such as the member count stay strings, and every field is null
 * until set.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class AttendGroup implements Serializable {
  private String avatar;
  private String group_id;
  private String group_type;
  private String id;
  private String introduction;
  /**
   * Counts and intervals stay raw strings; callers must parse them and handle null or non-numeric
   * text.
   */
  private String member_count;
  private String message_interval;
  private String name;

  public String getAvatar() {
    return avatar;
  }

  public String getGroup_id() {
    return group_id;
  }

  public String getGroup_type() {
    return group_type;
  }

  public String getId() {
    return id;
  }

  public String getIntroduction() {
    return introduction;
  }

  public String getMember_count() {
    return member_count;
  }

  public String getMessage_interval() {
    return message_interval;
  }

  public String getName() {
    return name;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setGroup_id(String group_id) {
    this.group_id = group_id;
  }

  public void setGroup_type(String group_type) {
    this.group_type = group_type;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIntroduction(String introduction) {
    this.introduction = introduction;
  }

  public void setMember_count(String member_count) {
    this.member_count = member_count;
  }

  public void setMessage_interval(String message_interval) {
    this.message_interval = message_interval;
  }

  public void setName(String name) {
    this.name = name;
  }
}
