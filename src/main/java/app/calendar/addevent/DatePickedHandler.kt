/*
 * Takes the date picker's selection as UTC epoch milliseconds and keeps its wall-clock date and
 * time, but in the device zone. It stores the result as the view model's start time and writes it
 * into the form as MM/dd/yy. It then launches UpdateDetailPageCoroutine on the IO dispatcher and
 * logs the click.
 */
package app.calendar.addevent

import androidx.lifecycle.viewModelScope
import app.databinding2.EventFormBinding
import app.datetime.toLocalDateTime
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class DatePickedHandler(
    private val activity: AddEditCalendarEventActivity
) : (Long) -> Unit {

    override fun invoke(selectionUtc: Long) {
        // The selection is in UTC; keep its date and time but place them in the device's zone.
        val zoneId = ZoneId.of("UTC")
        val instant = Instant.ofEpochMilli(selectionUtc)
        // Say the device zone is UTC+2 and the selection is midnight UTC. The result is midnight
        // local time, 7,200,000 ms earlier than the input.
        val utcDateTime = LocalDateTime.ofInstant(instant, zoneId)
        val selectedLocalMillis = utcDateTime.atZone(ZoneId.systemDefault())
            .toInstant().toEpochMilli()
        val viewModel = activity.viewModel
        viewModel.startTimeMillis = selectedLocalMillis
        // The cast throws ClassCastException if the activity's binding is not an EventFormBinding.
        val binding = activity.binding as EventFormBinding
        binding.descriptionInput.setText(
            selectedLocalMillis.toLocalDateTime()
                .format(DateTimeFormatter.ofPattern("MM/dd/yy"))
        )
        viewModel.viewModelScope.launch(Dispatchers.IO, block = UpdateDetailPageCoroutine(false, viewModel))
        viewModel.trackEvent("minusone_date_picker_ok_click")
    }
}
