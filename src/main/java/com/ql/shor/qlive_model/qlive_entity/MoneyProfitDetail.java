/*
 * Holds one money transaction detail as ten strings with plain accessors: amount,
 * converted_amount, rate, fee, status, remark, a description, a transaction number, and creation
 * and update times. Nothing links the values: converted_amount is stored as given rather than
 * computed here from amount and rate, and every field is null until set.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class MoneyProfitDetail implements Serializable {
  private String amount;
  /**
   * Stored, not derived; changing amount or rate leaves this value as it was.
   */
  private String converted_amount;
  private String create_time;
  private String fee;
  private String rate;
  private String recharge_description;
  private String remark;
  private String status;
  /**
   * create_time and update_time are unparsed strings; no order between them is checked.
   */
  private String trano;
  private String update_time;

  public String getAmount() {
    return amount;
  }

  public String getConverted_amount() {
    return converted_amount;
  }

  public String getCreate_time() {
    return create_time;
  }

  public String getFee() {
    return fee;
  }

  public String getRate() {
    return rate;
  }

  public String getRecharge_description() {
    return recharge_description;
  }

  public String getRemark() {
    return remark;
  }

  public String getStatus() {
    return status;
  }

  public String getTrano() {
    return trano;
  }

  public String getUpdate_time() {
    return update_time;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setConverted_amount(String converted_amount) {
    this.converted_amount = converted_amount;
  }

  public void setCreate_time(String create_time) {
    this.create_time = create_time;
  }

  public void setFee(String fee) {
    this.fee = fee;
  }

  public void setRate(String rate) {
    this.rate = rate;
  }

  public void setRecharge_description(String recharge_description) {
    this.recharge_description = recharge_description;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setTrano(String trano) {
    this.trano = trano;
  }

  public void setUpdate_time(String update_time) {
    this.update_time = update_time;
  }
}
