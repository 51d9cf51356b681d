package app.launcher

import android.content.SharedPreferences
import app.hotwords.HotwordsSdk

/** Registered by InitHotwordsJob on the store it read the user ids and source from: keeps them current in the SDK's config. */
class PreferenceChangeListener : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        when (key) {
            "unique_user_id" -> HotwordsSdk.config?.uid = prefs.getString(key, null)
            "unique_device_id" -> HotwordsSdk.config?.duid = prefs.getString(key, null)
            "source" -> HotwordsSdk.config?.src = prefs.getString(key, null)
        }
    }
}
