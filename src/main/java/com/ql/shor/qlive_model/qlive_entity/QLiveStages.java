/*
 * Groups three StageItem progresses, and the outer object only holds them and hands them out.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

/**
 * The three tasks of the task center, each with its progress.
 */
public class QLiveStages implements Serializable {
    /**
     * Each item is null until set, so callers check it before reading its counts; StageItem is
     * Serializable itself because Java serialization of QLiveStages also writes these nested
     * objects and fails if their type is not serializable.
     */
    private StageItem online;
    private StageItem inviteFriend;
    private StageItem shareMessage;

    public StageItem getOnline() {
        return online;
    }

    public void setOnline(StageItem online) {
        this.online = online;
    }

    public StageItem getInviteFriend() {
        return inviteFriend;
    }

    public void setInviteFriend(StageItem inviteFriend) {
        this.inviteFriend = inviteFriend;
    }

    public StageItem getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(StageItem shareMessage) {
        this.shareMessage = shareMessage;
    }

    /**
     * Progress of a task: stage reached, stage_max, and how many stages were rewarded.
     */
    public static class StageItem implements Serializable {
        /**
         * With stage 3, stage_max 5 and received 2, one reached stage is still unrewarded and two
         * stages are not yet reached.
         */
        private int stage;
        private int stage_max;
        private int received;

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public int getStage_max() {
            return stage_max;
        }

        public void setStage_max(int stage_max) {
            this.stage_max = stage_max;
        }

        public int getReceived() {
            return received;
        }

        public void setReceived(int received) {
            this.received = received;
        }
    }
}
