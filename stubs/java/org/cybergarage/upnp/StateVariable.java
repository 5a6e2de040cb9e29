// Stand-in for CyberLink's UPnP StateVariable (DLNA device control).
package org.cybergarage.upnp;

public class StateVariable {
    private AllowedValueRange allowedValueRange;

    public AllowedValueRange getAllowedValueRange() {
        return allowedValueRange;
    }
}
