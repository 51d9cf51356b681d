package analytics

import app.analytics.SearchFacade
import com.welrovan.android.model.CustomAnalyticsEvent

/** Logs a named analytics event with its properties through the app's analytics facade. */
object EventLogger {
    fun logEvent(name: String, properties: Map<String, Any> = emptyMap()) {
        val event = CustomAnalyticsEvent.Event.newEvent(name)
        properties.forEach { (key, value) -> event.addProperty(key, value) }
        SearchFacade.logCustomEvent(event)
    }
}
