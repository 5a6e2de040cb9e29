// Stand-in for the Tencent IM SDK (in-process IM): init options.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    int logLevel;

    public void setLogLevel(int level) {
        logLevel = level;
    }
}
