package analytics.cache

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import androidx.preference.PreferenceManager
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsSDK
import app.analytics.EventSender
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventTracker(mContext: Context , private val enabled: Boolean): EventSender {

    private val context = mContext

    init {
        FirebaseAnalytics.getInstance(mContext).setUserId(PreferenceManager.getDefaultSharedPreferences(mContext).getString("unique_user_id",""))
        FirebaseAnalytics.getInstance(mContext).setAnalyticsCollectionEnabled(true)
    }

    override suspend fun send(event: AnalyticsEvent?) {
        // Nothing is logged when the system setting firebase.test.lab reads "true", which keeps
        // Firebase Test Lab runs out of analytics.
        if(!enabled && ("true" != Settings.System.getString(AnalyticsSDK.getContext().contentResolver, "firebase.test.lab"))) {
            event?.let {
                FirebaseAnalytics.getInstance(context).logEvent(
                    it.eventName,
                    it.params.asBundle()
                )
            }
        }
    }

    /**
     * Every value is sent in its string form. Entries whose string is empty, and the device and
     * app keys listed below, are dropped. For example, {screen=home, os=14} yields a bundle with
     * only screen.
     */
    private fun HashMap<String, Any?>.asBundle(): Bundle {
        val bundle = Bundle()
        entries.forEach { (k,v) ->
            val value = v.toString()
            if(!TextUtils.isEmpty(value) && k != "spectrum" && k != "os_ver" && k != "app_ver" && k != "api_level" && k != "os" && k != "brand" && k != "model" && k != "app_vern" && k != "store_id" && k != "network") {
                bundle.putString(k,value)
            }
        }
        return bundle
    }

    override fun flush() {
    }
}
