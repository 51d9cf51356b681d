package calendar.model

/** How many events and holidays fall on a day of the month grid (its dots). */
data class EventCount(val eventCount: Int, val holidayCount: Int)
