/*
 * Groups NewAds entries into three lists (expired, processing and upcoming) as one serializable
 * value. Each list is stored and returned by reference and stays null until set; this class does
 * not move entries between lists.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;
import java.util.ArrayList;

public class NewAdsData implements Serializable {
  private ArrayList<NewAds> expired;
  private ArrayList<NewAds> processing;
  private ArrayList<NewAds> upcoming;

  public ArrayList<NewAds> getExpired() {
    return expired;
  }

  public ArrayList<NewAds> getProcessing() {
    return processing;
  }

  public ArrayList<NewAds> getUpcoming() {
    return upcoming;
  }

  public void setExpired(ArrayList<NewAds> expired) {
    this.expired = expired;
  }

  public void setProcessing(ArrayList<NewAds> processing) {
    this.processing = processing;
  }

  public void setUpcoming(ArrayList<NewAds> upcoming) {
    this.upcoming = upcoming;
  }
}
