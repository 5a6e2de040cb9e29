/*
 * Pairs an end-date string with a subscribed flag; the boolean is false until set, and nothing
 * ties it to the date.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class PSimAIUserStatus implements Serializable {
  private String end_date;
  private boolean is_subscribed;

  public String getEnd_date() {
    return end_date;
  }

  public boolean getIs_subscribed() {
    return is_subscribed;
  }

  public void setEnd_date(String end_date) {
    this.end_date = end_date;
  }

  public void setIs_subscribed(boolean is_subscribed) {
    this.is_subscribed = is_subscribed;
  }
}
