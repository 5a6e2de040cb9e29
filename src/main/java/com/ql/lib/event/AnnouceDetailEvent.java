/*
 * Serializable holder for a single GroupAnnounce; the field stays null until setGroupAnnounce
 * stores one, and the getter returns that same reference.
 */
package com.ql.lib.event;

import com.ql.lib.model.GroupAnnounce;

import java.io.Serializable;

public class AnnouceDetailEvent implements Serializable {

    private GroupAnnounce groupAnnounce;

    public GroupAnnounce getGroupAnnounce() {
        return groupAnnounce;
    }

    public void setGroupAnnounce(GroupAnnounce groupAnnounce) {
        this.groupAnnounce = groupAnnounce;
    }
}
