/*
 * Holds one tournament's hit-rate entry as seven strings (ids, tournament name, date, count, hit
 * rate and a description of it) with plain getters and setters.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class PSimAIMarginLeague implements Serializable {
  private String date;
  private String tournament_name;
  private String id;
  /**
   * hit_rate and hit_rate_desc are separate stored strings; the description is not built from the
   * rate here, so the two can disagree.
   */
  private String hit_rate_desc;
  private String hit_rate;
  private String tournament_id;
  /**
   * count stays text; callers parse it.
   */
  private String count;

  public String getCount() {
    return count;
  }

  public String getDate() {
    return date;
  }

  public String getHit_rate() {
    return hit_rate;
  }

  public String getHit_rate_desc() {
    return hit_rate_desc;
  }

  public String getId() {
    return id;
  }

  public String getTournament_id() {
    return tournament_id;
  }

  public String getTournament_name() {
    return tournament_name;
  }

  public void setCount(String count) {
    this.count = count;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setHit_rate(String hit_rate) {
    this.hit_rate = hit_rate;
  }

  public void setHit_rate_desc(String hit_rate_desc) {
    this.hit_rate_desc = hit_rate_desc;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setTournament_id(String tournament_id) {
    this.tournament_id = tournament_id;
  }

  public void setTournament_name(String tournament_name) {
    this.tournament_name = tournament_name;
  }
}
