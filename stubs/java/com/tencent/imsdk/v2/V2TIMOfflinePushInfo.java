// Stand-in for the Tencent IM SDK (in-process IM): offline push options (the app always passes null; no push here).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
