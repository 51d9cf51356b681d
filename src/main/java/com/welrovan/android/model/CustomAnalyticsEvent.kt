package com.welrovan.android.model

/**
 * An analytics event as the app builds it: a name, an optional value and the properties added
 * one by one. CustomAnalyticsEventMapper turns it into the app.analytics.AnalyticsEvent that is
 * pushed.
 */
class CustomAnalyticsEvent private constructor(val name: String?, val value: Any?) {

    val properties: LinkedHashMap<String, Any?> = LinkedHashMap()

    /** Adds (or replaces) one property and returns this event, so calls chain. */
    fun addProperty(key: String, value: Any?): CustomAnalyticsEvent {
        properties[key] = value
        return this
    }

    object Event {
        @JvmStatic
        @JvmOverloads
        fun newEvent(name: String?, value: Any? = null): CustomAnalyticsEvent = CustomAnalyticsEvent(name, value)
    }
}
