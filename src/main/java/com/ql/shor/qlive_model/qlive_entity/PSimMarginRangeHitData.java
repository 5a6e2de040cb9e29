/*
 * Holds a hit rate together with the hit count and total count behind it, all as Strings. The
 * class never divides one count by the other, so the rate can disagree with the counts if they are
 * set independently.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class PSimMarginRangeHitData implements Serializable {
    private String hit_rate;
    private String range_hit_data_count;
    private String range_total_data_count;

    public String getHit_rate() {
        return this.hit_rate;
    }

    public String getRange_hit_data_count() {
        return this.range_hit_data_count;
    }

    public String getRange_total_data_count() {
        return this.range_total_data_count;
    }

    public void setHit_rate(String hit_rate) {
        this.hit_rate = hit_rate;
    }

    public void setRange_hit_data_count(String range_hit_data_count) {
        this.range_hit_data_count = range_hit_data_count;
    }

    public void setRange_total_data_count(String range_total_data_count) {
        this.range_total_data_count = range_total_data_count;
    }
}
