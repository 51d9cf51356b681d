package app.analytics.forwarding;

import android.os.Bundle;

import bridge.EventBridge;
import events.EventSource;

/**
 * Forwards app events with a known origin to the registered bridge, except crash
 * events and excluded event names.
 */
public final class AppEventLogger implements EventSource.EventListener {
    public final AppEventRegistrar sink;

    public AppEventLogger(AppEventRegistrar sink) {
        this.sink = sink;
    }

    @Override
    public void onEvent(long timestampMillis, Bundle params, String origin, String name) {
        // A null origin and crash-origin events are never forwarded.
        if (origin == null || origin.equals("crash")) {
            return;
        }
        // Name filter applied after the origin check; it uses EventFilters, not EventConstants.
        if (EventFilters.excludedEvents.contains(name)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putLong("timestampInMillis", timestampMillis);
        // Params go through as a nested bundle, and a null bundle is allowed.
        bundle.putBundle("params", params);
        ((EventBridge) sink.sink).dispatch(3, bundle);
    }
}
