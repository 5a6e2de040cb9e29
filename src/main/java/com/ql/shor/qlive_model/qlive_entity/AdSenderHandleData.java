/*
 * Holds two string values, an attendant id and a type, as a serializable bean with plain getters
 * and setters and no checks.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class AdSenderHandleData implements Serializable {
  private String attendant_id;
  private String type;

  public String getAttendant_id() {
    return attendant_id;
  }

  public String getType() {
    return type;
  }

  public void setAttendant_id(String attendant_id) {
    this.attendant_id = attendant_id;
  }

  public void setType(String type) {
    this.type = type;
  }
}
