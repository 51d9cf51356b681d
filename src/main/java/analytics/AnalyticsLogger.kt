package analytics

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsPusher
import app.analytics.SearchFacade
import com.welrovan.android.model.CustomAnalyticsEvent

/** Logs an analytics event through the app's analytics facade. */
object AnalyticsLogger {
    fun logEvent(event: CustomAnalyticsEvent) = SearchFacade.logCustomEvent(event)

    fun push(event: AnalyticsEvent) = AnalyticsPusher.push(event)
}
