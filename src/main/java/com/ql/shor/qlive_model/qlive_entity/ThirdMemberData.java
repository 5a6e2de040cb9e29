/*
 * Wraps a single ThirdMember as one field; getThird_member returns null until it is set.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.ql.lib.model.ThirdMember;

import java.io.Serializable;

/**
 * The refreshed third-party membership of the user.
 */
public class ThirdMemberData implements Serializable {
    /**
     * Java serialization of this wrapper needs ThirdMember to be serializable too.
     */
    private ThirdMember third_member;

    public ThirdMember getThird_member() {
        return third_member;
    }

    public void setThird_member(ThirdMember third_member) {
        this.third_member = third_member;
    }
}
