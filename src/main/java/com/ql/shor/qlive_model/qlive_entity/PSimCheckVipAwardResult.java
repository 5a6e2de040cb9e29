/*
 * Wraps one nested AppFirstVip record of three String values, all null until set. Both levels
 * implement Serializable, so the whole object graph can go through Java serialization.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class PSimCheckVipAwardResult implements Serializable {
    private AppFirstVip appFirstVip;

    /**
     * Because it is static, it can be created and serialized without an outer instance. stage and
     * stage_max are Strings, so comparing them as numbers needs parsing first.
     */
    public static class AppFirstVip implements Serializable {
        private String received;
        private String stage;
        private String stage_max;

        public String getReceived() {
            return this.received;
        }

        public String getStage() {
            return this.stage;
        }

        public String getStage_max() {
            return this.stage_max;
        }

        public void setReceived(String received) {
            this.received = received;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public void setStage_max(String stage_max) {
            this.stage_max = stage_max;
        }
    }

    public AppFirstVip getAppFirstVip() {
        return this.appFirstVip;
    }

    public void setAppFirstVip(AppFirstVip appFirstVip) {
        this.appFirstVip = appFirstVip;
    }
}
