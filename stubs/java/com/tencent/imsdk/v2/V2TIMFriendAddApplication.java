// Stand-in for the Tencent IM SDK (in-process IM): a friend request for one user.
package com.tencent.imsdk.v2;

public class V2TIMFriendAddApplication {
    final String userID;

    public V2TIMFriendAddApplication(String userID) {
        this.userID = userID;
    }
}
