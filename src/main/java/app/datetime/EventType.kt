package app.datetime

/** What a day-view row shows: a calendar event or a holiday. */
enum class EventType(val value: Int) { CALENDAR_EVENT(0), HOLIDAY(1) }
