/*
 * Holds the text fields of a calendar event detail page, each defaulting to an empty string.
 */
package calendar.model

data class CalendarDetailPageUiModel(
    val eventName: String = "",
    val eventDescription: String = "",
    val date: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val remindMeIn: String = "",
    val repeatInterval: String = ""
)
