package analytics

import app.analytics.AnalyticsSDK

/** Whether analytics is ready: client is the analytics SDK once the application has made it. */
object AnalyticsState {
    val client: AnalyticsSDK?
        get() = AnalyticsSDK.sInstance
}
