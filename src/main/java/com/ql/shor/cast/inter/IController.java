/*
 * Declares the playback, seek, status, mute and volume operations a controller performs on a UPnP
 * Device. Every method takes the target device first; commands return a boolean outcome, and
 * queries return a String or an int.
 */
package com.ql.shor.cast.inter;

import org.cybergarage.upnp.Device;

public interface IController {
    boolean play(Device device, String currentURI);

    boolean pause(Device device);

    boolean stop(Device device);

    boolean goon(Device device, String currentURI);

    boolean seek(Device device, String target);

    String getMediaDuration(Device device);

    String getTransportState(Device device);

    String getPositionInfo(Device device);

    String getMute(Device device);

    boolean setMute(Device device, String desiredMute);

    /**
     * 获取音量大小
     */
    int getVoice(Device device);

    /**
     * 设置音量大小
     */
    boolean setVoice(Device device, int voice);

    /**
     * 获取最小音量
     */
    int getMinVolumeValue(Device device);

    /**
     * 获取最大音量
     */
    int getMaxVolumeValue(Device device);

}
