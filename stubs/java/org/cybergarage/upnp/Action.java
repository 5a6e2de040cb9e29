// Stand-in for CyberLink's UPnP Action (DLNA device control): with no device on the network, posting fails.
package org.cybergarage.upnp;

import java.util.HashMap;
import java.util.Map;

public class Action {
    private final Map<String, String> arguments = new HashMap<>();

    public void setArgumentValue(String name, String value) {
        arguments.put(name, value);
    }

    public String getArgumentValue(String name) {
        return arguments.get(name);
    }

    public boolean postControlAction() {
        return false;
    }
}
