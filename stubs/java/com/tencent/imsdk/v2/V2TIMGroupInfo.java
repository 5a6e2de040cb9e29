// Stand-in for the Tencent IM SDK (in-process IM): a group's info as seen by the logged-in user (snapshot):
// its receive option and role are the logged-in user's.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    String groupID;
    String groupName;
    String introduction;
    String faceUrl;
    int recvOpt;
    boolean allMuted;
    int role;

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public boolean isAllMuted() {
        return allMuted;
    }

    public int getRole() {
        return role;
    }
}
