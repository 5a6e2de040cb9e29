// Stand-in for CyberLink's UPnP Device: a DLNA renderer found on the network (no search runs here, so none is ever found).
package org.cybergarage.upnp;

public class Device {
    private final String friendlyName;

    public Device(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public Service getService(String serviceType) {
        return null;
    }
}
