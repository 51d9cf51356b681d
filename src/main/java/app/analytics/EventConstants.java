/*
 * Holds fixed event-name rules used by AnalyticsEvent.toMap.
 */
package app.analytics;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.List;
import java.util.Map;

public final class EventConstants {
    public static final List<String> excludedEvents;
    public static final Map<String, String> eventValueKeys;
    static {
        // Events named here never get the remote-config name prefix.
        excludedEvents = CollectionsKt.listOf(new String[]{
            "InstallSuccess", 
            "searchcount", 
            "FirstSearchPerformed", 
            "currentstatus", 
            "UpdateSuccess"
        });
        // Event names mapped here get their value added under "strvalue".
        eventValueKeys = MapsKt.mapOf(
            new Pair<>("currentstatus", "enabled")
        );
    }
}
