/*
 * Pairs a Tencent IM V2TIMConversation with related application data: a list of AttendGroup
 * entries, a PlatformCustomer and a ThirdPrivateAgent. Every member is a plain accessor. Nothing
 * ties the four values together, so keeping them consistent is up to the code that fills them.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;
import java.util.ArrayList;

public class PSimConversation implements Serializable {
    private ArrayList<AttendGroup> attendGroupList;
    /**
     * Holds the SDK conversation object by reference, and neither the getter nor the setter copies
     * or inspects it.
     */
    private V2TIMConversation conversation;
    private PlatformCustomer platformCustomer;
    private ThirdPrivateAgent thirdPrivateAgent;

    public ArrayList<AttendGroup> getAttendGroupList() {
        return this.attendGroupList;
    }

    public V2TIMConversation getConversation() {
        return this.conversation;
    }

    public PlatformCustomer getPlatformCustomer() {
        return this.platformCustomer;
    }

    public ThirdPrivateAgent getThirdPrivateAgent() {
        return this.thirdPrivateAgent;
    }

    public void setAttendGroupList(ArrayList<AttendGroup> attendGroupList) {
        this.attendGroupList = attendGroupList;
    }

    public void setConversation(V2TIMConversation conversation) {
        this.conversation = conversation;
    }

    public void setPlatformCustomer(PlatformCustomer platformCustomer) {
        this.platformCustomer = platformCustomer;
    }

    public void setThirdPrivateAgent(ThirdPrivateAgent thirdPrivateAgent) {
        this.thirdPrivateAgent = thirdPrivateAgent;
    }
}
