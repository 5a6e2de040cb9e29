/*
 * Describes one sub-tab with a name, an int type and a DataBean holding sport and event ids. The
 * ids are mapped to JSON keys through Gson's @SerializedName.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QLiveRaceSubTabBean implements Serializable {

    private String name;
    private DataBean data;
    private int type;

    /**
     * The parameter order (name, type, data) differs from the field order. Only type has a setter,
     * so name and data are fixed once constructed.
     */
    public QLiveRaceSubTabBean(String name, int type, DataBean data) {
        this.name = name;
        this.data = data;
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The Gson annotations map event_id and sport_id onto the camel-case fields; renaming a field
     * leaves the JSON key unchanged.
     */
    public static class DataBean implements Serializable {

        @SerializedName("event_id")
        private int eventId;
        @SerializedName("sport_id")
        private int sportId;

        /**
         * Takes sportId first, then eventId, and both are ints, so swapped arguments compile
         * silently. For example, new DataBean(1, 20) gives sportId 1 and eventId 20.
         */
        public DataBean(int sportId, int eventId) {
            this.sportId = sportId;
            this.eventId = eventId;
        }

        public int getEventId() {
            return eventId;
        }

        public int getSportId() {
            return sportId;
        }

    }
}
