// Stand-in for the Tencent IM SDK (in-process IM): one page of a group's member list.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupMemberInfoResult {
    final List<V2TIMGroupMemberFullInfo> memberInfoList = new ArrayList<>();
    long nextSeq;

    public List<V2TIMGroupMemberFullInfo> getMemberInfoList() {
        return memberInfoList;
    }

    public long getNextSeq() {
        return nextSeq;
    }
}
