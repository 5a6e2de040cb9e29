/*
 * Pairs a nested group record with a fans count string; the nested AnchorGroupInfo holds a chat
 * group id and a group id. Both classes are plain serializable beans whose accessors store and
 * return fields unchanged, so either value may be null.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class AnchorGroupData implements Serializable {
  private AnchorGroupInfo bound_group;
  /**
   * Kept as a string; nothing here parses it as a number.
   */
  private String fans_count;

  public AnchorGroupInfo getBound_group() {
    return bound_group;
  }

  public String getFans_count() {
    return fans_count;
  }

  public void setBound_group(AnchorGroupInfo bound_group) {
    this.bound_group = bound_group;
  }

  public void setFans_count(String fans_count) {
    this.fans_count = fans_count;
  }

  public static class AnchorGroupInfo implements Serializable {
    private String chat_group_id;
    private String group_id;

    public String getChat_group_id() {
      return chat_group_id;
    }

    public String getGroup_id() {
      return group_id;
    }

    public void setChat_group_id(String chat_group_id) {
      this.chat_group_id = chat_group_id;
    }

    public void setGroup_id(String group_id) {
      this.group_id = group_id;
    }
  }
}
