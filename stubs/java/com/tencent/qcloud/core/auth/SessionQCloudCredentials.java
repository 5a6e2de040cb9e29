// Stand-in for the Tencent Cloud SDK core: temporary (session) credentials; times are seconds since the epoch.
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String secretId;
    private final String secretKey;
    private final String token;
    private final long startTime;
    private final long expiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    /** Valid while it has a secret id and key and the current time is before expiredTime. */
    @Override
    public boolean isValid() {
        return secretId != null && !secretId.isEmpty() && secretKey != null && !secretKey.isEmpty()
                && System.currentTimeMillis() / 1000 < expiredTime;
    }
}
