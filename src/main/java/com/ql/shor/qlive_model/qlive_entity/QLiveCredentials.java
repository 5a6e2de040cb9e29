/*
 * Holds the three strings sessionToken, tmpSecretId and tmpSecretKey with plain getters and
 * setters and no validation.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

/**
 * None of the fields is marked transient, so all three values are written out as they are whenever
 * an instance is serialized.
 */
public class QLiveCredentials implements Serializable {
    private String sessionToken;
    private String tmpSecretId;
    private String tmpSecretKey;

    public String getSessionToken() {
        return sessionToken;
    }

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setTmpSecretId(String tmpSecretId) {
        this.tmpSecretId = tmpSecretId;
    }

    public void setTmpSecretKey(String tmpSecretKey) {
        this.tmpSecretKey = tmpSecretKey;
    }
}
