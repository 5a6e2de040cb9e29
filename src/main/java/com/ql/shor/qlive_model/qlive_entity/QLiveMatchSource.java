/*
 * Gathers what a match source offers: the anchor's user record, a hot-live entry, a playback
 * video, and two flags for playback and VIP-only access. Each part is an independent field, and
 * nothing here enforces that video is set when isPlayback is true, or the reverse.
 */
package com.ql.shor.qlive_model.qlive_entity;

import com.ql.lib.model.QLiveHotLive;
import com.ql.lib.model.QLiveUserRegist;

import java.io.Serializable;

public class QLiveMatchSource implements Serializable {

    /**
     * The getters keep the field names (isPlayback(), isVipOnly()), but the setters drop the
     * prefix (setPlayback, setVipOnly). Both flags read false until a setter runs.
     */
    private boolean isPlayback,isVipOnly;
    private QLiveUserRegist anchor;
    private QLiveHotLive hotLive;
    private QLiveVideoPlayBackBean video;

    public QLiveUserRegist getAnchor() {
        return anchor;
    }

    public QLiveHotLive getHotLive() {
        return hotLive;
    }

    public QLiveVideoPlayBackBean getVideo() {
        return video;
    }

    public boolean isPlayback() {
        return isPlayback;
    }

    public boolean isVipOnly() {
        return isVipOnly;
    }

    public void setAnchor(QLiveUserRegist anchor) {
        this.anchor = anchor;
    }

    public void setHotLive(QLiveHotLive hotLive) {
        this.hotLive = hotLive;
    }

    public void setPlayback(boolean playback) {
        isPlayback = playback;
    }

    public void setVideo(QLiveVideoPlayBackBean video) {
        this.video = video;
    }

    public void setVipOnly(boolean vipOnly) {
        isVipOnly = vipOnly;
    }
}
