/*
 * Logs one custom analytics event with ad-source, ad-unit and event-source properties when run;
 * adds an extra property for display ad impressions, and records the value only when it is not -1.
 */
package app.ads3

import analytics.logEvent
import com.welrovan.android.model.CustomAnalyticsEvent

class AnalyticsEventTask(
    @JvmField val value: Int,
    @JvmField val eventName: String,
    @JvmField val adSource: String,
    @JvmField val adUnitId: String,
    @JvmField val eventSource: String?,
) : Runnable {

    override fun run() {
        CustomAnalyticsEvent.Event.newEvent(eventName).let { event ->
            event.addProperty("ad_source", adSource)
            event.addProperty("ad_unit_id", adUnitId)
            event.addProperty("eventsrc", eventSource)

            if (eventName == "Display_Ad_Impression") {
                event.addProperty("apid", 6100)
            }

            // -1 means no value, so strvalue is left off the event entirely.
            if (value != -1) {
                event.addProperty("strvalue", value)
            }

            event.logEvent()
        }
    }
}
