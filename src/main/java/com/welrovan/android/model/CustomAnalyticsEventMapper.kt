package com.welrovan.android.model

import app.analytics.AnalyticsEvent

object CustomAnalyticsEventMapper {
    /** The same name, value and properties as an AnalyticsEvent. */
    @JvmStatic
    fun toAnalyticsEvent(event: CustomAnalyticsEvent): AnalyticsEvent {
        val analyticsEvent = AnalyticsEvent(event.name, event.value)
        for ((key, value) in event.properties) {
            analyticsEvent.putParam(value, key)
        }
        return analyticsEvent
    }
}
