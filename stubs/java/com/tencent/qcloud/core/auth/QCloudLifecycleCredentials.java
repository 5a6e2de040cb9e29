// Stand-in for the Tencent Cloud SDK core: credentials that are valid for a time.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    boolean isValid();
}
