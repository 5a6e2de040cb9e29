// Stand-in for the Tencent IM SDK (in-process IM): one entry of the logged-in user's friend list (snapshot).
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    String userID;
    String friendRemark;
    V2TIMUserFullInfo userProfile;

    public String getUserID() {
        return userID;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }
}
