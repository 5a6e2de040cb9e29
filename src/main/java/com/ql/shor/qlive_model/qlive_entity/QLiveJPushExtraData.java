/*
 * Holds the ids a push notification may refer to, such as anchor, moment, activity, live, match
 * and news ids. None is guaranteed present, so any of the string ids may be null.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class QLiveJPushExtraData implements Serializable {
    private String anchor_id;

    private String moment_id;

    private String activity_id;

    private String live_id;

    private String match_id;

    private String news_id;

    private String fr;

    /**
     * sport_id is a primitive, so a missing key yields 0, not null; there are no setters, so
     * values come from deserialization that writes fields directly.
     */
    private int sport_id;

    public String getActivity_id() {
        return activity_id;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public String getFr() {
        return fr;
    }

    public String getLive_id() {
        return live_id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public String getNews_id() {
        return news_id;
    }

    public int getSport_id() {
        return sport_id;
    }
}
