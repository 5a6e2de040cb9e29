// Stand-in for the Tencent IM SDK (in-process IM): a user's full profile (snapshot), with the profile role.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    int role;

    public int getRole() {
        return role;
    }
}
