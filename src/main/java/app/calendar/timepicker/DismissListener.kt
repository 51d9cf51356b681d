package app.calendar.timepicker

import java.time.LocalTime

/** What the time picker reports: cancelled, or the time picked (ViewClickListener's OK branch). */
interface DismissListener {
    fun onDismiss()
    fun onTimeSelected(time: LocalTime)
}
