/*
 * Callbacks from the day view: an event tap, and a chosen date-time at a list position.
 */
package app.dayview;

import java.time.LocalDateTime;

import calendar.model.DayViewItemDayUIState;

public interface DayViewListener {
    void onEventClicked(DayViewItemDayUIState day);

    void onDateTimeSelected(int position, LocalDateTime localDateTime);
}
