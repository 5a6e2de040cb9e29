/*
 * Holds one money record as nine strings with plain accessors, among them amount, fee, status,
 * type, consume_type, a transaction number and a creation time. No field is parsed or validated,
 * so amounts and fees keep whatever text was set, and each field is null until set.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class MoneyProfit implements Serializable {


  /**
   * Amount and fee stay strings; any arithmetic needs parsing by the caller, who must also handle
   * null.
   */
  private String amount;
  private String consume_type;
  private String content;
  private String create_time;
  private String fee;
  private String resid;
  /**
   * status, type and consume_type are free text here; this class defines no allowed values.
   */
  private String status;
  private String trano;
  private String type;

  public String getAmount() {
    return amount;
  }

  public String getConsume_type() {
    return consume_type;
  }

  public String getContent() {
    return content;
  }

  public String getCreate_time() {
    return create_time;
  }

  public String getFee() {
    return fee;
  }

  public String getResid() {
    return resid;
  }

  public String getStatus() {
    return status;
  }

  public String getTrano() {
    return trano;
  }

  public String getType() {
    return type;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setConsume_type(String consume_type) {
    this.consume_type = consume_type;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setCreate_time(String create_time) {
    this.create_time = create_time;
  }

  public void setFee(String fee) {
    this.fee = fee;
  }

  public void setResid(String resid) {
    this.resid = resid;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setTrano(String trano) {
    this.trano = trano;
  }

  public void setType(String type) {
    this.type = type;
  }
}
