package analytics

import app.analytics.SearchFacade
import com.welrovan.android.model.CustomAnalyticsEvent

/** The analytics facade as ActionRunnable reaches it to send events queued before analytics was ready. */
object AnalyticsManager {
    fun getInstance() = SearchFacade

    fun send(event: CustomAnalyticsEvent) = SearchFacade.logCustomEvent(event)
}
