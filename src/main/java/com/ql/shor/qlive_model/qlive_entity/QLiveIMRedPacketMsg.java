/*
 * Wraps an instant-message red packet event: an Action string and a Data object that holds the
 * packet and its sender. The keys are capitalised in the JSON, which the Gson annotations reflect.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ql.lib.model.QLiveMessageData;

import java.io.Serializable;

public class QLiveIMRedPacketMsg implements Serializable {

    @SerializedName("Action")
    private String action;
    @SerializedName("Data")
    private DataDTO data;

    public String getAction() {
        return action;
    }

    public DataDTO getData() {
        return data;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {

        /**
         * package is a Java keyword, so the field is named packagex, and both the fastjson and
         * Gson annotations map it back to the package key.
         */
        @JSONField(name = "package")
        @SerializedName("package")
        private QLiveRedPacketMsg packagex;
        private QLiveMessageData.MessageChat.Sender sender;

        @JSONField(name = "package")
        public QLiveRedPacketMsg getPackagex() {
            return packagex;
        }

        @JSONField(name = "package")
        public void setPackagex(QLiveRedPacketMsg packagex) {
            this.packagex = packagex;
        }

        public QLiveMessageData.MessageChat.Sender getSender() {
            return sender;
        }


        public void setSender(QLiveMessageData.MessageChat.Sender sender) {
            this.sender = sender;
        }

        /**
         * A message with no sender counts as available; otherwise the sender's own isMsgAvailable
         * decides.
         */
        public boolean isMsgAvailable() {
            return sender == null || sender.isMsgAvailable();
        }
    }
}
