// Stand-in for the Tencent IM SDK (in-process IM): relation with one user. resultType: 0 none, 1 the user is in
// my list, 2 I am in the user's list, 3 both.
package com.tencent.imsdk.v2;

public class V2TIMFriendCheckResult {
    String userID;
    int resultType;

    public String getUserID() {
        return userID;
    }

    public int getResultType() {
        return resultType;
    }
}
