// Stand-in for the Tencent IM SDK (in-process IM): the logged-in user's receive option for one C2C peer.
package com.tencent.imsdk.v2;

public class V2TIMReceiveMessageOptInfo {
    String userID;
    int c2CReceiveMessageOpt;

    public String getUserID() {
        return userID;
    }

    public int getC2CReceiveMessageOpt() {
        return c2CReceiveMessageOpt;
    }
}
