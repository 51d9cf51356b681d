package app.analytics.forwarding;

import java.util.HashSet;

import bridge.EventBridge;
import connector.BridgeEvents;
import events.EventSource;

/**
 * Registers an {@link AnalyticsEventForwarder} and keeps a reference to the bridge
 * and the set of event names allowed through.
 */
public final class EventBridgeHolder {
    public final BridgeEvents.Bridge bridge;
    /**
     * Starts empty, so the forwarder passes no events until names are added.
     */
    public final HashSet eventNames;

    public EventBridgeHolder(EventSource registrar, EventBridge bridge) {
        this.bridge = bridge;
        // The holder hands itself to the forwarder, which reads the bridge and names from it.
        registrar.registerListener(new AnalyticsEventForwarder(this));
        this.eventNames = new HashSet<>();
    }
}
