/*
 * Records one analytics event (name, creation time in epoch milliseconds, optional value, mutable
 * parameter map) and flattens it for sending. toMap builds a string-to-string map: it may prefix
 * the name with a remote-config string, adds the time, adds a fixed "strvalue" for names listed in
 * EventConstants, then copies every parameter as a string after normalizeParams trims the ad unit
 * id. toString turns that map into a URI query string.
 */
package app.analytics;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import remoteconfig.RemoteConfigStore;

public final class AnalyticsEvent {
    public final String eventName;
    public final HashMap<String, Object> params;
    public final long timestamp;
    public final Object value;

    public AnalyticsEvent(String str, Object obj) {
        this.eventName = str;
        this.params = new HashMap<>();
        this.timestamp = System.currentTimeMillis();
        this.value = obj;
    }

    /**
     * The value comes before the key, the reverse of Map.put; a repeated key replaces the earlier
     * value.
     */
    public final void putParam(Object value, String key) {
        this.params.put(key, value);
    }

    /**
     * Changes params in place and returns that same map, so the trim persists. Example: "a/b/123"
     * becomes "123"; a value with no '/' or a null value stays as it is. A non-String value throws
     * ClassCastException.
     */
    public final HashMap<String, Object> normalizeParams() {
        HashMap<String, Object> hashMap = this.params;
        if (hashMap.containsKey("ad_unit_id")) {
            Object orDefault = hashMap.get("ad_unit_id");
            String str = (String) orDefault;
            if (str != null && str.lastIndexOf(47) >= 0) {
                hashMap.put("ad_unit_id", str.substring(str.lastIndexOf(47) + 1));
            }
        }
        return hashMap;
    }

    public final Map<String, Object> toMap() {
        String str = this.eventName;
        try {
            HashMap hashMap = new HashMap();
            String prefixedName = str;
            // Empty names and names in excludedEvents keep their plain name. Otherwise a non-empty
            // prefix "x_" turns "Click" into "x_Click".
            if (!TextUtils.isEmpty(str) && !EventConstants.excludedEvents.contains(str)) {
                String remoteConfigValue = RemoteConfigStore.getString("analytics_event_prefix");
                if (!TextUtils.isEmpty(remoteConfigValue)) {
                    prefixedName = remoteConfigValue + str;
                }
            }
            hashMap.put("event_name", prefixedName);
            hashMap.put("e_time", String.valueOf(this.timestamp));
            Map hashMap2 = EventConstants.eventValueKeys;
            if (hashMap2.containsKey(str)) {
                hashMap.put("strvalue", hashMap2.get(str));
            }
            // Parameters are written last, so a parameter named "event_name" or "e_time"
            // overwrites those entries. A null value becomes "null".
            for (Map.Entry<String, Object> entry : normalizeParams().entrySet()) {
                hashMap.put((String) entry.getKey(), String.valueOf(entry.getValue()));
            }
            return hashMap;
        } catch (Exception unused) {
            return Collections.emptyMap();
        }
    }

    @Override
    public final String toString() {
        Uri.Builder builder = new Uri.Builder();
        // Entry order follows HashMap iteration, so parameter order in the string is not fixed.
        for (Map.Entry<String, Object> entry : toMap().entrySet()) {
            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.toString();
    }

    public static final class EventFactory {
        public static AnalyticsEvent create(String str) {
            return new AnalyticsEvent(str, null);
        }
    }
}
