/*
 * Records a user's task progress for one date with four int counters, one each for reading info,
 * sending comments, sharing a live stream and watching a live stream.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class QLiveMyTaskBean implements Serializable {

    /**
     * date is kept as an unparsed String; nothing here validates its format.
     */
    String date;
    String id;
    /**
     * The counters are primitive ints, so unset values read as 0 rather than null. Callers
     * therefore cannot tell "not reported" apart from a real zero.
     */
    int readinfo, sendcomment, sharelive, watchlive;

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public int getReadinfo() {
        return readinfo;
    }

    public int getSendcomment() {
        return sendcomment;
    }

    public int getSharelive() {
        return sharelive;
    }

    public int getWatchlive() {
        return watchlive;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReadinfo(int readinfo) {
        this.readinfo = readinfo;
    }

    public void setSendcomment(int sendcomment) {
        this.sendcomment = sendcomment;
    }

    public void setSharelive(int sharelive) {
        this.sharelive = sharelive;
    }

    public void setWatchlive(int watchlive) {
        this.watchlive = watchlive;
    }
}
