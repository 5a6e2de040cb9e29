// Stand-in for the Tencent IM SDK (in-process IM): a user's online state. A user logged in to the in-process
// IM is online; everyone else is offline.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMUserStatus implements Serializable {
    public static final int V2TIM_USER_STATUS_ONLINE = 1;
    public static final int V2TIM_USER_STATUS_OFFLINE = 2;

    String userID;
    int statusType;

    public String getUserID() {
        return userID;
    }

    public int getStatusType() {
        return statusType;
    }
}
