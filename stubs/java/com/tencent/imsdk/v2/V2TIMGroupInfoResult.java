// Stand-in for the Tencent IM SDK (in-process IM): one group's entry in a group info query.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfoResult {
    V2TIMGroupInfo groupInfo;

    public V2TIMGroupInfo getGroupInfo() {
        return groupInfo;
    }
}
