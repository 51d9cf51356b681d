package app.analytics.forwarding;

import bridge.EventBridge;
import connector.BridgeEvents;
import events.EventSource;

/**
 * Registers an {@link AppEventLogger} that forwards every non-excluded app event
 * to the provided bridge.
 */
public final class AppEventRegistrar {
    public final BridgeEvents.Bridge sink;

    public AppEventRegistrar(EventSource registrar, EventBridge sink) {
        // Set before registering, so the logger can reach the sink from its first event.
        this.sink = sink;
        registrar.registerListener(new AppEventLogger(this));
    }
}
