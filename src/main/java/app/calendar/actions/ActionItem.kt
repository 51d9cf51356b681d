package app.calendar.actions

import androidx.databinding.ObservableField
import calendar2.CalendarEvent

/** A row of the home page's event list: the event's name, its time span and what a tap does. */
class ActionItem(
    name: String,
    start: String,
    end: String,
    eventItem: CalendarEvent,
    onClick: (eventItem: CalendarEvent) -> Unit,
) {
    @JvmField val textField = ObservableField<String>().apply { set(name) }
    @JvmField val text = "$start - $end"
    @JvmField val action = onClick
    @JvmField val value = eventItem
}
