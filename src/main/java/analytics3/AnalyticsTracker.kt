/*
 * Builds the parameter map attached to analytics events. It combines device details from Build,
 * stored values from the default shared preferences, app version data from AnalyticsSDK.sInstance,
 * an optional advertising id, extraParams and remote config experiment values. extraParams is
 * filled once per tracker from a '&'-separated remote config string parsed by getDefaultParams.
 * buildEventParams dereferences AnalyticsSDK.sInstance with !!, so it throws if that instance is
 * null. Keys are added in a fixed order, so later puts replace earlier ones with the same name.
 */
package analytics3

import app.analytics.AnalyticsSDK
import app.analytics.DeviceInfo.formatUtcDate
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import androidx.preference.PreferenceManager
import java.util.Collections
import java.util.Locale
import java.util.StringTokenizer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import remoteconfig.RemoteConfigStore

class AnalyticsTracker(@JvmField val context: Context, @JvmField val trackingId: String) {

    var advertisingId: String? = null
    /**
     * Parsed once when the tracker is created and wrapped as unmodifiable; later remote config
     * changes reach it only if the property is reassigned.
     */
    var extraParams: Map<String, Any> = Collections.unmodifiableMap<String, Any>(
        object : HashMap<String, Any>(getDefaultParams()) {}
    )

    fun buildEventParams(): java.util.HashMap<String, Any?> {
        val params: java.util.HashMap<String, Any?> = java.util.HashMap<String, Any?>()
        params.put("event_value", 1.toString())
        val defaultSharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(
            context
        )
        // With no stored install time this defaults to now, so days comes out 0; toDays truncates,
        // so an install 36 hours ago gives 1.
        val installTime: Long = defaultSharedPreferences.getLong("app_install_time", System.currentTimeMillis())
        val diff: Long = System.currentTimeMillis() - installTime
        val days: Long = TimeUnit.MILLISECONDS.toDays(diff)
        params.put("days", days.toString())
        params.put("app_ver", AnalyticsSDK.sInstance!!.mAnalyticsConfig.versionCode.toString())
        val appVersionName: String = AnalyticsSDK.sInstance!!.mAnalyticsConfig.versionName
        params.put("app_vern", appVersionName)
        params.put("app_install_vern", AnalyticsSDK.sInstance!!.mAnalyticsConfig.installer)
        params.put("os_ver", Build.VERSION.RELEASE)
        params.put("api_level", Build.VERSION.SDK_INT.toString())
        params.put("model", Build.MODEL)
        params.put("os", "android")
        params.put("phone_locale", Locale.getDefault())
        var brand = Build.BRAND
        if (TextUtils.isEmpty(brand)) {
            brand = Build.MANUFACTURER
        }
        params.put("brand", brand)
        val prefs: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(AnalyticsSDK.getContext())
        // Reads "just_once" when the key has never been written.
        val launcherMode: String = prefs.getString("current_launcher_mode", "just_once")!!
        params.put("launcher_mode", launcherMode)
        // Copied to a local so the null check smart-casts; the property is a mutable var.
        val adId = advertisingId
        if (adId != null) {
            params.put("advrt_id", adId)
        }
        // Only UI_MODE_NIGHT_YES maps to "dark"; night-no and undefined both report "light".
        val theme: Int = context.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
        params.put(
            "device_theme",
            if (theme == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
        )

        params.put(
            "af1",
            PreferenceManager.getDefaultSharedPreferences(AnalyticsSDK.getContext())
                .getString("media_source", "")
        )

        params.put(
            "af3",
            PreferenceManager.getDefaultSharedPreferences(AnalyticsSDK.getContext())
                .getString("campaign", "")
        )
        params.put(
            "af4",
            PreferenceManager.getDefaultSharedPreferences(AnalyticsSDK.getContext())
                .getString("adgroup", "")
        )
        params.put(
            "af5",
            PreferenceManager.getDefaultSharedPreferences(AnalyticsSDK.getContext())
                .getString("creative", "")
        )
        // Here a missing install time reads as 0, not the current time as in the days calculation
        // above.
        params.put(
            "Distribution_Date",
            formatUtcDate(
                PreferenceManager.getDefaultSharedPreferences(AnalyticsSDK.getContext())
                    .getLong("app_install_time", 0)
            )
        )

        params.put(
            "install_src",
            PreferenceManager.getDefaultSharedPreferences(AnalyticsSDK.getContext())
                .getString(
                    "APP_SOURCE",
                    "playstore"
                )
        )

        val preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        // The first call stores 0, so later calls read the stored value; apply writes
        // asynchronously.
        var variant: Int = preferences.getInt("onboarding_variant", -1)
        if (variant < 0) {
            preferences.edit().putInt("onboarding_variant", 0).apply()
            variant = 0
        }
        params.put("onboarding_variant", variant)
        // Any extraParams key that matches a key already put replaces it, and the ABExp puts below
        // replace extraParams in turn.
        params.putAll(extraParams)

        params.put("ABExp1", RemoteConfigStore.getString("ABExp1"))
        params.put("ABExp2", RemoteConfigStore.getString("ABExp2"))
        params.put("ABExp3", RemoteConfigStore.getString("ABExp3"))
        params.put("ABExp4", RemoteConfigStore.getString("ABExp4"))
        params.put("ABExp5", RemoteConfigStore.getString("ABExp5"))
        return params
    }

    companion object {
        @JvmField
        val executor: ExecutorService = Executors.newSingleThreadExecutor()

        // Parses "key=value" pairs separated by '&' from the remote config value
        @JvmStatic
        fun getDefaultParams(): Map<String, String> {
            // Null or empty input gives an empty map. Consecutive '&' produce no empty tokens.
            // Each piece must split into exactly two parts: for "a=1&b&c=2=3&d=", only a=1 is
            // kept, because "b" gives one part, "c=2=3" gives three, and "d=" loses its trailing
            // empty part. A repeated key keeps its last value.
            val remoteEventParams: String? = AnalyticsSDK.remoteConfigFetchCallback.getString("analytics_default_params")
            if (TextUtils.isEmpty(remoteEventParams))
                return emptyMap()
            val st = StringTokenizer(remoteEventParams, "&")
            val tokenizedEvent: MutableMap<String, String> = java.util.HashMap()
            while (st.hasMoreTokens()) {
                val params = st.nextToken().split("=").dropLastWhile { it.isEmpty() }
                if (params.size != 2) {
                    continue
                }
                tokenizedEvent.put(params[0], params[1])
            }
            return tokenizedEvent
        }
    }
}
