/*
 * Parses the extra payload of a push notification into an action string and its data.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class QLiveJPushExtra implements Serializable {
    /**
     * These are the values the action field is compared against; only getters exist, so action and
     * data are filled by deserialization that writes fields directly.
     */
    public static final String ACTION_MOMENT = "moment";
    public static final String ACTION_ANCHOR = "anchor";
    public static final String ACTION_LIVE = "live";
    public static final String ACTION_ACTIVITY = "activity";
    public static final String ACTION_RACE = "race";
    public static final String ACTION_NEWS = "news";
    public static final String ACTION_TASK = "task";

    private String action;
    private QLiveJPushExtraData data;

    public String getAction() {
        return action;
    }

    public QLiveJPushExtraData getData() {
        return data;
    }

}
