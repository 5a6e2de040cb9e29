/*
 * Holds the three strings returned for a created order, an order number, an order id and an end
 * time, with plain accessors and no parsing of the time.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class PSimAICreateResult implements Serializable {
  private String order_no;
  private String order_id;
  private String end_time;

  public String getEnd_time() {
    return end_time;
  }

  public String getOrder_id() {
    return order_id;
  }

  public String getOrder_no() {
    return order_no;
  }

  public void setEnd_time(String end_time) {
    this.end_time = end_time;
  }

  public void setOrder_id(String order_id) {
    this.order_id = order_id;
  }

  public void setOrder_no(String order_no) {
    this.order_no = order_no;
  }
}
