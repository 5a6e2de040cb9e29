package com.ql.shor.qlive_model.qlive_entity;

import com.ql.lib.model.QLiveAnchor;

/**
 * An anchor's personal page: the anchor fields plus the post and following counts.
 */
public class QLivePersonalAnchorInfo extends QLiveAnchor {
    private int moment_count;
    private int attent_count;

    public int getMoment_count() {
        return moment_count;
    }

    public void setMoment_count(int moment_count) {
        this.moment_count = moment_count;
    }

    public int getAttent_count() {
        return attent_count;
    }

    public void setAttent_count(int attent_count) {
        this.attent_count = attent_count;
    }
}
