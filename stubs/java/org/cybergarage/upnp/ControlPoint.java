// Stand-in for CyberLink's UPnP ControlPoint (DLNA device control; no network search here): search() looks for
// renderers on no network, so no DeviceChangeListener is ever told of a device.
package org.cybergarage.upnp;

import org.cybergarage.upnp.device.DeviceChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ControlPoint {
    private final List<DeviceChangeListener> listeners = new ArrayList<>();
    private boolean running;

    public boolean start() {
        running = true;
        return true;
    }

    public boolean stop() {
        running = false;
        return true;
    }

    public boolean search() {
        return running;
    }

    public void addDeviceChangeListener(DeviceChangeListener listener) {
        listeners.add(listener);
    }
}
