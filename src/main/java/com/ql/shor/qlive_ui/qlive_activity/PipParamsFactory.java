/*
 * Supplies a new PictureInPictureParams.Builder on each call, so every caller configures its own
 * picture-in-picture parameters without sharing state.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.app.PictureInPictureParams;

/**
 * 创建 PictureInPictureParams.Builder 实例。
 */
public abstract class PipParamsFactory {

    public static PictureInPictureParams.Builder newPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }
}
