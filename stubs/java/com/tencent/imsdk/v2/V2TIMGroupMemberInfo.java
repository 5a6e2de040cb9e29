// Stand-in for the Tencent IM SDK (in-process IM): a group member (snapshot); friendRemark is the logged-in
// user's remark for that member.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    String userID;
    String nickName;
    String faceUrl;
    String friendRemark;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getFriendRemark() {
        return friendRemark;
    }
}
