/*
 * Calendar list entry that marks a date with an integer image value.
 */
package calendar2

import java.time.LocalDate

data class MonthDemarcations(
    val date: LocalDate,
    val demarcationsImage: Int
) : CalendarListItem()
