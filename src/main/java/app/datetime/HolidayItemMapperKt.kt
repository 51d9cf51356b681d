/*
 * Maps holiday and calendar event models to BindingItem rows for data-bound lists, storing each
 * row's model in the same variable slot of its layout. Holidays become DayViewEventUIState entries
 * placed at noon on their date. Events become ActionItems with 12-hour start and end times and the
 * shared click callback.
 */
package app.datetime

import app.calendar.actions.ActionItem
import app.ui.binding.BindingItem
import calendar.model.DayViewEventUIState
import calendar2.CalendarEvent
import com.android.launcher3.R
import com.welrovan.android.calendarhome.domain.models.HolidayItem

fun List<HolidayItem>.toHolidayViewItems(): List<BindingItem> {
    return map { item ->
        BindingItem(R.layout.holiday_item).apply {
            variables[4] = item.toHolidayEntry()
        }
    }
}

fun List<CalendarEvent>.toEventViewItems(
    onClick: (eventItem: CalendarEvent) -> Unit,
): List<BindingItem> {
    return map { item ->
        BindingItem(R.layout.row_calendar_event).apply {
            variables[4] =
                ActionItem(
                    item.eventName,
                    item.startTime.formatTime("h:mm a"),
                    item.endTime.formatTime("h:mm a"),
                    eventItem = item,
                    onClick = onClick,
                )
        }
    }
}

/**
 * The first four arguments are the same for every holiday; only the name and the noon timestamp of
 * the holiday's date vary.
 */
fun HolidayItem.toHolidayEntry(): DayViewEventUIState {
    return DayViewEventUIState(
        0,
        this.name,
        "",
        false,
        EventType.HOLIDAY.value,
        this.holidayLocalDate.atNoon(),
    )
}
