// Stand-in for the Tencent IM SDK (in-process IM): a group info change (only named in a listener signature).
package com.tencent.imsdk.v2;

public class V2TIMGroupChangeInfo {
}
