/*
 * Pairs a Tencent IM V2TIMGroupInfo with a list of AttendGroup entries. Both accessors store and
 * return the same references, so changes to the returned list or info object alter this holder.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.tencent.imsdk.v2.V2TIMGroupInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class PSimGroup implements Serializable {
    private ArrayList<AttendGroup> attendGroupList;
    private V2TIMGroupInfo groupInfo;

    public ArrayList<AttendGroup> getAttendGroupList() {
        return this.attendGroupList;
    }

    public V2TIMGroupInfo getGroupInfo() {
        return this.groupInfo;
    }

    public void setAttendGroupList(ArrayList<AttendGroup> attendGroupList) {
        this.attendGroupList = attendGroupList;
    }

    public void setGroupInfo(V2TIMGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }
}
