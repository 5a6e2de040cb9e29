// Stand-in for the Tencent Cloud SDK core: a provider that fetches new credentials (fetchNewCredentials) when the kept ones are no longer valid.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;

    @Override
    public synchronized QCloudLifecycleCredentials getCredentials() throws QCloudClientException {
        if (credentials == null || !credentials.isValid()) {
            credentials = fetchNewCredentials();
        }
        if (credentials == null || !credentials.isValid()) {
            throw new QCloudClientException("credentials are missing or expired");
        }
        return credentials;
    }
}
