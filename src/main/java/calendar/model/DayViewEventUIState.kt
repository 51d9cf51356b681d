/*
 * Carries one day-view event's display data, including its LocalDateTime and integer type code.
 */
package calendar.model

import java.time.LocalDateTime

data class DayViewEventUIState(
    val eventId: Int,
    val name: String,
    val duration: String,
    val isActive: Boolean,
    val eventType: Int,
    val eventDateTime: LocalDateTime
)
