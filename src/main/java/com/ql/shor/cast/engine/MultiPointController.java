/*
 * Each public method looks up one named action on the device through action, fills in its
 * arguments and posts it, and the getters read one output argument back through query. A device
 * that lacks the service or the action yields the failure value without any request being sent.
 * play is the only call that chains two requests. The volume bounds are read from the Volume state
 * variable's allowed range rather than posted as an action.
 */
package com.ql.shor.cast.engine;

import com.ql.shor.cast.inter.IController;

import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.AllowedValueRange;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.Service;
import org.cybergarage.upnp.StateVariable;

/**
 * Drives a UPnP media renderer through its AVTransport (play, pause, stop, seek, state) and
 * RenderingControl (mute, volume) services, always on instance 0 and the Master channel. Every
 * call is a network request, so none may run on the main thread. A failed call returns false,
 * null, or -1.
 */
public class MultiPointController implements IController {
    /**
     * These service type strings are also what DLNAService checks, keeping only devices that have
     * AVTransport.
     */
    public static final String AVTRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    public static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";
    private static final String INSTANCE_ID = "InstanceID";

    @Override
    public boolean play(Device device, String currentURI) {
        Action setUri = action(device, AVTRANSPORT, "SetAVTransportURI");
        if (setUri == null || currentURI == null) {
            return false;
        }
        setUri.setArgumentValue(INSTANCE_ID, "0");
        setUri.setArgumentValue("CurrentURI", currentURI);
        setUri.setArgumentValue("CurrentURIMetaData", "");
        // Play is sent only when SetAVTransportURI succeeded, since && stops at the first false.
        // The URI goes out with an empty metadata string.
        return setUri.postControlAction() && startPlay(device);
    }

    @Override
    public boolean pause(Device device) {
        return post(action(device, AVTRANSPORT, "Pause"));
    }

    @Override
    public boolean stop(Device device) {
        return post(action(device, AVTRANSPORT, "Stop"));
    }

    /** Resumes the paused media; currentURI is the media that was playing. */
    @Override
    public boolean goon(Device device, String currentURI) {
        // Resuming posts the same Play action that play sends after it sets the URI.
        return startPlay(device);
    }

    /** target is a time such as "00:01:30". */
    @Override
    public boolean seek(Device device, String target) {
        Action seek = action(device, AVTRANSPORT, "Seek");
        if (seek == null || target == null) {
            return false;
        }
        seek.setArgumentValue(INSTANCE_ID, "0");
        // REL_TIME makes Target a position measured from the start of the current track.
        seek.setArgumentValue("Unit", "REL_TIME");
        seek.setArgumentValue("Target", target);
        return seek.postControlAction();
    }

    @Override
    public String getMediaDuration(Device device) {
        return query(action(device, AVTRANSPORT, "GetMediaInfo"), "MediaDuration");
    }

    /** e.g. "PLAYING", "PAUSED_PLAYBACK", "STOPPED". */
    @Override
    public String getTransportState(Device device) {
        return query(action(device, AVTRANSPORT, "GetTransportInfo"), "CurrentTransportState");
    }

    /** The position in the current track, e.g. "00:00:42". */
    @Override
    public String getPositionInfo(Device device) {
        return query(action(device, AVTRANSPORT, "GetPositionInfo"), "RelTime");
    }

    @Override
    public String getMute(Device device) {
        Action action = action(device, RENDERING_CONTROL, "GetMute");
        if (action != null) {
            action.setArgumentValue("Channel", "Master");
        }
        // Channel is set here and InstanceID is set in query. A null action skips both, and query
        // returns null.
        return query(action, "CurrentMute");
    }

    /** desiredMute is "1" (mute) or "0". */
    @Override
    public boolean setMute(Device device, String desiredMute) {
        Action action = action(device, RENDERING_CONTROL, "SetMute");
        if (action == null) {
            return false;
        }
        action.setArgumentValue(INSTANCE_ID, "0");
        action.setArgumentValue("Channel", "Master");
        action.setArgumentValue("DesiredMute", desiredMute);
        return action.postControlAction();
    }

    @Override
    public int getVoice(Device device) {
        Action action = action(device, RENDERING_CONTROL, "GetVolume");
        if (action != null) {
            action.setArgumentValue("Channel", "Master");
        }
        // The volume text is parsed by toInt, so a failed request and an unreadable value both
        // give -1.
        return toInt(query(action, "CurrentVolume"));
    }

    @Override
    public boolean setVoice(Device device, int voice) {
        Action action = action(device, RENDERING_CONTROL, "SetVolume");
        if (action == null) {
            return false;
        }
        action.setArgumentValue(INSTANCE_ID, "0");
        action.setArgumentValue("Channel", "Master");
        action.setArgumentValue("DesiredVolume", String.valueOf(voice));
        return action.postControlAction();
    }

    @Override
    public int getMinVolumeValue(Device device) {
        // Gives -1 when the device describes no Volume variable, or no allowed range for it.
        AllowedValueRange range = volumeRange(device);
        return range == null ? -1 : toInt(range.getMinimum());
    }

    @Override
    public int getMaxVolumeValue(Device device) {
        AllowedValueRange range = volumeRange(device);
        return range == null ? -1 : toInt(range.getMaximum());
    }

    private boolean startPlay(Device device) {
        Action play = action(device, AVTRANSPORT, "Play");
        if (play == null) {
            return false;
        }
        play.setArgumentValue(INSTANCE_ID, "0");
        play.setArgumentValue("Speed", "1");
        return play.postControlAction();
    }

    /**
     * Returns null for a null device, a missing service or a missing action, so each caller only
     * has to check the returned action.
     */
    private static Action action(Device device, String serviceType, String name) {
        if (device == null) {
            return null;
        }
        Service service = device.getService(serviceType);
        return service == null ? null : service.getAction(name);
    }

    /**
     * Used for the actions whose only input is the instance: Pause and Stop.
     */
    private static boolean post(Action action) {
        if (action == null) {
            return false;
        }
        action.setArgumentValue(INSTANCE_ID, "0");
        return action.postControlAction();
    }

    /** Posts the action on instance 0 and reads one output argument; null on failure. */
    private static String query(Action action, String out) {
        if (action == null) {
            return null;
        }
        action.setArgumentValue(INSTANCE_ID, "0");
        return action.postControlAction() ? action.getArgumentValue(out) : null;
    }

    private static AllowedValueRange volumeRange(Device device) {
        Service service = device == null ? null : device.getService(RENDERING_CONTROL);
        StateVariable volume = service == null ? null : service.getStateVariable("Volume");
        return volume == null ? null : volume.getAllowedValueRange();
    }

    /**
     * Trims before parsing: " 35 " gives 35, while null or "abc" give -1.
     */
    private static int toInt(String value) {
        try {
            return value == null ? -1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
