package androidx.window.embedding

import android.content.Context
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import launcher.LauncherHelper
import net.consentmanager.sdk.common.callbacks.OnOpenCallback

/**
 * Keeps the install attribution that Adjust reports, under the keys that search and analytics read:
 * media_source, campaign, adgroup and creative.
 */
class f_2(private val context: Context) : OnAttributionChangedListener, OnOpenCallback {
    /** The consent layer shows itself; nothing more to do here. */
    override fun onConsentLayerOpened() {
    }

    override fun onAttributionChanged(attribution: AdjustAttribution?) {
        attribution ?: return
        val store = LauncherHelper.getInstance(context).dataStore
        store.putString("media_source", attribution.network ?: "")
        store.putString("campaign", attribution.campaign ?: "")
        store.putString("adgroup", attribution.adgroup ?: "")
        store.putString("creative", attribution.creative ?: "")
    }
}
