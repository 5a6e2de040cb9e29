// Stand-in for the Tencent IM SDK (in-process IM): SDK state listener (the app overrides none of its events).
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
}
