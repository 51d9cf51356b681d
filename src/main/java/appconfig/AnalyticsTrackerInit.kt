package appconfig

import analytics.AnalyticsTracker
import analytics.ServerTime
import android.content.Context
import launcher.LauncherHelper

/**
 * Records the install time from the server's clock; when every fetch failed, from the device's.
 */
class AnalyticsTrackerInit(private val context: Context) : AnalyticsTracker.ServerTimeListener {
    override fun onEvent(serverTime: ServerTime) {
        LauncherHelper.getInstance(context).dataStore.putLong("app_install_time", serverTime.timeMillis)
    }

    override fun onFlush() {
        LauncherHelper.getInstance(context).dataStore.putLong("app_install_time", System.currentTimeMillis())
    }
}
