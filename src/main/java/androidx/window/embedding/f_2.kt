package androidx.window.embedding

import android.content.Context
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import launcher.LauncherHelper

/**
 * Keeps the install attribution that Adjust reports, under the keys that search and analytics read:
 * media_source, campaign, adgroup and creative.
 */
class f_2(private val context: Context) : OnAttributionChangedListener {
    override fun onAttributionChanged(attribution: AdjustAttribution?) {
        attribution ?: return
        val store = LauncherHelper.getInstance(context).dataStore
        store.putString("media_source", attribution.network ?: "")
        store.putString("campaign", attribution.campaign ?: "")
        store.putString("adgroup", attribution.adgroup ?: "")
        store.putString("creative", attribution.creative ?: "")
    }
}
