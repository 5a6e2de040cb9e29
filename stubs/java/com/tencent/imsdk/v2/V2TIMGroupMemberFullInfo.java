// Stand-in for the Tencent IM SDK (in-process IM): a group member with its role (GroupMemberInfo.MEMBER_ROLE_*).
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    int role;

    public int getRole() {
        return role;
    }
}
