/*
 * Turns search entry-point names into analytics labels and builds custom events from optional
 * properties, handing each finished event to SearchFacade.
 */
package app.launcher.ui

import app.analytics.SearchFacade
import com.welrovan.android.model.CustomAnalyticsEvent

fun mapSearchSource(searchSource: String): String {
    // homescreen and search_homepage share Homescreen_Searchbar; any unlisted value, including an
    // empty string, maps to Notification.
    return when (searchSource) {
        "search_sidebar" -> "MinusOne"
        "search_notification_tray" -> "CNT"
        "homescreen" -> "Homescreen_Searchbar"
        "search_appdrawer" -> "Appdrawer"
        "search_homepage" -> "Homescreen_Searchbar"
        "Chrome Custom Tab" -> "Chrome Tab"
        else -> "Notification"
    }
}

fun logEvent(
    eventName: String,
    strValue: Any? = null,
    strValue2: Any? = null,
    strValue3: Any? = null,
    strValue4: Any? = null,
    pairs: List<Pair<String, Any>>? = null
) {
    // Null arguments add nothing, so logEvent("x", null, 5) sends only strvalue2; pairs are added
    // after the positional properties.
    val event = CustomAnalyticsEvent.Event.newEvent(eventName)
    strValue?.let {
        event.addProperty("strvalue", it)
    }
    strValue2?.let {
        event.addProperty("strvalue2", it)
    }
    strValue3?.let {
        event.addProperty("strvalue3", it)
    }
    strValue4?.let {
        event.addProperty("strvalue4", it)
    }
    pairs?.forEach {
        event.addProperty(it.first, it.second)
    }
    SearchFacade.logCustomEvent(event)
}
