/*
 * Describes one purchasable package as eight strings: id, name, type, a day count with its display
 * text, and the original price, discount price and discount rate. All accessors pass values
 * through unchanged.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class PSimAIModelPac implements Serializable {
  /**
   * days and days_txt are set separately; days_txt is not generated from days.
   */
  private String days;
  private String days_txt;

  /**
   * The discounted price is stored as given rather than computed from original_price and
   * discount_rate, and prices stay strings.
   */
  private String discount_price;
  private String discount_rate;
  private String id;
  private String name;
  private String original_price;
  private String type;


  public String getDays() {
    return days;
  }

  public String getDays_txt() {
    return days_txt;
  }

  public String getDiscount_price() {
    return discount_price;
  }

  public String getDiscount_rate() {
    return discount_rate;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getOriginal_price() {
    return original_price;
  }

  public String getType() {
    return type;
  }


  public void setDays(String days) {
    this.days = days;
  }

  public void setDays_txt(String days_txt) {
    this.days_txt = days_txt;
  }

  public void setDiscount_price(String discount_price) {
    this.discount_price = discount_price;
  }

  public void setDiscount_rate(String discount_rate) {
    this.discount_rate = discount_rate;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOriginal_price(String original_price) {
    this.original_price = original_price;
  }

  public void setType(String type) {
    this.type = type;
  }
}
