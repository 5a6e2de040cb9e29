package com.ql.shor.qlive_util;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

/**
 * COS credentials from the temporary keys the server hands out (getTempKeysForCos); the times are
 * seconds since the epoch. Once they expire the upload fails until new keys are fetched.
 */
public class MyCredentialProvider extends BasicLifecycleCredentialProvider {
    private final String tmpSecretId;
    private final String tmpSecretKey;
    private final String sessionToken;
    private final long expiredTime;
    private final long startTime;

    public MyCredentialProvider(String tmpSecretId, String tmpSecretKey, String sessionToken, long expiredTime, long startTime) {
        this.tmpSecretId = tmpSecretId;
        this.tmpSecretKey = tmpSecretKey;
        this.sessionToken = sessionToken;
        this.expiredTime = expiredTime;
        this.startTime = startTime;
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() {
        return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
    }
}
