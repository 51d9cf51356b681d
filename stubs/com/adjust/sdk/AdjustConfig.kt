// Stand-in for the Adjust SDK's configuration (not served): holds what the app sets.
package com.adjust.sdk

import android.content.Context

/**
 * The Adjust SDK checks the app token and environment when built and logs bad ones; this stub
 * checks neither.
 */
class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    var logLevel: LogLevel = LogLevel.INFO
        private set
    var fbAppId: String? = null
        private set
    var onAttributionChangedListener: OnAttributionChangedListener? = null
        private set
    var onDeeplinkResponseListener: OnDeeplinkResponseListener? = null
        private set

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    fun setFbAppId(id: String) {
        fbAppId = id
    }

    fun setOnAttributionChangedListener(listener: OnAttributionChangedListener) {
        onAttributionChangedListener = listener
    }

    fun setOnDeeplinkResponseListener(listener: OnDeeplinkResponseListener) {
        onDeeplinkResponseListener = listener
    }

    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}
