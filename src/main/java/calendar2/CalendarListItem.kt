package calendar2

/**
 * An item of the paged day list: a [Day] or a [MonthDemarcations] banner.
 */
sealed class CalendarListItem
