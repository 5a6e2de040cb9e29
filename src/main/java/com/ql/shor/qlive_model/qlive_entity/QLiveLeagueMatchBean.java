/*
 * Decodes a list of league entries, each with ids, a logo and names. The list field is read from
 * the list key as is, while the nested DataBean maps its snake_case keys to camelCase fields
 * through Gson annotations.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QLiveLeagueMatchBean implements Serializable {

    private List<DataBean> list;

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean implements Serializable{
        /**
         * id and logo carry no annotation and match their keys by name; they are also the only
         * fields with setters.
         */
        private int id;

        @SerializedName("event_id")
        private  int eventId;

        private String logo;
        @SerializedName("name_zh")
        private String nameZh;
        @SerializedName("short_name_zh")
        private String shortNameZh;
        @SerializedName("sport_id")
        private int sportId;


        public int getEventId() {
            return eventId;
        }

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getNameZh() {
            return nameZh;
        }

        public String getShortNameZh() {
            return shortNameZh;
        }

        public int getSportId() {
            return sportId;
        }
        public void setId(int id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }

}
