/*
 * Event reminder data, made Serializable so instances can go through Java serialization.
 */
package calendar.model

import java.io.Serializable

data class EventNotificationUIState(val eventId: Int, val eventName: String, val timeStr: String) :
    Serializable
