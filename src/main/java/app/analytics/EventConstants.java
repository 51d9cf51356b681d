package app.analytics;

import com.google.android.gms.internal.measurement.t0_2;

import weather.icons.FeatureFlags2;

import di.n_2;

import java.util.List;
import java.util.Map;

public final class EventConstants {
    public static final List<String> excludedEvents;
    public static final Map<String, String> eventValueKeys;
    static {
        // Names that toMap never prefixes with the remote-config value.
        excludedEvents = t0_2.E(new String[]{
            "InstallSuccess", 
            "searchcount", 
            "FirstSearchPerformed", 
            "currentstatus", 
            "UpdateSuccess"
        });
        // Events named currentstatus get an extra strvalue entry of "enabled".
        eventValueKeys = FeatureFlags2.mapOf(
            new n_2<>("currentstatus", "enabled")
        );
    }
}
