package analytics3;

import android.content.Context;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import java.util.HashMap;

import remoteconfig.RemoteConfigStore;

/**
 * A {@link HashMap} that contains the default parameters for analytics.
 * We can use it to manually add parameters to our analytics events.
 */
public final class AnalyticsParams extends HashMap<String, Object> {
    /**
     * Builds the default parameter map from the tracker; "sun" always holds the tracker's
     * trackingId.
     */
    public AnalyticsParams(AnalyticsTracker tracker) {
        put("sun", tracker.trackingId);
        Context context = tracker.context;
        // user_id is added only when the stored unique_user_id is non-empty; otherwise the key is
        // left out rather than set to an empty value.
        if (!TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(context).getString("unique_user_id", ""))) {
            put("user_id", PreferenceManager.getDefaultSharedPreferences(context).getString("unique_user_id", "")); // user's id
        }
        // The following checks test the constant keys, not the values, so these entries are always added.
        if (!TextUtils.isEmpty("spectrum")) {
            put("spectrum", RemoteConfigStore.getString("spectrum"));
        }
        if (!TextUtils.isEmpty("ray")) {
            put("ray", PreferenceManager.getDefaultSharedPreferences(context).getString("partner_type_tag", ""));
        }
        if (!TextUtils.isEmpty("appid")) {
            // A stored appid preference takes precedence; the remote config value
            // "analytics_appid" is used only when the preference key is absent.
            put("appid", PreferenceManager.getDefaultSharedPreferences(context).getString("appid", RemoteConfigStore.getString("analytics_appid")));
        }
        if (!TextUtils.isEmpty("store_id")) {
            put("store_id", context.getPackageName()); // package name of app
        }
    }
}
