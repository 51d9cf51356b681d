package app.analytics.forwarding;

import android.os.Bundle;

import colorhsv.DisplayUtils;

import java.util.HashSet;

import bridge.EventBridge;
import events.EventSource;
import logging.LogSink;

/**
 * Forwards filtered analytics events to the registered bridge.
 */
public final class AnalyticsEventForwarder implements EventSource.EventListener {
    /**
     * Shared with the holder that created this forwarder, which supplies both the name filter and
     * the bridge.
     */
    public final EventBridgeHolder state;

    public AnalyticsEventForwarder(EventBridgeHolder state) {
        this.state = state;
    }

    @Override
    public void onEvent(long timestampMillis, Bundle params, String origin, String name) {
        EventBridgeHolder state = this.state;
        // Only names listed in the holder's set get through; while the set is empty, nothing is
        // forwarded.
        if (!state.eventNames.contains(name)) {
            return;
        }
        Bundle bundle = new Bundle();
        HashSet excludedEvents = EventFilters.excludedEvents;
        // Map the event name; fall back to the original name when there is no mapping
        String shortName = LogSink.mapName(name, DisplayUtils.sourceNames, DisplayUtils.targetNames);
        if (shortName == null) {
            shortName = name;
        }
        // Only the mapped name is sent; timestamp, params and origin are dropped.
        bundle.putString("events", shortName);
        ((EventBridge) state.bridge).dispatch(2, bundle);
    }
}
