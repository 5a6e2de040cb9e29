// Stand-in for the Tencent IM SDK (in-process IM): result of a group info query (group info null when the
// group does not exist).
package com.tencent.imsdk.v2;

public class V2TIMGroupInfoResult {
    V2TIMGroupInfo groupInfo;

    public V2TIMGroupInfo getGroupInfo() {
        return groupInfo;
    }
}
