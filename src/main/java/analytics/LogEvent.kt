package analytics

import app.analytics.SearchFacade
import com.welrovan.android.model.CustomAnalyticsEvent

/** Logs this event the way SearchFacade.logCustomEvent does. */
fun CustomAnalyticsEvent.logEvent() = SearchFacade.logCustomEvent(this)
