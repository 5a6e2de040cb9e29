// Stand-in for CyberLink's UPnP AllowedValueRange (DLNA device control).
package org.cybergarage.upnp;

public class AllowedValueRange {
    private String minimum = "0";
    private String maximum = "100";

    public String getMinimum() {
        return minimum;
    }

    public String getMaximum() {
        return maximum;
    }
}
