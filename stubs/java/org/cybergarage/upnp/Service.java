// Stand-in for CyberLink's UPnP Service (DLNA device control): the actions and state variables a device offers.
package org.cybergarage.upnp;

import java.util.HashMap;
import java.util.Map;

public class Service {
    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, StateVariable> variables = new HashMap<>();

    public Action getAction(String name) {
        return actions.get(name);
    }

    public StateVariable getStateVariable(String name) {
        return variables.get(name);
    }
}
