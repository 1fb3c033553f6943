/*
 * Keeps one shared map from identifier to SendListener. getListener reads the identifier from the
 * event inside a bridge's payload and looks it up.
 */
package core;

import java.util.HashMap;

import request.InnerEvent;
import tracking.MonitorBridge;

/**
 * Send listeners keyed by the "IdentifierTag" extra of the event a MonitorBridge carries.
 */
public final class SendMonitor {
    public static final SendMonitor INSTANCE = new SendMonitor();

    public final HashMap<String, SendListener> listeners = new HashMap<>();

    public final SendListener getListener(MonitorBridge bridge) {
        String identifier = "";
        InnerEvent event = (InnerEvent) bridge.payload;
        if (event != null && event.extras != null) {
            Object value = event.extras.get("IdentifierTag");
            if (value instanceof String) {
                identifier = (String) value;
            }
        }
        // A null payload, missing extras or a non-String tag leaves the default key, so this
        // returns null unless a listener was put under it.
        return listeners.get(identifier);
    }
}
