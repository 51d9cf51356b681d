/*
 * Click handler for one event item that reports its eventId and eventDateTime to the
 * DayViewListener.
 */
package app.dayview

import android.view.View
import calendar.model.DayViewEventUIState

class EventItemClickListener(
    private val listener: DayViewListener, private val item: DayViewEventUIState
) : (View) -> Unit {

    override fun invoke(view: View) {
        listener.onDateTimeSelected(item.eventId, item.eventDateTime)
    }
}
