/*
 * Carries a credentials object together with start and expiry times, both stored as long.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class QLiveQCloudData implements Serializable {

    /**
     * Both times default to 0 when unset. Nothing here compares them or checks that expiredTime
     * comes after startTime.
     */
    private long startTime;
    private long expiredTime;
    private QLiveCredentials credentials;

    public QLiveCredentials getCredentials() {
        return credentials;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setCredentials(QLiveCredentials credentials) {
        this.credentials = credentials;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
