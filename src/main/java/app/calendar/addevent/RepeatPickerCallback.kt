/*
 * Receives the results from the repeat picker. A plain selection sets the view model's repeat
 * type, logs which type was picked, and launches UpdateDetailPageCoroutine on the IO dispatcher.
 * Confirming or cancelling a custom repeat only logs.
 */
package app.calendar.addevent

import androidx.lifecycle.viewModelScope
import app.events2.EventRepeatType
import app.repeat.EventTypeCallback
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RepeatPickerCallback(
    private val activity: AddEditCalendarEventActivity
) : EventTypeCallback {

    override fun onRepeatTypeSelected(result: Int) {
        val viewModel = activity.viewModel
        // The number is the one carried by RepeatOptionItem in RepeatClickHandler, so 3 maps to
        // Monthly.
        val repeatType = EventRepeatType.fromValue(result)
        // Set before the refresh launches, so the coroutine runs against the new repeat type.
        viewModel.repeatOption = repeatType
        viewModel.trackEvent(
            when (repeatType) {
                EventRepeatType.EventDetailsStatus -> "minusone_repeat_customistion_norepeat_click"
                EventRepeatType.Yearly -> "minusone_repeat_customistion_yearly_click"
                EventRepeatType.Monthly -> "minusone_repeat_customistion_monthly_click"
                EventRepeatType.Weekly -> "minusone_repeat_customistion_weekly_click"
                EventRepeatType.Daily -> "minusone_repeat_customistion_daily_click"
            }
        )
        viewModel.viewModelScope.launch(Dispatchers.IO, block = UpdateDetailPageCoroutine(false, viewModel))
    }

    override fun onCustomRepeatConfirmed(result: Int) {
        val viewModel = activity.viewModel
        viewModel.trackEvent(
            "minusone_repeat_customistion_ok_click",
            EventRepeatType.formatEventType(activity, EventRepeatType.fromValue(result))
        )
    }

    override fun onCustomRepeatCancelled() {
        val viewModel = activity.viewModel
        viewModel.trackEvent(
            "minusone_repeat_customistion_cancel_click"
        )
    }
}
