/*
 * Wraps a list of QLiveMessage objects as one serializable value; the getter returns the very list
 * that was set, so changes to it are shared.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.ql.lib.model.QLiveMessage;

import java.io.Serializable;
import java.util.ArrayList;

public class AnchorGroupHistoryMessage implements Serializable {

  private ArrayList<QLiveMessage> history_message;

  public ArrayList<QLiveMessage> getHistory_message() {
    return history_message;
  }

  public void setHistory_message(ArrayList<QLiveMessage> history_message) {
    this.history_message = history_message;
  }
}
